/*
 * Acts only when focus arrives; losing focus leaves the keyboard as it is.
 */
package tac.com.m2m.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * When the login button takes the focus, the soft keyboard of the fields is closed so that the
 * button shows.
 */
class LoginFocusChangeListener implements View.OnFocusChangeListener {
    final TvLoginFragment fragment;

    LoginFocusChangeListener(TvLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // getActivity is null once the fragment is detached, so a late focus event is ignored
        // instead of failing.
        if (hasFocus && fragment.getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) fragment.getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 hides the keyboard even if it was shown explicitly.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
