/*
 * Receives the auth token result for a registration and only logs that it arrived; the future's
 * bundle is not read.
 */
package tac.com.m2m.callback;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;
import android.util.Log;

class AuthTokenCallback
  implements AccountManagerCallback<Bundle>
{
  final AccountRegistrar registrar;

  AuthTokenCallback(AccountRegistrar registrar)
  {
    this.registrar = registrar;
  }

  @Override
  public void run(AccountManagerFuture<Bundle> future)
  {
    Log.d("DATA", "RESULT login");
  }
}
