/*
 * Handles an account manager callback by checking for an account of the app's account type. When
 * one exists, the first is handed to App.useExistingAccount; when none exists, the registrar
 * creates one.
 */
package tac.com.m2m.callback;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Context;

import com.tac.m2m.tv.R;

import tac.com.m2m.App;

public class AccountCheckCallback
  implements AccountManagerCallback
{
  private AccountManager accountManager;
  private AccountRegistrar registrar;
  private String accountType;

  public AccountCheckCallback(AccountRegistrar registrar)
  {
    Context context = App.getContext();
    this.accountType = App.getContext().getResources().getString(R.string.account_type);
    this.accountManager = AccountManager.get(context);
    this.registrar = registrar;
  }

  @Override
  public void run(AccountManagerFuture result)
  {
    // The future passed in is never read; only the current account list decides the outcome.
    Account[] accounts = this.accountManager.getAccountsByType(this.accountType);
    if (accounts.length > 0) {
      App.useExistingAccount(accounts[0], this);
    } else {
      this.registrar.createAccount();
    }
  }

  public AccountRegistrar getRegistrar() {
    return this.registrar;
  }
}
