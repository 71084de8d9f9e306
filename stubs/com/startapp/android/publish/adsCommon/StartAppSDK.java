package com.startapp.android.publish.adsCommon;

import android.app.Activity;

/**
 * Stand-in for the StartApp ad SDK (an ad service, not rebuilt here): it shows no ad.
 */
public class StartAppSDK {

    public static void init(Activity activity, String appId, SDKAdPreferences adPreferences) {
    }
}
