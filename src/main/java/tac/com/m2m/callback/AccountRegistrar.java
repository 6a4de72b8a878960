/*
 * Holds an account name and password and registers them with the system AccountManager under the
 * app's account type. When the account is newly added, it is stored in App and set to sync
 * automatically; in either case an auth token is then requested.
 */
package tac.com.m2m.callback;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import com.tac.m2m.tv.R;

import tac.com.m2m.App;

public class AccountRegistrar
{
  private String password;
  private String accountName;

  public AccountRegistrar(String accountName, String password)
  {
    this.accountName = accountName;
    this.password = password;
  }

  public void createAccount() {
    registerAccount(this.accountName, this.password);
  }

  private void registerAccount(String accountName, String accountPassword) {
    Context context = App.getContext();
    String accountType = context.getResources().getString(R.string.account_type);
    Account account = new Account(accountName, accountType);
    AccountManager accountManager = AccountManager.get(context);
    // addAccountExplicitly returns false when the account cannot be added, for instance when it
    // already exists; App and sync settings change only on true.
    if (accountManager.addAccountExplicitly(account, accountPassword, null))
    {
      App.setAccount(account);

      ContentResolver.setSyncAutomatically(account, context.getString(R.string.authority), true);
    }
    // The token request runs even when adding failed, so an existing account still gets one.
    AuthTokenCallback callback = new AuthTokenCallback(this);
    accountManager.getAuthToken(account, accountType, Bundle.EMPTY, false, callback, null);
  }
}
