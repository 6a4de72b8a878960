/*
 * Remote-control layer of the full-screen TV player. Keys are offered to the menu controller
 * fragment first, then mapped to channel actions, then passed to the base class. D-pad up or down
 * opens the channel drawer, page and left/right keys change channel, and digits feed direct
 * channel entry. While authPending is set, keys go straight to the base key-up handler instead. It
 * also forces the ExoPlayer type and ties a turn-off controller to the lifecycle: it is restarted
 * on start, on each key press and on onShown, and cancelled on stop.
 */
package tac.com.m2m.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.tac.m2m.tv.R;

import tac.com.m2m.callback.ProgressListener;
import tac.com.m2m.callback.VisibilityListener;
import tac.com.m2m.controller.InputChannelController;
import tac.com.m2m.controller.TurfOffTvController;
import tac.com.m2m.security.PlayerType;

public class TVFullScreenTVFragment extends TVFullScreenTVFragmentBase implements DialogInterface.OnKeyListener,
        ProgressListener, VisibilityListener {

    private InputChannelController inputController;
    private TurfOffTvController turnOffController;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_main_full_screen_tv;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, View parentView, Bundle savedInstanceState) {
        super.initContentView(inflater,parentView, savedInstanceState);
        inputController = new InputChannelController(this);
        inputController.bindViews(parentView);
        turnOffController = new TurfOffTvController(getChildFragmentManager());
    }

    @Override
    public void onProgress(int channel) {
        // selectChannel shows a toast instead of playing when the number is negative or the drawer
        // has no channel at it.
        selectChannel(channel);
    }


    @Override
    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (authPending) {
            handled = super.handleKeyUp(keyCode,event);
        } else {
            if (!menuController.hasMenuFragment()) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    if (!dispatchDpadToMenu(keyCode, event)) {
                        dismissOverlay();
                        onDpadUp();
                    }
                    return handled;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (!dispatchDpadToMenu(keyCode, event)) {
                        dismissOverlay();
                        onDpadDown();
                    }
                    return handled;
                }
                else if (event.getKeyCode() == KeyEvent.KEYCODE_PAGE_UP || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    selectNextChannel();
                    return handled;
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_PAGE_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    selectPreviousChannel();
                    return handled;
                }
            }
            if (!dispatchDpadToMenu(keyCode, event) && !super.handleKeyUp(keyCode, event)) {
                handled = false;
            }
        }
        return handled;
    }

    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Every key press restarts the turn-off controller, even while authentication is pending.
        onShown();
        if (authPending) {
            handled = super.handleKeyDown(keyCode,event);
        } else {
            // Menu, info and guide keys first close an open channel drawer, then are handled below
            // like any other key.
            if (channelDrawer.isDrawerOpen()) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_MENU:
                    case KeyEvent.KEYCODE_INFO:
                    case KeyEvent.KEYCODE_GUIDE:
                        channelDrawer.closeDrawer();
                        break;
                }
            }
            // Info that the menu does not consume dismisses the menu and refreshes the current
            // channel's info overlay.
            if (event.getKeyCode() == KeyEvent.KEYCODE_INFO) {
                if (!dispatchKeyToMenu(keyCode, event)) {
                    menuController.dismissMenu();
                    super.reloadCurrentChannel();
                }
            } else if (InputChannelController.isDigitKeyCode(keyCode)) {
                // A digit unconsumed by the menu feeds channel entry. A digit the menu consumes
                // returns false.
                if (!dispatchKeyToMenu(keyCode, event)) {
                    inputController.onDigit(InputChannelController.keyCodeToDigit(keyCode));
                } else {
                    handled = false;
                }
            } else {
                if (!dispatchKeyToMenu(keyCode, event)) {
                    if (!super.handleKeyDown(keyCode, event)) {
                        handled = false;
                    }
                }
            }
        }
        return handled;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handled = true;
        if (authPending) {
            handled = super.handleKeyUp(keyCode,event);
        } else {
            switch (event.getAction()) {
                case KeyEvent.ACTION_UP:
                    if (InputChannelController.isDigitKeyCode(keyCode) && !dispatchKeyToMenu(keyCode, event)) {
                        inputController.onDigit(InputChannelController.keyCodeToDigit(keyCode));
                        break;
                    }
                // Also reached by fall-through from ACTION_UP, so a consumed digit or any
                // non-digit release returns false.
                default:
                    handled = false;
                    break;
            }
        }
        return handled;
    }

    /**
     * Offers a key release to the menu controller and reports whether it consumed it; a null
     * controller counts as not consumed. While authPending is set, the base key-up handler takes
     * the key instead.
     */
    private boolean dispatchDpadToMenu(int keyCode, KeyEvent event) {
        if (authPending) {
            return super.handleKeyUp(keyCode,event);
        }
        else
            return menuController != null && menuController.handleKeyUp(keyCode, event);
    }

    /**
     * Same as dispatchDpadToMenu but uses the menu's key-down handler. While authPending is set,
     * it still calls the base key-up handler.
     */
    private boolean dispatchKeyToMenu(int keyCode, KeyEvent event) {
        if (authPending) {
            return super.handleKeyUp(keyCode,event);
        }
        else
            return menuController != null && menuController.handleKeyDown(keyCode, event);
    }

    @Override
    public void onChannelData(PlayerType playerType) {
        // The requested player type is ignored; ExoPlayer is always used.
        super.onChannelData(PlayerType.EXO);
    }

    @Override
    public void onDestroy() {
        // Resets the digit-entry controller before the base teardown.
        inputController.resetInput();
        super.onDestroy();
    }

    @Override
    public boolean consumesBackPress() {
        if (menuController != null && menuController.consumesBackPress()) {
            return true;
        }
        return super.consumesBackPress();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarted after the base start; onStop cancels all of its pending work, and onHidden
        // leaves it untouched.
        turnOffController.restart();
    }

    @Override
    public void onStop() {
        super.onStop();
        turnOffController.cancelAll();
    }

    @Override
    public void onShown() {
        turnOffController.restart();
    }

    @Override
    public void onHidden() {
    }
}
