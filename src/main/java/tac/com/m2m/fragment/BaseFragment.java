/*
 * Base for content fragments. It sets up the layout's toolbar as the activity's action bar,
 * manages a loading dialog and builds highlighted text. It gives empty bodies for the guide screen
 * callbacks it overrides, so subclasses replace only the ones they need.
 */
package tac.com.m2m.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.tac.m2m.tv.R;

import tac.com.m2m.App;
import tac.com.m2m.callback.GuideScreenListener;
import tac.com.m2m.navigation.ContentFragment;
import tac.com.m2m.security.PlayerType;

public abstract class BaseFragment extends ContentFragment implements GuideScreenListener {
    /**
     * Progress dialog when fragment is loading
     */
    protected ProgressDialog progressDialog;

    /**
     * Toolbar for each fragment
     */
    protected Toolbar toolbar;

    /**
     * Initializes and shows progress dialog
     */
    protected void showProgress() {
        String message = getString(R.string.loading_please_wait);
        // Each call creates a new non-cancelable dialog with an empty title and replaces the
        // field.
        progressDialog = ProgressDialog.show(getActivity(), "", message, false);
    }


    /**
     * Dismisses showed progress dialog
     */
    protected void hideProgress() {
        // The field is not cleared after dismissing, so isProgressShowing checks isShowing as well
        // as null.
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }


    @Override
    protected void initContentView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar_actionbar);

        // Layouts without toolbar_actionbar skip all toolbar setup.
        if (toolbar != null) {
            toolbar.setTitle(getActivity().getTitle());
            // The host must be an AppCompatActivity or this cast throws ClassCastException. A host
            // that also implements ToolbarListener is handed the toolbar as well.
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            activity.setSupportActionBar(toolbar);

            if (getActivity() instanceof ToolbarListener) {
                ToolbarListener listener = (ToolbarListener) getActivity();
                listener.setToolbar(toolbar);
            }
        }
    }

    protected boolean isProgressShowing() {
        return null != progressDialog && progressDialog.isShowing();
    }

    protected Spannable createHighlightedText(String name, int textColor) {
        Spannable highlighted = new SpannableString(name);
        // Colours only the second character, so for "Movies" the 'o' gets textColor. The name
        // needs at least two characters or setSpan throws. The app-wide span then covers the whole
        // text.
        highlighted.setSpan(new ForegroundColorSpan(textColor), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        highlighted.setSpan(App.getTextSpan(), 0, highlighted.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return highlighted;
    }

    @Override
    public void onShowEmpty() {

    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onDone() {

    }

    @Override
    public void onSelected(int position) {

    }

    @Override
    public void onChannelData(PlayerType playerType) {

    }
}
