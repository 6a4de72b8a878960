/*
 * Assigns LoginFragment's six view fields from the inflated view by id, and reset sets them back
 * to null. findRequiredView fails with the given field description when an id is missing, so
 * inject needs a layout that holds every one of these ids. reset drops the references once the
 * fragment's view is gone.
 */
package tac.com.m2m.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.tv.R;

public class LoginFragment$$ViewInjector {
  public static void inject(Finder finder, LoginFragment target, Object source) {
    target.mLoginBtn = (Button) finder.findRequiredView(source, R.id.btn_login, "field 'mLoginBtn'");
    target.mUsernameEdit = (EditText) finder.findRequiredView(source, R.id.et_username, "field 'mUsernameEdit'");
    target.mPasswordEdit = (EditText) finder.findRequiredView(source, R.id.et_password, "field 'mPasswordEdit'");
    target.mDevServerOn = (CompoundButton) finder.findRequiredView(source, R.id.rb_dev_server_on, "field 'mDevServerOn'");
    target.mDevServerOff = (CompoundButton) finder.findRequiredView(source, R.id.rb_dev_server_off, "field 'mDevServerOff'");
    // mForgotPassword is a plain View, so no cast is needed.
    View view = finder.findRequiredView(source, R.id.tv_forgot_password, "field 'mForgotPassword'");
    target.mForgotPassword = view;
  }

  public static void reset(LoginFragment target) {
    target.mLoginBtn = null;
    target.mUsernameEdit = null;
    target.mPasswordEdit = null;
    target.mDevServerOn = null;
    target.mDevServerOff = null;
    target.mForgotPassword = null;
  }
}
