/*
 * Root of the settings screen. On first creation it loads either the login container or the TV
 * container into setting_fragments_container, chosen by the launching intent's FULL_SCREEN_MODE
 * extra. It then relays back presses and key events to that container.
 */
package tac.com.m2m.fragment.settings;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.tac.m2m.tv.R;

import tac.com.m2m.fragment.BaseFragment;
import tac.com.m2m.navigation.ContentFragment;
import tac.com.m2m.util.FragmentHelper;

public class SettingsFullSettingsHolderFragment extends BaseFragment {
    private ContentFragment currentContent;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_root_settings;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            boolean fullScreen = getActivity().getIntent().getBooleanExtra("FULL_SCREEN_MODE", false);
            if (fullScreen) {
                currentContent = loadContainer(SettingsLoginContainerFragment.class);
            } else {

                currentContent = loadContainer(SettingsTVContainerFragment.class);
            }
        } else {
            // After recreation, the fragment manager has already restored the container, so it is
            // looked up here instead of loaded again.
            currentContent = (ContentFragment) getFragmentManager().findFragmentById(R.id.setting_fragments_container);
        }
    }

    private ContentFragment loadContainer(Class<? extends ContentFragment> containerClass) {
        // Uses getFragmentManager, the manager that holds this fragment, not its child manager,
        // and the lookup on restore uses the same manager.
        return FragmentHelper.replaceFragment(
                getFragmentManager(),
                R.id.setting_fragments_container,
                containerClass,
                false);
    }

    @Override
    public boolean consumesBackPress() {
        // Without a loaded container, back presses and keys are reported as unhandled.
        return currentContent != null && currentContent.consumesBackPress();
    }

    @Override
    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        return currentContent != null && currentContent.handleKeyUp(keyCode, event);
    }

    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return currentContent != null && currentContent.handleKeyDown(keyCode, event);
    }
}
