package androidx.compose.foundation.draganddrop;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.layer.GraphicsLayer;
import androidx.compose.ui.graphics.layer.GraphicsLayerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Draws the drag shadow from the layer cached in callback.a. Opcode 0 draws into a
 * ContentDrawScope, and any other value into a plain DrawScope.
 */
public final class DragShadowDrawAction implements Function1 {
    public final int opcode;
    public final CacheDrawScopeDragShadowCallback callback;

    public DragShadowDrawAction(CacheDrawScopeDragShadowCallback cacheDrawScopeDragShadowCallback, int opcode) {
        this.opcode = opcode;
        this.callback = cacheDrawScopeDragShadowCallback;
    }

    public final Object invoke(Object obj) {
        Unit unit;
        switch (this.opcode) {
            case 0:
                ContentDrawScope contentDrawScope = (ContentDrawScope) obj;
                GraphicsLayer graphicsLayer = this.callback.a;
                // Throws NullPointerException before drawing if no layer has been cached yet.
                graphicsLayer.getClass();
                GraphicsLayerKt.drawLayer(contentDrawScope, graphicsLayer);
                return Unit.INSTANCE;
            default:
                DrawScope drawScope = (DrawScope) obj;
                GraphicsLayer graphicsLayer2 = this.callback.a;
                // Without a cached layer nothing is drawn. The message is handed on and null is
                // returned instead of Unit.
                if (graphicsLayer2 != null) {
                    GraphicsLayerKt.drawLayer(drawScope, graphicsLayer2);
                    unit = Unit.INSTANCE;
                } else {
                    okhttp3.a_2.j("No cached drag shadow. Check if the drag source node was rendered first");
                    unit = null;
                }
                return unit;
        }
    }
}
