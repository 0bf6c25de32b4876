// Stand-in for the MapLibre Android SDK's renderer-backed classes (org.maplibre.gl:android-sdk), whose
// native renderer cannot run on the JVM: property value constants.
package org.maplibre.android.style.layers;

public final class Property {
    public static final String VISIBLE = "visible";
    public static final String NONE = "none";
    public static final String LINE_CAP_BUTT = "butt";
    public static final String LINE_CAP_ROUND = "round";
    public static final String LINE_CAP_SQUARE = "square";
    public static final String LINE_JOIN_BEVEL = "bevel";
    public static final String LINE_JOIN_ROUND = "round";
    public static final String LINE_JOIN_MITER = "miter";

    private Property() {
    }
}
