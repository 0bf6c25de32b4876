// Stand-in for the MapLibre Android SDK's renderer-backed classes (org.maplibre.gl:android-sdk), whose
// native renderer cannot run on the JVM: a layer property value.
package org.maplibre.android.style.layers;

import org.maplibre.android.style.expressions.Expression;

/** A named property and its value (a constant or an expression). */
public class PropertyValue<T> {
    public final String name;
    public final T value;

    public PropertyValue(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public boolean isNull() {
        return value == null;
    }

    public boolean isExpression() {
        return value instanceof Expression;
    }

    public Expression getExpression() {
        return isExpression() ? (Expression) value : null;
    }

    public boolean isValue() {
        return !isNull() && !isExpression();
    }

    public T getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.format("%s: %s", name, value);
    }
}
