/*
 * Stand-in for StartApp's ads SDK, which is not served: it starts nothing and shows no ad.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
