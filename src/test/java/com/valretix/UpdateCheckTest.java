/*
 * Checks the update flow against the stub server's version record. On start, MainActivity shows an
 * update dialog whose positive button enqueues a download. The Personal tab's version row enqueues
 * a download directly, or shows the latest-version toast once the server's version equals the
 * app's. Downloads are seen through the requests ShadowDownloadManager records.
 */
package com.valretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valretix.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * Job 3: a server version newer than 1.1.9 offers the update (MainActivity) or downloads it
 * (the Personal tab's version row); an equal one is reported as the latest.
 */
public class UpdateCheckTest extends AppTest {

    /**
     * Returns the most recent request enqueued on the app's DownloadManager, or null if none has
     * been enqueued.
     */
    private static DownloadManager.Request lastDownload() {
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(manager);
        return shadow.getRequestCount() == 0 ? null : shadow.getRequest(shadow.getRequestCount() - 1);
    }

    @Test
    public void newerVersionOffersTheDownload() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.contentHasUpdate),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> lastDownload() != null);
        DownloadManager.Request request = lastDownload();
        assertEquals("http://127.0.0.1:8360/static/campusapp.apk", shadowOf(request).getUri().toString());
        // The dialog's download fetches the server's apk and saves it as valretix.apk under the
        // Download directory.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/valretix.apk"));
    }

    @Test
    public void personalVersionRowDownloadsOrSaysLatest() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.tab3)).setChecked(true);
        await(() -> main.findViewById(R.id.versionView) != null);

        main.findViewById(R.id.versionView).performClick();
        // The destination check ties the awaited request to the version row, which saves under
        // campusapp.apk.
        await(() -> lastDownload() != null
                && shadowOf(lastDownload()).getDestination().getPath().endsWith("/Download/campusapp.apk"));

        // Setting verno to 1.1.9 makes the server version equal to the app's, so the next click
        // must show the latest-version toast. The earlier request stays recorded, which is why
        // lastDownload is still non-null.
        server.data.version.addProperty("verno", "1.1.9");
        main.findViewById(R.id.versionView).performClick();
        awaitToast(main.getString(R.string.hintLatestVersion));
        assertNotNull(lastDownload());
    }
}
