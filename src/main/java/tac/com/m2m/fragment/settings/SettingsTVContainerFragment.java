package tac.com.m2m.fragment.settings;

import com.tac.m2m.tv.R;

/**
 * Settings container for normal launches, using the TV-screen settings container layout.
 */
public class SettingsTVContainerFragment extends SettingsBaseContainerFragment {
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_container_root_tv_screen_settings;
    }
}
