/*
 * Base for settings pages. It inflates the page layout, binds its views with ButterKnife and then
 * runs initContentView. On detach it lets the subclass write its preferences through one editor.
 */
package tac.com.m2m.fragment.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.tac.m2m.tv.R;

import tac.com.m2m.App;
import tac.com.m2m.fragment.BaseFragment;

public abstract class SettingsBaseFragment extends BaseFragment {
    @Override
    public void onDetach() {
        super.onDetach();
        // One editor collects every subclass write, and apply commits them together in the
        // background without blocking the detach.
        SharedPreferences.Editor editor = getPreferences().edit();
        savePreferences(editor);
        editor.apply();
    }

    protected void savePreferences(SharedPreferences.Editor editor) {
        // override
    }

    protected static SharedPreferences getPreferences() {
        return App.getPreferences();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Injection must come before initContentView, because subclass code there uses the bound
        // fields.
        ButterKnife.inject(this, view);

        initContentView(inflater, view, savedInstanceState);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (!isFullScreenMode()) {
            // Full-screen launches keep the layout's own background, and all other launches get
            // the menu colour.
            view.setBackgroundColor(getResources().getColor(R.color.menu_bg));
        }
    }

    private boolean isFullScreenMode() {
        return getActivity().getIntent().getBooleanExtra("FULL_SCREEN_MODE", false);
    }
}
