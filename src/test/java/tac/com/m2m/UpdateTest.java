/*
 * Tests the update check that follows login. A newer version code on the backend opens the update
 * dialog, and its OK button downloads the package and starts the installer on the downloaded file.
 * An equal version code offers nothing. A last test feeds truncated XML straight to the
 * version-list parser.
 */
package tac.com.m2m;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;

import com.tac.m2m.tv.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import host.SyncingContentResolver;
import stub.backend.StubBackend;
import tac.com.m2m.sync.ContentSyncAdapter;
import tac.com.m2m.updater.activity.UpdateDialogActivity;

/** J20: the TV screen's update check, its dialog and the download handed to the installer. */
public class UpdateTest extends AppTest {

    private static final String PACKAGE = "tac.com.m2m"; // the manifest's versionCode is 1

    /** Logs in and returns the activity that the update check asked to start, or null. */
    private Intent checkAfterLogin() throws Exception {
        startApp();
        login();
        // The dialog is looked for only after the syncs that login requested have finished, or
        // after 30 seconds.
        SyncingContentResolver.awaitSyncs(30);
        Application app = App.getInstance();
        Intent intent;
        // Drains the queue of activities the app asked to start and skips any other activity, so
        // the first update dialog found is returned and an exhausted queue gives null.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (UpdateDialogActivity.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void newerPackageIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        StubBackend.setVersion(PACKAGE, 2);
        Intent dialogIntent = checkAfterLogin();
        UpdateDialogActivity dialog = Robolectric.buildActivity(UpdateDialogActivity.class, dialogIntent).setup().get();
        ((Button) view(dialog, R.id.btn_ok)).performClick();
        // The dialog finishing marks the end of the download, so the installer intent is read only
        // after it.
        waitFor(dialog::isFinishing, "the download");

        Intent installer = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        byte[] served;
        // Reads the package straight from the backend's URL, so its bytes can be compared with the
        // file handed to the installer.
        try (InputStream in = new URL(StubBackend.packageUrl(PACKAGE)).openStream()) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(new File(installer.getData().getPath()).toPath()));
        // downloaded where no other app can change it before the install
        assertTrue(installer.getData().getPath().startsWith(dialog.getApplicationInfo().dataDir + "/"));
    }

    @Test
    public void samePackageVersionOffersNothing() throws Exception {
        // Version 1 equals the manifest's versionCode, so nothing newer is listed and no dialog is
        // started.
        StubBackend.setVersion(PACKAGE, 1);
        assertNull(checkAfterLogin());
    }

    @Test
    public void malformedListKeepsWhatWasReadBeforeTheError() throws Exception {
        ContentSyncAdapter adapter = new ContentSyncAdapter(App.getInstance());
        String newer = "<versions><application id=\"" + PACKAGE + "\" availableVersionCode=\"5\" downloadUrl=\"u\"/>";
        // A list cut off inside its first element yields no entries and logs an error under the
        // adapter's tag.
        assertTrue(adapter.parseVersionList(stream("<versions><application id=\"" + PACKAGE)).isEmpty());
        assertTrue(ShadowLog.getLogsForTag(ContentSyncAdapter.tag).stream().anyMatch(l -> l.type == android.util.Log.ERROR));
        // Here the first element is complete before the cut, so it survives the parse error with
        // its version code 5.
        assertEquals("5", adapter.parseVersionList(stream(newer + "<application id=")).get(0).getAvailableVersionCode());
    }

    private static InputStream stream(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }
}
