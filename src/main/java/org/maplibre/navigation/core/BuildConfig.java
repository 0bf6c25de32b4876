package org.maplibre.navigation.core;

public final class BuildConfig {
}
