/*
 * Account authenticator for the sync account. Every operation throws UnsupportedOperationException
 * except three: removal is always allowed, getAuthToken starts an asynchronous login, and the
 * log-tag constant is simply read.
 */
package tac.com.m2m.sync;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import tac.com.m2m.App;
import tac.com.m2m.auth.LoginCallback;

public class SyncAccountAuthenticator extends AbstractAccountAuthenticator {

	public static final String tag = SyncAccountAuthenticator.class.getName();

	/**
	 * Used only to reach AccountManager for the stored password.
	 */
	private Context context;

	public SyncAccountAuthenticator(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public Bundle editProperties(AccountAuthenticatorResponse response,
			String accountType) {
		Log.d(tag, "editProperties");
		throw new UnsupportedOperationException();
	}

	@Override
	public Bundle addAccount(AccountAuthenticatorResponse response,
			String accountType, String authTokenType,
			String[] requiredFeatures, Bundle options) {
		Log.d(tag, "addAccount");
		throw new UnsupportedOperationException();
	}

	@Override
	public Bundle confirmCredentials(AccountAuthenticatorResponse response,
			Account account, Bundle options) {
		Log.d(tag, "confirmCredentials");
		throw new UnsupportedOperationException();
	}

	@Override
	public Bundle getAccountRemovalAllowed(AccountAuthenticatorResponse response, Account account) {
		Log.d(tag, "getAccountRemovalAllowed");
		Bundle result = new Bundle();
		// Returning true under KEY_BOOLEAN_RESULT lets the account be removed without any checks.
		result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true);
		return result;
	}

	/**
	 * Fires an asynchronous login with the stored password and returns Bundle.EMPTY at once, so
	 * callers receive no token in the result. Any follow-up is handled by LoginCallback.
	 */
	@Override
	public Bundle getAuthToken(AccountAuthenticatorResponse response,
			Account account, String authTokenType, Bundle options) {
		
		AccountManager accountManager = AccountManager.get(context);
		final String login = account.name;

		Log.d(tag, "getAuthToken login = "+login);
		App.getApi().loginAsync(account.name, accountManager.getPassword(account), new LoginCallback(login));

		return Bundle.EMPTY;
	}

	@Override
	public String getAuthTokenLabel(String authTokenType) {
		Log.d(tag, "getAuthTokenLabel");
		throw new UnsupportedOperationException();
	}

	@Override
	public Bundle updateCredentials(AccountAuthenticatorResponse response,
			Account account, String authTokenType, Bundle options) {
		Log.d(tag, "updateCredentials");
		throw new UnsupportedOperationException();
	}

	@Override
	public Bundle hasFeatures(AccountAuthenticatorResponse response,
			Account account, String[] features) {
		Log.d(tag, "hasFeatures");
		throw new UnsupportedOperationException();
		
	}

}
