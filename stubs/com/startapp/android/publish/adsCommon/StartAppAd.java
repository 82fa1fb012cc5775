/*
 * Stand-in for StartApp's ads SDK, which is not served: the back-press ad shows no ad.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void onBackPressed(Context context) {
    }
}
