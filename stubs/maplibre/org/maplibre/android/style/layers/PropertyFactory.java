// Stand-in for the MapLibre Android SDK's renderer-backed classes (org.maplibre.gl:android-sdk), whose
// native renderer cannot run on the JVM: factory of layer property values.
package org.maplibre.android.style.layers;

import org.maplibre.android.style.expressions.Expression;

import java.util.Locale;

/** Builds the named layout and paint values; colours given as ints become "rgba(r, g, b, a)" strings. */
public final class PropertyFactory {
    private PropertyFactory() {
    }

    public static PropertyValue<String> visibility(String value) {
        return new LayoutPropertyValue<>("visibility", value);
    }

    public static PropertyValue<String> lineCap(String value) {
        return new LayoutPropertyValue<>("line-cap", value);
    }

    public static PropertyValue<String> lineJoin(String value) {
        return new LayoutPropertyValue<>("line-join", value);
    }

    public static PropertyValue<String> lineColor(int value) {
        return new PaintPropertyValue<>("line-color", colorToRgbaString(value));
    }

    public static PropertyValue<String> lineColor(String value) {
        return new PaintPropertyValue<>("line-color", value);
    }

    public static PropertyValue<Expression> lineColor(Expression expression) {
        return new PaintPropertyValue<>("line-color", expression);
    }

    public static PropertyValue<Float> lineWidth(Float value) {
        return new PaintPropertyValue<>("line-width", value);
    }

    public static PropertyValue<Expression> lineWidth(Expression expression) {
        return new PaintPropertyValue<>("line-width", expression);
    }

    public static PropertyValue<Float> lineOpacity(Float value) {
        return new PaintPropertyValue<>("line-opacity", value);
    }

    public static PropertyValue<Expression> lineOpacity(Expression expression) {
        return new PaintPropertyValue<>("line-opacity", expression);
    }

    public static PropertyValue<Float[]> lineDasharray(Float[] value) {
        return new PaintPropertyValue<>("line-dasharray", value);
    }

    public static PropertyValue<Expression> lineDasharray(Expression expression) {
        return new PaintPropertyValue<>("line-dasharray", expression);
    }

    public static PropertyValue<Float> fillOpacity(Float value) {
        return new PaintPropertyValue<>("fill-opacity", value);
    }

    public static PropertyValue<Expression> fillOpacity(Expression expression) {
        return new PaintPropertyValue<>("fill-opacity", expression);
    }

    public static PropertyValue<String> fillExtrusionColor(int value) {
        return new PaintPropertyValue<>("fill-extrusion-color", colorToRgbaString(value));
    }

    public static PropertyValue<String> fillExtrusionColor(String value) {
        return new PaintPropertyValue<>("fill-extrusion-color", value);
    }

    public static PropertyValue<Float> fillExtrusionOpacity(Float value) {
        return new PaintPropertyValue<>("fill-extrusion-opacity", value);
    }

    public static PropertyValue<Expression> fillExtrusionHeight(Expression expression) {
        return new PaintPropertyValue<>("fill-extrusion-height", expression);
    }

    public static PropertyValue<Float> fillExtrusionHeight(Float value) {
        return new PaintPropertyValue<>("fill-extrusion-height", value);
    }

    public static PropertyValue<Expression> fillExtrusionBase(Expression expression) {
        return new PaintPropertyValue<>("fill-extrusion-base", expression);
    }

    public static PropertyValue<Float> fillExtrusionBase(Float value) {
        return new PaintPropertyValue<>("fill-extrusion-base", value);
    }

    public static PropertyValue<Boolean> fillExtrusionVerticalGradient(Boolean value) {
        return new PaintPropertyValue<>("fill-extrusion-vertical-gradient", value);
    }

    /** "rgba(r, g, b, a)" with alpha in 0..1, as the style spec reads it. */
    public static String colorToRgbaString(int color) {
        int a = (color >>> 24) & 0xFF;
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;
        return String.format(Locale.US, "rgba(%d, %d, %d, %s)", r, g, b, trim(a / 255f));
    }

    private static String trim(float alpha) {
        String text = String.format(Locale.US, "%.3f", alpha);
        while (text.endsWith("0")) text = text.substring(0, text.length() - 1);
        return text.endsWith(".") ? text.substring(0, text.length() - 1) : text;
    }
}
