package com.startapp.android.publish.adsCommon;

/**
 * Stand-in (see StartAppSDK): the audience that ads would be chosen for.
 */
public class SDKAdPreferences {

    public enum Gender { MALE, FEMALE }

    public SDKAdPreferences setAge(int age) {
        return this;
    }

    public SDKAdPreferences setGender(Gender gender) {
        return this;
    }
}
