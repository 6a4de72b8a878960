/*
 * Checks which screen the app opens first: the login fragment with its login button shown when no
 * account exists, and the full-screen TV fragment when an account is already stored.
 */
package tac.com.m2m;

import static org.junit.Assert.assertTrue;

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
        startWithStoredAccount();
        assertTrue(screen(activity) instanceof TVFullScreenTVFragment);
    }
}
