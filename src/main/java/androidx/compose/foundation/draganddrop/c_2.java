/*
 * Wraps two one-argument callbacks in one Function1. Field a chooses the branch and field b holds
 * the object that branch acts on. Branch 0 draws a drag shadow from a graphics layer cached on a
 * DragSourceNodeWithDefaultPainter, and any other value forwards a pointer offset to a
 * DragAndDropStartDetectorScope.
 */
package androidx.compose.foundation.draganddrop;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.layer.GraphicsLayer;
import androidx.compose.ui.graphics.layer.GraphicsLayerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class c_2 implements Function1 {
    public final int a;
    /**
     * Its expected type depends on a, and a mismatched pair fails with ClassCastException inside
     * invoke.
     */
    public final Object b;

    public /* synthetic */ c_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.a;
        Unit unit = Unit.a;
        switch (i) {
            case 0:
                DragSourceNodeWithDefaultPainter dragSourceNodeWithDefaultPainter = (DragSourceNodeWithDefaultPainter) this.b;
                DrawScope drawScope = (DrawScope) obj;
                // Needs the layer in q.a to be set before this runs; when it is null, nothing is
                // drawn, the message goes to okhttp3.a_2.j and invoke returns null instead of
                // Unit.
                GraphicsLayer graphicsLayer = dragSourceNodeWithDefaultPainter.q.a;
                Unit unit2 = null;
                if (graphicsLayer != null) {
                    GraphicsLayerKt.a(drawScope, graphicsLayer);
                    unit2 = Unit.a;
                } else {
                    okhttp3.a_2.j("No cached drag shadow. Check if the drag source node was rendered first");
                }
                return unit2;
            // Any value other than 0 lands here and passes the offset's packed a field to the
            // scope's i method.
            default:
                ((DragAndDropStartDetectorScope) this.b).i(((Offset) obj).a);
                return unit;
        }
    }
}
