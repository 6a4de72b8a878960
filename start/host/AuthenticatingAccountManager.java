/*
 * Makes getAuthToken under Robolectric run the app's own authenticator service. The call grants
 * the account-manager permission, posts a message that binds AuthenticatorService and calls its
 * getAuthToken, and returns Robolectric's ordinary future at once. The authenticator therefore
 * runs only when the main looper next runs, after the caller already has its future.
 */
package host;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

import tac.com.m2m.sync.AuthenticatorService;

/**
 * The host's part (Robolectric stands in for Android here): Android's AccountManager hands
 * getAuthToken to the authenticator service that the manifest declares; Robolectric's does not,
 * so this shadow binds the app's AuthenticatorService and asks it, as the system would.
 */
@Implements(AccountManager.class)
public class AuthenticatingAccountManager extends ShadowAccountManager {

    @Implementation
    protected AccountManagerFuture<Bundle> getAuthToken(Account account, String authTokenType, Bundle options,
            boolean notifyAuthFailure, AccountManagerCallback<Bundle> callback, Handler handler) {
        // the caller here is the system's account service, which holds this permission
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCOUNT_MANAGER");
        // the system binds the service later, in a message of the main thread, not inside the caller
        new Handler(Looper.getMainLooper()).post(() -> {
            AuthenticatorService service = Robolectric.setupService(AuthenticatorService.class);
            IAccountAuthenticator authenticator = IAccountAuthenticator.Stub.asInterface(
                    service.onBind(new Intent("android.accounts.AccountAuthenticator")));
            try {
                // This response ignores every result and error the authenticator reports; nothing
                // is passed from here to the callback or the future.
                authenticator.getAuthToken(new IAccountAuthenticatorResponse.Stub() {
                    @Override public void onResult(Bundle value) { }
                    @Override public void onRequestContinued() { }
                    @Override public void onError(int errorCode, String errorMessage) { }
                }, account, authTokenType, options);
            } catch (RemoteException e) {
                // A remote failure is raised as an unchecked exception from whichever looper run
                // executes the posted message.
                throw new IllegalStateException(e);
            }
        });
        // The returned future and any callback come from Robolectric's own implementation, not
        // from the authenticator called above.
        return super.getAuthToken(account, authTokenType, options, notifyAuthFailure, callback, handler);
    }
}
