/*
 * Settings container for full-screen launches, using the root settings container layout.
 */
package tac.com.m2m.fragment.settings;

import com.tac.m2m.tv.R;

public class SettingsLoginContainerFragment extends SettingsBaseContainerFragment {
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_container_root_settings;
    }
}
