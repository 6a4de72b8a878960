/*
 * Handles a login form submit. With a network, it checks that the username and then the password
 * are non-empty, reporting the first problem as a field error and through the AccountListener, and
 * on success starts account registration. Without a network, it broadcasts an authentication
 * failure that carries a string resource for the message.
 */
package tac.com.m2m.e.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tac.m2m.tv.R;

import tac.com.m2m.App;
import tac.com.m2m.callback.AccountCheckCallback;
import tac.com.m2m.callback.AccountListener;
import tac.com.m2m.callback.AccountRegistrar;
import tac.com.m2m.controller.FormValidator;
import tac.com.m2m.util.NetworkUtils;

/**
 * Listener for clicks that submit the login form
 */
public class LoginClickListener implements View.OnClickListener {
    private Context context;

    /**
     * Told onAccountMissing when validation fails and onAccountFound just before registration
     * starts.
     */
    private AccountListener progress;
    protected EditText usernameField;
    protected EditText passwordField;

    public LoginClickListener(Context context, EditText usernameField, EditText passwordField, AccountListener progress) {
        this.context = context;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.progress = progress;
    }

    /**
     * Validates the fields and, if there is network connection, creates the account or first passes
     * the existing account of this type to the check callback. Shows error messages if there is no
     * internet connection or if a field is not valid
     */
    @Override
    public void onClick(View v) {

        if (NetworkUtils.isNetworkAvailable(context)) {

            String userName = usernameField.getText().toString();
            String password = passwordField.getText().toString();

            // Each validator returns error text or an empty string. The password is checked only
            // once the username passes, so at most one field shows an error per click.
            String errorStr = FormValidator.emptyFieldMessage(userName);
            if (!TextUtils.isEmpty(errorStr)) {
                progress.onAccountMissing();
                usernameField.setError(errorStr);
            } else {
                errorStr = FormValidator.fieldEmptyMessage(password);
                if (!TextUtils.isEmpty(errorStr)) {
                    progress.onAccountMissing();
                    passwordField.setError(errorStr);
                } else {
                    progress.onAccountFound();
                    AccountRegistrar accountRegistrar = new AccountRegistrar(userName, password);
                    String accountType = context.getResources().getString(R.string.account_type);
                    Account[] accounts = AccountManager.get(context).getAccountsByType(accountType);

                    // Only the first account of the app's account type is handed over, and an
                    // AccountCheckCallback wrapping the new credentials gets the result. With no
                    // such account, the registrar creates one directly.
                    if (accounts.length > 0) {
                        App.replaceAccount(accounts[0], new AccountCheckCallback(accountRegistrar));
                    } else {
                        accountRegistrar.createAccount();
                    }
                }
            }

        } else {

            Intent intent = new Intent();
            intent.setAction("authentication");
            intent.putExtra("status", false);
            // The description extra is the resource id as an int, not the resolved text, so
            // receivers must look it up.
            intent.putExtra("description", R.string.autorize_no_internet_error);
            LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);

        }
    }
}
