// Stand-in for FirebaseRemoteConfigValue of Firebase Remote Config (com.google.firebase:firebase-config,
// not served): one value as a string plus where it came from (static, default or remote).
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();

    boolean asBoolean() throws IllegalArgumentException;

    long asLong() throws IllegalArgumentException;

    double asDouble() throws IllegalArgumentException;

    /** One of FirebaseRemoteConfig.VALUE_SOURCE_STATIC, VALUE_SOURCE_DEFAULT, VALUE_SOURCE_REMOTE. */
    int getSource();
}
