package tac.com.m2m.auth2;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import tac.com.m2m.App;
import tac.com.m2m.callback.JsonCallback;
import tac.com.m2m.controller.FormValidator;

/**
 * Checks that both fields are filled before registering. Only the first empty field gets an error,
 * and no request is sent.
 */
public class CredentialsValidationListener implements View.OnClickListener {

    protected EditText usernameField;
    protected EditText passwordField;

    private JsonCallback callback;

    public CredentialsValidationListener(EditText usernameField,
            EditText passwordField, JsonCallback callback) {
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        String username = usernameField.getText()
                .toString();
        String password = passwordField.getText()
                .toString();

        // The username is checked first. An error here marks that field and stops, so the password
        // is not checked.
        String usernameError = FormValidator.emptyFieldMessage(username);

        if (!TextUtils.isEmpty(usernameError)) {
            usernameField.setError(usernameError);
            return;
        }

        String passError = FormValidator.fieldEmptyMessage(password);
        if (!TextUtils.isEmpty(passError)) {
            passwordField.setError(passError);
            return;
        }

        register(username, password);
    }

    private void register(String email, String password) {
        // onComplete runs on the callback before the registration request is sent.
        callback.onComplete();
        App.getApi().registerUser(email, password, callback);
    }
}
