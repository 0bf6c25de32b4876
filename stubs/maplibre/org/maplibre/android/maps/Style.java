// Stand-in for the MapLibre Android SDK's renderer-backed classes (org.maplibre.gl:android-sdk), whose
// native renderer cannot run on the JVM: the map style (sources, layers, images).
package org.maplibre.android.maps;

import android.graphics.Bitmap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.android.style.sources.Source;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A style parsed from its JSON: its sources and layers (in drawing order) and the images added to
 * it. Everything the code adds or removes is kept here and given back.
 */
public class Style {
    private final Builder builder;
    private final MapLibreMap map;
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final List<Layer> layers = new ArrayList<>();
    private final Map<String, Bitmap> images = new HashMap<>();
    private boolean fullyLoaded;
    /** The style JSON's background colour (its first background layer), drawn by the stand-in's MapView. */
    String backgroundColor;

    Style(Builder builder, MapLibreMap map) {
        this.builder = builder;
        this.map = map;
    }

    /** Reads the style JSON's sources and layers. */
    void load() throws Exception {
        String json = builder.getJson();
        // A style built only from a URI has no JSON here, so it is marked fully loaded with no
        // sources or layers. This stub never fetches the URI, while the real SDK downloads and
        // parses that style.
        if (json != null) {
            JSONObject root = new JSONObject(json);
            JSONObject jsonSources = root.optJSONObject("sources");
            if (jsonSources != null) {
                Iterator<String> ids = jsonSources.keys();
                while (ids.hasNext()) {
                    String id = ids.next();
                    JSONObject spec = jsonSources.getJSONObject(id);
                    Source source;
                    if ("geojson".equals(spec.optString("type"))) {
                        GeoJsonSource geoJsonSource = new GeoJsonSource(id);
                        Object data = spec.opt("data");
                        // Only inline GeoJSON objects are loaded. A data value given as a URL
                        // string is ignored here, whereas the real GeoJSON source fetches it.
                        if (data instanceof JSONObject) {
                            geoJsonSource.setGeoJson(data.toString());
                        }
                        source = geoJsonSource;
                    } else {
                        source = new JsonSource(id, spec.optString("type"));
                    }
                    addSource(source);
                }
            }
            JSONArray jsonLayers = root.optJSONArray("layers");
            if (jsonLayers != null) {
                for (int i = 0; i < jsonLayers.length(); i++) {
                    JSONObject spec = jsonLayers.getJSONObject(i);
                    JSONObject paint = spec.optJSONObject("paint");
                    if (backgroundColor == null && "background".equals(spec.optString("type")) && paint != null) {
                        backgroundColor = paint.optString("background-color", null);
                    }
                    addLayer(Layer.fromJson(spec));
                }
            }
        }
        fullyLoaded = true;
    }

    /** Called when the map switches to another style: this one is no longer valid. */
    void clear() {
        fullyLoaded = false;
    }

    public boolean isFullyLoaded() {
        return fullyLoaded;
    }

    public String getJson() {
        return builder.getJson();
    }

    public String getUri() {
        return builder.getUri();
    }

    void changed() {
        map.onStyleChanged();
    }

    // ---- sources ----

    public List<Source> getSources() {
        return new ArrayList<>(sources.values());
    }

    public void addSource(Source source) {
        if (sources.containsKey(source.getId())) {
            throw new CannotAddSourceException("Source " + source.getId() + " already exists");
        }
        sources.put(source.getId(), source);
        source.attach(this::changed);
        changed();
    }

    public Source getSource(String id) {
        return sources.get(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends Source> T getSourceAs(String sourceId) {
        return (T) sources.get(sourceId);
    }

    public boolean removeSource(String sourceId) {
        for (Layer layer : layers) {
            if (sourceId.equals(layer.getSourceId())) {
                throw new CannotRemoveSourceException("Source " + sourceId + " is in use by layer " + layer.getId());
            }
        }
        Source removed = sources.remove(sourceId);
        if (removed != null) {
            removed.attach(null);
            changed();
        }
        return removed != null;
    }

    public boolean removeSource(Source source) {
        return removeSource(source.getId());
    }

    // ---- layers ----

    public List<Layer> getLayers() {
        return Collections.unmodifiableList(new ArrayList<>(layers));
    }

    public Layer getLayer(String id) {
        for (Layer layer : layers) {
            if (layer.getId().equals(id)) {
                return layer;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends Layer> T getLayerAs(String layerId) {
        return (T) getLayer(layerId);
    }

    public void addLayer(Layer layer) {
        addLayerAt(layer, layers.size());
    }

    public void addLayerAbove(Layer layer, String above) {
        int index = indexOf(above);
        addLayerAt(layer, index < 0 ? layers.size() : index + 1);
    }

    public void addLayerBelow(Layer layer, String below) {
        int index = indexOf(below);
        addLayerAt(layer, index < 0 ? layers.size() : index);
    }

    public void addLayerAt(Layer layer, int index) {
        if (getLayer(layer.getId()) != null) {
            throw new CannotAddLayerException("Layer " + layer.getId() + " already exists");
        }
        layers.add(Math.max(0, Math.min(index, layers.size())), layer);
        layer.attach(this::changed);
        changed();
    }

    public boolean removeLayer(String layerId) {
        Layer layer = getLayer(layerId);
        return layer != null && removeLayer(layer);
    }

    public boolean removeLayer(Layer layer) {
        boolean removed = layers.remove(layer);
        if (removed) {
            layer.attach(null);
            changed();
        }
        return removed;
    }

    private int indexOf(String layerId) {
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i).getId().equals(layerId)) {
                return i;
            }
        }
        return -1;
    }

    // ---- images ----

    public void addImage(String name, Bitmap image) {
        images.put(name, image);
        changed();
    }

    /**
     * The sdf flag is ignored, so the image is stored as a plain one. The real SDK keeps it as a
     * signed-distance-field image that an icon colour can tint.
     */
    public void addImage(String name, Bitmap bitmap, boolean sdf) {
        addImage(name, bitmap);
    }

    public void removeImage(String name) {
        images.remove(name);
        changed();
    }

    public Bitmap getImage(String id) {
        return images.get(id);
    }

    /** The style's source for a map's JSON source that the stand-in does not model (vector, raster ...). */
    private static final class JsonSource extends Source {
        private final String type;

        JsonSource(String id, String type) {
            super(id);
            this.type = type;
        }

        @Override
        public String toString() {
            return "Source(" + getId() + ", " + type + ")";
        }
    }

    public static class CannotAddSourceException extends RuntimeException {
        public CannotAddSourceException(String message) {
            super(message);
        }
    }

    public static class CannotRemoveSourceException extends RuntimeException {
        public CannotRemoveSourceException(String message) {
            super(message);
        }
    }

    public static class CannotAddLayerException extends RuntimeException {
        public CannotAddLayerException(String message) {
            super(message);
        }
    }

    /** What to load: a style JSON or a style URL. */
    public static class Builder {
        private String styleJson;
        private String styleUri;

        public Builder fromJson(String styleJson) {
            this.styleJson = styleJson;
            return this;
        }

        public Builder fromUri(String url) {
            this.styleUri = url;
            return this;
        }

        public String getJson() {
            return styleJson;
        }

        public String getUri() {
            return styleUri;
        }
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }
}
