package com.github.cyvirel.json_api;

public final class BuildConfig {
}
