/*
 * Base for settings containers that pair a sub-menu child with a content pane. Sub-menu selections
 * arrive as local broadcasts handled by a SubMenuNavigationListener. Back presses close the open
 * content before they reach the sub-menu.
 */
package tac.com.m2m.fragment.settings;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.tac.m2m.tv.R;

import tac.com.m2m.fragment.BaseFragment;
import tac.com.m2m.navigation.ContentFragment;

public abstract class SettingsBaseContainerFragment extends BaseFragment {
    private SettingsSubMenuFragment subMenu;
    /**
     * Only read and cleared in this class; null means the sub-menu alone is active.
     */
    ContentFragment currentContent;

    @Override
    protected void initContentView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        addActionHandler(SettingsSubMenuFragment.selectedFragmentAction, new SubMenuNavigationListener(this));
        // Every subclass layout is expected to hold a SettingsSubMenuFragment with id
        // settingsSubMenu, which back handling relies on.
        subMenu = (SettingsSubMenuFragment) getChildFragmentManager().findFragmentById(R.id.settingsSubMenu);
    }

    @Override
    public boolean consumesBackPress() {
        // With content open, back is always reported as handled: either the content used it, or
        // the content is removed and focus returns to the sub-menu.
        boolean handled = true;

        if (currentContent == null) {
            handled = subMenu.consumesBackPress();
        } else {
            if (!currentContent.consumesBackPress()) {
                currentContent.removeFromStack();
                currentContent = null;
                subMenu.restoreFocus();
            }
        }

        return handled;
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
