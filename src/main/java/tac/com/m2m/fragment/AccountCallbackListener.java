/*
 * Holds the full-screen TV fragment as an account manager callback, and takes no action when the
 * account future completes.
 */
package tac.com.m2m.fragment;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;

class AccountCallbackListener implements AccountManagerCallback<Bundle> {

    final TVFullScreenTVFragmentBase base;

    AccountCallbackListener(TVFullScreenTVFragmentBase base) {
        this.base = base;
    }

    @Override
    public void run(AccountManagerFuture<Bundle> future) {
    }
}
