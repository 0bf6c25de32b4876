package com.github.cyvirel.base;

public final class BuildConfig {
}
