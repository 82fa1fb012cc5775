package gujarati.video.song.videosong.hd.Utils;

import android.content.Context;

import com.startapp.android.publish.adsCommon.StartAppAd;

/**
 * Holds the paging cursor and shows the back-press ad.
 */
public class PreferenceManager {
    /**
     * The next continuation token, or "so" while none is stored.
     */
    private static String nextCursor = "so";

    public static String Getnextcursor() {
        return nextCursor;
    }

    public static void Setnextcursor(String cursor) {
        nextCursor = cursor;
    }

    public static void setBackAds(Context context) {
        StartAppAd.onBackPressed(context);
    }
}
