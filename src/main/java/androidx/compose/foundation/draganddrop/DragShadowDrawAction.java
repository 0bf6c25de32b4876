/*
 * Adapts a drag-shadow callback to a Function1 over a draw scope. The opcode picks whether the
 * argument is cast to ContentDrawScope or to the plainer DrawScope. Either way the argument is
 * handed to the same drawDragShadow method and Unit is returned.
 */
package androidx.compose.foundation.draganddrop;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.layer.GraphicsLayer;
import androidx.compose.ui.graphics.layer.GraphicsLayerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DragShadowDrawAction implements Function1 {
    public final int opcode;
    public final CacheDrawScopeDragShadowCallback callback;

    /**
     * Any opcode other than 0 takes the DrawScope branch.
     */
    public DragShadowDrawAction(CacheDrawScopeDragShadowCallback cacheDrawScopeDragShadowCallback, int opcode) {
        this.opcode = opcode;
        this.callback = cacheDrawScopeDragShadowCallback;
    }

    public final Object invoke(Object obj) {
        Unit unit;
        switch (this.opcode) {
            case 0:
                ContentDrawScope contentDrawScope = (ContentDrawScope) obj;
                // The served foundation caches a picture, not a layer: its drawDragShadow draws it.
                this.callback.drawDragShadow(contentDrawScope);
                return Unit.INSTANCE;
            default:
                // ContentDrawScope extends DrawScope, so this branch accepts either kind; an
                // argument of any other type throws ClassCastException.
                DrawScope drawScope = (DrawScope) obj;
                // Without a cached picture the served drawDragShadow throws with its own message.
                this.callback.drawDragShadow(drawScope);
                unit = Unit.INSTANCE;
                return unit;
        }
    }
}
