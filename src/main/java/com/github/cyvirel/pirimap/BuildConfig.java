package com.github.cyvirel.pirimap;

public final class BuildConfig {
}
