package tac.com.m2m.navigation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.util.HashMap;

/**
 * Base fragment that dispatches local broadcasts to per-action handlers while resumed.
 */
public abstract class ContentFragment extends Fragment implements UpNavigable {
    public static final String TAG = ContentFragment.class.getSimpleName();
    private BroadcastReceiver receiver;
    private IntentFilter filter;
    /**
     * Id of the view that should regain focus when this Fragment comes back into view.
     */
    protected int focusId;
    /**
     * Keys are intent actions; a later addActionHandler for the same action replaces the earlier
     * handler.
     */
    HashMap<String, ContentReceiverCallback> actionHandlers = new HashMap<>();

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutResId(), container, false);
        // Views are injected before initContentView so subclasses can use bound fields there.
        ButterKnife.inject(this, rootView);
        initContentView(inflater, rootView, savedInstanceState);
        return rootView;
    }

    protected abstract void initContentView(LayoutInflater inflater, View rootView,
                                            Bundle savedInstanceState);

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // The receiver exists from attach on, before onCreateView, where handlers are usually
        // added.
        initReceiver();
    }

    protected void initReceiver() {
        receiver = createReceiver();
    }

    protected abstract int getLayoutResId();

    protected void addActionHandler(String action, ContentReceiverCallback handler) {
        actionHandlers.put(action, handler);
        // Each addition unregisters the receiver and builds a new filter; it is registered again
        // only in onResume.
        rebuildFilter();
    }

    public void rebuildFilter() {
        // Uses getActivity, so handlers may only be added while attached.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        filter = new IntentFilter();
        for (String key : actionHandlers.keySet()) {
            filter.addAction(key);
        }
    }

    public BroadcastReceiver createReceiver() {
        return new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Actions without a handler are ignored.
                if (actionHandlers.containsKey(action)) {
                    actionHandlers.get(action).onBroadcastReceived(action, intent);
                }
            }
        };
    }

    @Override public void onPause() {
        // Same condition as onResume, so register and unregister pair up; the size check also
        // means rebuildFilter has built filter.
        if (receiver != null && actionHandlers.size() > 0) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        }
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
        if (receiver != null && actionHandlers.size() > 0) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
        }
    }

    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean consumesBackPress() {
        return false;
    }

    @Override
    public boolean showsUpButton() {
        return false;
    }

    public boolean removeFromStack() {
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            // commit is asynchronous: true means the removal is scheduled, not done.
            manager.beginTransaction().remove(this).commit();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes the given Fragment unless it consumes the back press. After a successful
     * removal, runs the supplied runnable. Use this to clean up any flags or other state.
     *
     * @return true if the fragment consumes the back press, or if it has been removed
     */
    protected boolean tryPop(ContentFragment fragment, Runnable afterPop) {
        if (fragment == null) {
            return false;
        } else if (fragment.consumesBackPress()) {
            // Consuming counts as handled: nothing is removed and afterPop does not run.
            return true;
        } else {
            boolean popped = fragment.removeFromStack();
            if (popped) {
                // afterPop must be non-null whenever the removal succeeds.
                afterPop.run();
            }
            return popped;
        }
    }

    /**
     * Sets the id of the view to receive focus, when this Fragment regains
     * its focus as we navigate Fragments.
     * <p/>
     * See {@link ContentFragment#restoreFocus}
     */
    protected void setFocusId(int viewId) {
        focusId = viewId;
    }

    /**
     * Gives focus back to the view set by {@link ContentFragment#setFocusId}, unless the
     * currently focused view may keep it.
     */
    public void restoreFocus() {
        try {
            // A null view or target throws a NullPointerException, which silently abandons the
            // restore.
            View importantView = getView().findViewById(focusId);
            View currentViewFocus = getCurrentFocusView();
            // Another focused view keeps focus only if canMoveFocusTo allows it; by default, or
            // when no view has focus, the focusId view requests focus.
            if (currentViewFocus != null && focusId != currentViewFocus.getId() &&
                    canMoveFocusTo(currentViewFocus.getId())) {
                // Deselect instead of taking the focus back
                importantView.setSelected(false);
            } else {
                importantView.requestFocus();
            }
        } catch (NullPointerException ignored) {
        }
    }

    protected View getCurrentFocusView() {
        View currentFocusView = null;
        try {
            // Null while detached or when no view has focus.
            currentFocusView = getActivity().getWindow().getCurrentFocus();
        } catch (NullPointerException ignored) {
        }
        return currentFocusView;
    }

    /**
     * Template for deciding what to do with the retrieved focus during {@link
     * ContentFragment#restoreFocus}.
     */
    protected boolean canMoveFocusTo(int viewId) {
        // False means focus goes back to the focusId view.
        return false;
    }
}
