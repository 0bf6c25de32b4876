// Stand-in for the MapLibre Android SDK's renderer-backed classes (org.maplibre.gl:android-sdk), whose
// native renderer cannot run on the JVM: a GeoJSON source.
package org.maplibre.android.style.sources;

import org.maplibre.android.style.expressions.Expression;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;
import org.maplibre.geojson.Geometry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Keeps the GeoJSON last set on it and gives its features back. */
public class GeoJsonSource extends Source {
    private String geoJson;
    private List<Feature> features = Collections.emptyList();

    public GeoJsonSource(String id) {
        super(id);
    }

    public GeoJsonSource(String id, String geoJson) {
        super(id);
        setGeoJson(geoJson);
    }

    public GeoJsonSource(String id, FeatureCollection features) {
        super(id);
        setGeoJson(features);
    }

    public GeoJsonSource(String id, Feature feature) {
        super(id);
        setGeoJson(feature);
    }

    public GeoJsonSource(String id, Geometry geometry) {
        super(id);
        setGeoJson(geometry);
    }

    /** Parses a FeatureCollection, a Feature or a bare geometry. */
    public void setGeoJson(String json) {
        List<Feature> parsed;
        if (json == null || json.trim().isEmpty()) {
            parsed = Collections.emptyList();
        } else if (json.contains("\"FeatureCollection\"")) {
            List<Feature> list = FeatureCollection.fromJson(json).features();
            parsed = list != null ? list : Collections.emptyList();
        } else if (json.contains("\"Feature\"")) {
            parsed = Collections.singletonList(Feature.fromJson(json));
        } else {
            parsed = Collections.singletonList(
                    Feature.fromJson("{\"type\":\"Feature\",\"properties\":{},\"geometry\":" + json + "}"));
        }
        this.geoJson = json;
        this.features = new ArrayList<>(parsed);
        changed();
    }

    public void setGeoJson(FeatureCollection featureCollection) {
        this.geoJson = featureCollection.toJson();
        List<Feature> list = featureCollection.features();
        this.features = list != null ? new ArrayList<>(list) : Collections.emptyList();
        changed();
    }

    public void setGeoJson(Feature feature) {
        this.geoJson = feature.toJson();
        this.features = Collections.singletonList(feature);
        changed();
    }

    public void setGeoJson(Geometry geometry) {
        setGeoJson(Feature.fromGeometry(geometry));
    }

    /** The GeoJSON text last set (null before any). */
    public String getGeoJson() {
        return geoJson;
    }

    /** The source's features; the filter is not evaluated by the stand-in. */
    public List<Feature> querySourceFeatures(Expression filter) {
        return Collections.unmodifiableList(features);
    }
}
