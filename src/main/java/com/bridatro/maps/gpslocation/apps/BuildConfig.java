package com.bridatro.maps.gpslocation.apps;

public final class BuildConfig {
}
