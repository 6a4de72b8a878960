package tac.com.m2m;

import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.tac.m2m.tv.R;

import org.junit.Test;

import tac.com.m2m.fragment.TVFullScreenTVFragment;
import tac.com.m2m.fragment.TvLoginFragment;

public class StartUpTest extends AppTest {

    @Test
    public void withoutAccountTheLoginScreenOpens() {
        startApp();
        assertTrue(screen(activity) instanceof TvLoginFragment);
        assertTrue(view(activity, R.id.btn_login).isShown());
    }

    @Test
    public void withStoredAccountTheTvScreenOpens() {
        App app = App.getInstance();
        AccountManager.get(app).addAccountExplicitly(
                new Account(USER, app.getString(R.string.account_type)), PASSWORD, null);
        app.onCreate(); // the next start of the app's process finds the account
        startApp();
        assertTrue(screen(activity) instanceof TVFullScreenTVFragment);
    }
}
