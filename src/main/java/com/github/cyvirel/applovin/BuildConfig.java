package com.github.cyvirel.applovin;

public final class BuildConfig {
}
