// Stand-in for the MapLibre Android SDK's renderer-backed classes (org.maplibre.gl:android-sdk), whose
// native renderer cannot run on the JVM: a FillExtrusionLayer.
package org.maplibre.android.style.layers;

import org.maplibre.android.style.expressions.Expression;

public class FillExtrusionLayer extends Layer {
    public FillExtrusionLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public FillExtrusionLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }

    public FillExtrusionLayer withSourceLayer(String sourceLayer) {
        setSourceLayer(sourceLayer);
        return this;
    }

    public FillExtrusionLayer withFilter(Expression filter) {
        setFilter(filter);
        return this;
    }
}
