package com.github.cyvirel.design.bilgebulut;

public final class BuildConfig {
}
