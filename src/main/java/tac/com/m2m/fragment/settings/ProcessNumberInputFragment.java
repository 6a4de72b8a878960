package tac.com.m2m.fragment.settings;

import android.view.KeyEvent;
import android.view.View;

import tac.com.m2m.controller.InputChannelController;

/**
 * Digit keys are swallowed while one of getInputIds() has focus, so they never reach super's
 * handling.
 */
public abstract class ProcessNumberInputFragment extends SettingsBaseFragment {
    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (InputChannelController.isDigitKeyCode(keyCode)) {
            // A digit key is consumed here when the focused view is one of the input views.
            View activeView = getCurrentFocusView();
            if (activeView != null) {
                for (int id : getInputIds()) {
                    if (id == activeView.getId())
                        return true;
                }
            }
        }
        return super.handleKeyDown(keyCode, event);
    }

    /**
     * Ids of views that take digits themselves. An empty array lets every digit pass to super.
     */
    protected abstract int[] getInputIds();
}
