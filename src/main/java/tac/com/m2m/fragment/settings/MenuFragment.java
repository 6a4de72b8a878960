/*
 * Hosts the main menu. Its buttons either broadcast a request to another screen (guide, logout) or
 * swap a content fragment into this fragment's own child container, and the chosen button is
 * highlighted. The class of the shown child is kept in currentFragmentClass. That class is saved
 * with the instance state and used on recreation to rebuild the same child. Back presses and key
 * events go to the current child only once one has been shown.
 */
package tac.com.m2m.fragment.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tac.m2m.tv.R;

import java.lang.reflect.InvocationTargetException;

import tac.com.m2m.App;
import tac.com.m2m.fragment.BaseFragment;
import tac.com.m2m.fragment.FullTvGuideFragment;
import tac.com.m2m.fragment.OnDemandEpgFragment;
import tac.com.m2m.navigation.ContentFragment;
import common.app.prefs.store.SettingsAccess;

public class MenuFragment extends BaseFragment {
    /**
     * Id of the highlighted menu button, or View.NO_ID when none has been clicked yet.
     */
    private int selectedButtonId = View.NO_ID;
    /**
     * Set only by showFragment, so it is null until a child has been built.
     */
    private ContentFragment currentFragment;

    @InjectView(R.id.settings_epg) protected RelativeLayout mSettingsLayout;

    /**
     * Key used both for the saved child class in the instance state and for the class extra in the
     * guide broadcast.
     */
    public static String selectedFragmentKey = "SELECTED_FRAGMENT_KEY";

    /**
     * Action of the guide broadcast, prefixed with this class's name to keep it distinct from
     * other local broadcast actions.
     */
    public static String selectedFragmentAction = MenuFragment.class.getName() + ".SELECTED_FRAGMENT_ACTION";

    @Override
    protected int getLayoutResId() {
        return R.layout.menu_layout;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        // Without saved state, nothing is shown until a button is clicked.
        if (savedInstanceState != null) {
            // The saved value is the Class written by onSaveInstanceState, and the cast is
            // unchecked.
            currentFragmentClass =
                    (Class<? extends ContentFragment>) savedInstanceState.getSerializable(selectedFragmentKey);
            if (currentFragmentClass != null) {
                showFragment(currentFragmentClass);
            }
        }

        // GONE also removes the row from layout, so no gap is left where the settings button was.
        if (!SettingsAccess.isSettingsEnabled()) {
            mSettingsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(selectedFragmentKey, currentFragmentClass);
    }

    /**
     * With no child shown, back is left unconsumed. Otherwise tryPop decides, given
     * a MenuResetRunnable for this menu.
     */
    @Override
    public boolean consumesBackPress() {
        return currentFragmentClass != null
                ? tryPop(currentFragment, new MenuResetRunnable(this))
                : false;
    }

    @Override
    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        // After a restore whose showFragment failed, the class is set but the instance is still
        // null, so both checks are needed.
        return currentFragmentClass != null && currentFragment != null && currentFragment.handleKeyUp(keyCode, event);
    }

    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return currentFragmentClass != null && currentFragment != null && currentFragment.handleKeyDown(keyCode, event);
    }

    @OnClick({
            R.id.tv_guide_epg,
            R.id.on_demand_epg,
            R.id.recording_epg,
            R.id.settings_epg,
            R.id.logout
    })
    public void onClick(View view) {
        // Stays null for the recording button, which then only moves the highlight and loads no
        // content.
        Class<? extends ContentFragment> fragmentClass = null;
        switch (view.getId()) {
            case R.id.tv_guide_epg:
                // The guide is not shown inside this menu. Its class travels in the broadcast to
                // whichever receiver handles the action, and the highlight is left unchanged.
                Intent intent = new Intent();
                intent.setAction(selectedFragmentAction);
                intent.putExtra(selectedFragmentKey, FullTvGuideFragment.class);
                LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
                return;
            case R.id.on_demand_epg:
                fragmentClass = OnDemandEpgFragment.class;
                break;
            case R.id.recording_epg:
                break;
            case R.id.settings_epg:
                fragmentClass = SettingsFullSettingsHolderFragment.class;
                break;
            case R.id.logout:
                Intent intentLogout = new Intent("logout");
                LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intentLogout);
                return;
            default:
                return;
        }

        // The previous button is found again by id in this fragment's view so its selected state
        // can be cleared. NO_ID means nothing was highlighted yet.
        if (selectedButtonId != View.NO_ID) {
            getView().findViewById(selectedButtonId).setSelected(false);
        }

        selectedButtonId = view.getId();

        view.setSelected(true);

        setFocusId(view.getId());

        // A child is rebuilt only when the class changes. Clicking Settings twice keeps the
        // existing settings child instead of replacing it.
        if ((currentFragmentClass == null || !currentFragmentClass.equals(fragmentClass)) && fragmentClass != null) {
            showFragment(fragmentClass);
        }

    }

    @Override
    protected boolean canMoveFocusTo(int viewId) {
        // Looks in the activity's sv_epg_layout, not in this fragment's view, so true means the id
        // belongs to that container.
        View menuButtons = getActivity().findViewById(R.id.sv_epg_layout);
        View foundView = menuButtons.findViewById(viewId);
        return foundView != null;
    }

    /**
     * The class needs a public no-argument constructor. Reflection failures are only logged and
     * leave currentFragment and currentFragmentClass unchanged, because both are assigned after
     * the transaction is committed.
     */
    private void showFragment(Class<? extends ContentFragment> fragmentClass) {
        try {
            ContentFragment fragment =
                    fragmentClass.getConstructor().newInstance();
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(getContainerId(), fragment, fragmentClass.getName()).commit();
            currentFragment = fragment;
            currentFragmentClass = fragmentClass;
        } catch (NoSuchMethodException e) {
            Log.e(TAG, e.toString(), e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, e.toString(), e);
        } catch (java.lang.InstantiationException e) {
            Log.e(TAG, e.toString(), e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, e.toString(), e);
        }
    }

    private int getContainerId() {
        return R.id.menuContent;
    }

    /**
     * Class of the shown child. On recreation it is also set directly from the saved state before
     * showFragment runs.
     */
    Class<? extends ContentFragment> currentFragmentClass;
}
