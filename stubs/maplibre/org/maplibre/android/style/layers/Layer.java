// Stand-in for the MapLibre Android SDK's renderer-backed classes (org.maplibre.gl:android-sdk), whose
// native renderer cannot run on the JVM: a style layer.
package org.maplibre.android.style.layers;

import org.json.JSONArray;
import org.json.JSONObject;
import org.maplibre.android.style.expressions.Expression;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** A style layer: its id, source, zoom range, filter and the layout and paint values set on it. */
public abstract class Layer {
    private final String id;
    private final String sourceId;
    private final Map<String, PropertyValue<?>> properties = new LinkedHashMap<>();
    private String sourceLayer;
    private Expression filter;
    private float minZoom = 0f;
    private float maxZoom = 24f;
    private Runnable onChange;

    protected Layer(String id, String sourceId) {
        this.id = id;
        this.sourceId = sourceId;
    }

    public String getId() {
        return id;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setProperties(PropertyValue<?>... properties) {
        for (PropertyValue<?> property : properties) {
            // Values stay only in this map, with a repeated name replacing the earlier value,
            // whereas the real SDK passes each value to its native style.
            this.properties.put(property.name, property);
        }
        changed();
    }

    /** The value set under the name, or null. */
    public PropertyValue<?> getProperty(String name) {
        return properties.get(name);
    }

    @SuppressWarnings("unchecked")
    public PropertyValue<String> getVisibility() {
        PropertyValue<?> visibility = properties.get("visibility");
        return visibility != null ? (PropertyValue<String>) visibility : new LayoutPropertyValue<>("visibility", Property.VISIBLE);
    }

    public float getMinZoom() {
        return minZoom;
    }

    public void setMinZoom(float zoom) {
        this.minZoom = zoom;
        changed();
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(float zoom) {
        this.maxZoom = zoom;
        changed();
    }

    public String getSourceLayer() {
        return sourceLayer;
    }

    public void setSourceLayer(String sourceLayer) {
        this.sourceLayer = sourceLayer;
        changed();
    }

    public Expression getFilter() {
        return filter;
    }

    public void setFilter(Expression filter) {
        this.filter = filter;
        changed();
    }

    /** The style that holds this layer hears of its changes (null when removed). */
    public final void attach(Runnable onChange) {
        this.onChange = onChange;
    }

    private void changed() {
        Runnable callback = onChange;
        if (callback != null) {
            callback.run();
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + id + ", source=" + sourceId + ", " + properties.values() + ")";
    }

    /** A layer of a style JSON, as the style's own JSON describes it. */
    public static Layer fromJson(JSONObject spec) {
        String id = spec.optString("id");
        String source = spec.has("source") ? spec.optString("source") : null;
        String type = spec.optString("type");
        Layer layer;
        switch (type) {
            case "symbol":
                layer = new SymbolLayer(id, source);
                break;
            case "line":
                layer = new LineLayer(id, source);
                break;
            case "fill":
                layer = new FillLayer(id, source);
                break;
            case "fill-extrusion":
                layer = new FillExtrusionLayer(id, source);
                break;
            default:
                layer = new JsonLayer(id, source, type);
                break;
        }
        // Parsed fields are assigned directly, so no change callback fires; the real SDK reads
        // style layers from its native style rather than from JSON.
        if (spec.has("source-layer")) layer.sourceLayer = spec.optString("source-layer");
        if (spec.has("minzoom")) layer.minZoom = (float) spec.optDouble("minzoom");
        if (spec.has("maxzoom")) layer.maxZoom = (float) spec.optDouble("maxzoom");
        JSONArray filter = spec.optJSONArray("filter");
        if (filter != null) layer.filter = Expression.raw(filter.toString());
        readProperties(layer, spec.optJSONObject("layout"), true);
        readProperties(layer, spec.optJSONObject("paint"), false);
        return layer;
    }

    private static void readProperties(Layer layer, JSONObject values, boolean layout) {
        if (values == null) return;
        Iterator<String> names = values.keys();
        while (names.hasNext()) {
            String name = names.next();
            Object value = values.opt(name);
            if (value instanceof JSONArray) value = Expression.raw(value.toString());
            layer.properties.put(name, layout ? new LayoutPropertyValue<>(name, value) : new PaintPropertyValue<>(name, value));
        }
    }

    /** A style JSON layer of a type the stand-in has no class for (background, raster, circle ...). */
    static final class JsonLayer extends Layer {
        final String type;

        JsonLayer(String id, String sourceId, String type) {
            super(id, sourceId);
            this.type = type;
        }
    }
}
