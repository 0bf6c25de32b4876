package com.github.cyvirel.utils;

public final class BuildConfig {}
