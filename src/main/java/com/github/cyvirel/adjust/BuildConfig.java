package com.github.cyvirel.adjust;

public final class BuildConfig {}
