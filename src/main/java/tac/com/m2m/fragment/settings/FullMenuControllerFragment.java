/*
 * Hosts one overlay fragment at a time, the settings menu or the full TV guide, in the menu
 * container of the child fragment manager. The Guide and Menu keys toggle those two screens. Other
 * keys go first to the shown fragment and then to the base class. A back press is offered to the
 * shown fragment, which is removed if it does not consume it. A listener registered for the menu's
 * selected-fragment action handles navigation, and handleIntent opens the class named in an
 * intent.
 */
package tac.com.m2m.fragment.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.tac.m2m.tv.R;

import tac.com.m2m.fragment.FullTvGuideFragment;
import tac.com.m2m.navigation.ContentFragment;
import tac.com.m2m.util.FragmentHelper;

public class FullMenuControllerFragment extends ContentFragment {

    /**
     * The shown overlay fragment, or null when none is shown; every open and close goes through
     * this reference.
     */
    private ContentFragment menuFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.full_menu_layout;
    }

    @Override
    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        // Key-up reaches the base class only when no shown fragment handles it.
        return menuOnKeyUp(keyCode, event) || super.handleKeyUp(keyCode, event);
    }

    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        if(event.getKeyCode() == KeyEvent.KEYCODE_GUIDE) {
            showTvGuide();
        } else if(event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            showMenu();
        } else {
            return menuOnKeyDown(keyCode, event) || super.handleKeyDown(keyCode, event);
        }
        // Guide and Menu are always consumed, whether they open or close a screen.
        return true;
    }

    private boolean menuOnKeyUp(int keyCode, KeyEvent event) {
        return menuFragment != null && menuFragment.handleKeyUp(keyCode, event);
    }

    private boolean menuOnKeyDown(int keyCode, KeyEvent event) {
        return menuFragment != null && menuFragment.handleKeyDown(keyCode, event);
    }

    @Override
    public boolean consumesBackPress() {
        // With nothing shown, the back press is left to others; otherwise it is always consumed,
        // either by the shown fragment or by closing it.
        if(menuFragment == null) {
            return false;
        }
        if (!menuFragment.consumesBackPress()) {
            removeMenuFragment();
        }
        return true;
    }


    @Override
    protected void initContentView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // After recreation the child manager restores the fragment itself, so only the
            // reference needs finding again.
            menuFragment = (ContentFragment) getMenuManager().findFragmentById(R.id.menu);
        }
        addActionHandler(MenuFragment.selectedFragmentAction, new FullMenuNavigationListener(this));
    }

    public boolean showMenu() {
        return showFragment(MenuFragment.class);
    }

    public boolean showTvGuide() {
        return showFragment(FullTvGuideFragment.class);
    }

    // Shows the given fragment, or hides it when it is already showing
    private boolean showFragment(Class<? extends ContentFragment> fragmentClass) {
        // Opening a different screen first removes the current one, so at most one overlay is ever
        // held.
        if (isMenuEmpty()) {
            replaceFragment(fragmentClass);
        } else if(!isShowing(fragmentClass)) {
            removeMenuFragment();
            replaceFragment(fragmentClass);
        } else {
            removeMenuFragment();
        }
        return true;
    }

    void handleIntent(Intent intent) {
        Class<? extends ContentFragment> startFragment =
                (Class<? extends ContentFragment>) intent.getSerializableExtra(MenuFragment.selectedFragmentKey);
        showFragment(startFragment);
    }

    private void replaceFragment(Class<? extends ContentFragment> fragmentClass) {
        menuFragment = FragmentHelper.replaceFragment(getMenuManager(),R.id.menu, fragmentClass,false);
    }

    public boolean hasMenuFragment() {
        return menuFragment!=null;
    }

    public void dismissMenu() {
        removeMenuFragment();
    }

    private void removeMenuFragment() {
        if (menuFragment != null) {
            // The removal is committed asynchronously, and the reference is cleared at once, so
            // later calls treat the menu as empty.
            getMenuManager().beginTransaction().remove(menuFragment).commit();
            menuFragment = null;
        }
    }

    private boolean isMenuEmpty() {
        return menuFragment == null;
    }

    private <T> boolean isShowing(Class<? extends T> fragmentClass) {
        // Compares exact class names, so a subclass of the requested class does not count as
        // showing.
        return menuFragment !=null && fragmentClass.getName().equals(menuFragment.getClass().getName());
    }

    private FragmentManager getMenuManager() {
        // A child manager keeps the overlay's lifecycle tied to this fragment.
        return getChildFragmentManager();
    }
}
