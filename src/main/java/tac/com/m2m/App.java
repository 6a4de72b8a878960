/*
 * Application subclass that sets up the image loader and the socket manager at process start and
 * takes the first stored account of the app's type as the logged-in user. Its static state (the
 * account, the session and six server switches) is shared by the whole app. The login flow calls
 * authenticate with a token to set the session. logout, resetAuth and resetAppState take that
 * state back down, and resetApi rebuilds ApiClient from devMode after the switches change.
 */
package tac.com.m2m;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tac.m2m.tv.R;

import tac.com.m2m.callback.AccountCheckCallback;
import tac.com.m2m.controller.ApiClient;
import tac.com.m2m.socket.SocketManager;
import tac.com.m2m.util.CustomTypefaceSpan;
import tac.com.m2m.util.ImageLoadHelper;

/**
 * The application: keeps the context, the account and the socket session of the logged-in user.
 */
public class App extends Application {

    /** Switches to the staging and dev servers; all false in a release. */
    public static boolean debug, devMode, isDev, useDevServer, devServer, newServer;

    /** The account of the login; set while an account of R.string.account_type exists. */
    public static Account account;
    /** The socket session; non-null while logged in. */
    public static SocketManager session;

    /**
     * Set in onCreate; getContext and getPreferences dereference it, so calling them before the
     * Application is created throws NullPointerException.
     */
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoadHelper.initImageLoader(ImageLoader.getInstance(), this);
        // The socket manager is created even without an account; only session depends on finding
        // one.
        SocketManager socketManager = SocketManager.getInstance(this);
        Account[] accounts = AccountManager.get(this).getAccountsByType(getString(R.string.account_type));
        if (accounts.length > 0) {
            // With several accounts of the type, only the first one returned by AccountManager is
            // used.
            account = accounts[0];
            session = socketManager;
        }
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(getContext());
    }

    public static boolean isDebug() {
        return debug;
    }

    public static SocketManager getSession() {
        return session;
    }

    /**
     * Unlike getSession, which is null when logged out, this does not depend on the login state:
     * it asks SocketManager.getInstance on each call.
     */
    public static SocketManager getSocketManager() {
        return SocketManager.getInstance(getContext());
    }

    public static ApiClient getApi() {
        return ApiClient.getInstance();
    }

    /** Builds the REST client again after the server choice changed. */
    public static void resetApi() {
        // Reads devMode at call time, so the switches must be set before this runs, as
        // LoginFragment.setDevServer does.
        ApiClient.createInstance(devMode);
    }

    public static ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }

    /** A new span in the app's font, for one highlighted part of a text. */
    public static CustomTypefaceSpan getTextSpan() {
        // Loads the font asset again on every call, so each span gets its own Typeface.
        return new CustomTypefaceSpan("", Typeface.createFromAsset(getContext().getAssets(), "base_font.ttf"));
    }

    public static void setAccount(Account newAccount) {
        account = newAccount;
    }

    /** Removes the stored account, so that the login's name and password make a new one; then runs the callback. */
    public static void replaceAccount(Account oldAccount, AccountCheckCallback callback) {
        // The callback is passed as the AccountManagerCallback; with a null Handler it runs on the
        // main thread when the removal finishes.
        AccountManager.get(getContext()).removeAccount(oldAccount, callback, null);
    }

    /** The account could not be replaced: log in with it as it is. */
    public static void useExistingAccount(Account existing, AccountCheckCallback callback) {
        setAccount(existing);
        // Asks for a token with the account type as the token type and with no callback or
        // handler, so the result is not read here; notifyAuthFailure false means no notification
        // is shown on failure.
        AccountManager.get(getContext()).getAuthToken(existing, existing.type, Bundle.EMPTY, false, null, null);
    }

    /** The REST login gave a token: open the socket session with it. */
    public static void authenticate(String token) {
        // session is set before login, so getSession returns the manager while the socket login is
        // still under way.
        session = getSocketManager();
        session.login(token);
    }

    /** Ends the session and forgets the account. */
    public static void logout() {
        // The socket logs out before session is cleared; the account is removed only if one is
        // set, so a second call skips the removal.
        getSocketManager().logout();
        session = null;
        if (account != null) {
            AccountManager.get(getContext()).removeAccountExplicitly(account);
            account = null;
        }
    }

    /** A login failed: the next try starts without a session. */
    public static void resetAuth() {
        // Unlike logout, this keeps the account; only the socket connection and the session
        // reference go.
        getSocketManager().disconnect();
        session = null;
    }

    /** Factory reset: no account, no session, the release servers. */
    public static void resetAppState() {
        logout();
        // Only the flags are reset here; ApiClient keeps its current build until resetApi is
        // called.
        debug = devMode = isDev = useDevServer = devServer = newServer = false;
    }

    public static void setDeviceName(String name) {
        getSocketManager().setDeviceName(name);
    }

    public static void requestToken(int channelId) {
        getSocketManager().requestVideoToken(channelId);
    }
}
