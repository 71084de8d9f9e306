package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.os.Bundle;

import com.startapp.android.publish.ads.splash.SplashConfig;

/**
 * Stand-in (see StartAppSDK): no splash ad is shown.
 */
public class StartAppAd {

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig splashConfig) {
    }

    public static void disableSplash() {
    }
}
