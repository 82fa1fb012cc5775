/*
 * Checks that the manifest's receiver answers media mounted, media removed and boot broadcasts
 * with toasts. Exactly four toasts must appear for the three broadcasts, with external storage
 * reported as mounted.
 */
package gujarati.video.song.videosong.hd.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnMediaMountedReceiverTest {
    @Test
    public void mediaAndBootBroadcastsShowTheirToasts() {
        Application app = RuntimeEnvironment.getApplication();
        // The system sends media broadcasts with a file: URI, which the manifest's filter must take.
        assertEquals(1, app.getPackageManager().queryBroadcastReceivers(
                new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///sdcard")), 0).size());
        // Robolectric registers the manifest's receivers by their actions alone.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED));
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_REMOVED));
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Runs the main looper so that the queued broadcasts are delivered and their toasts shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("getting my mounted"));
        assertTrue(ShadowToast.showedToast("getting my removed"));
        assertTrue(ShadowToast.showedToast("getting boot mounted"));
        assertTrue(ShadowToast.showedToast("getting sd card"));
        // Exactly four toasts means the three broadcasts raise no others.
        assertEquals(4, shadowOf(app).getShownToasts().size());
    }
}
