package com.google.firebase.remoteconfig;

/**
 * Stand-in (see FirebaseRemoteConfig): the settings in force.
 */
public interface FirebaseRemoteConfigInfo {
    FirebaseRemoteConfigSettings getConfigSettings();
}
