package com.startapp.android.publish.ads.splash;

/**
 * Stand-in (see StartAppSDK): how a splash ad would look.
 */
public class SplashConfig {

    public enum Theme { USER_DEFINED }

    public SplashConfig setTheme(Theme theme) {
        return this;
    }

    public SplashConfig setCustomScreen(int layoutId) {
        return this;
    }
}
