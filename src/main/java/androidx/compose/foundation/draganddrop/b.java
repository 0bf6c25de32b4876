/*
 * Bundles many unrelated two-argument callbacks behind one Function2 type, and the final int field
 * a, fixed at construction, picks which branch of invoke runs. The branches fall into a few
 * groups. Some read values from lazy list, grid, staggered grid, text scroller and carousel states
 * and pass them to CollectionsKt.M. Some are composable content lambdas that take a Composer and
 * an int flag word and emit an icon, image or text label. The rest hand their arguments to dialog
 * binders, a directory cleanup helper or a string joiner. The only state written is the vector
 * images cached in static fields of the icon classes.
 */
package androidx.compose.foundation.draganddrop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.Arrangement$Start$1;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.GridItemSpan;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material.icons.filled.KeyboardArrowDownKt;
import androidx.compose.material.icons.filled.RefreshKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.carousel.CarouselPagerState;
import androidx.compose.material3.carousel.CarouselState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.draganddrop.DragAndDropStartTransferScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.graphics.vector.VectorKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.viewbinding.ViewBinding;

import com.github.selnodex.SelnodexManager;
import com.github.cyvirel.base.dialog.view.CommonDialog;
import com.github.cyvirel.base.dialog.view.CommonExitDialog;
import com.github.cyvirel.utils.debug.DebugListItem;
import com.github.cyvirel.utils.debug.DebugOverlayScreenKt;
import com.bridatro.maps.gpslocation.apps.ui.fragments.ai.ChatMessage;
import com.unity3d.services.core.network.domain.CleanupDirectory;

import java.io.File;
import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class b implements Function2 {
    /**
     * Branch selector read at the start of every invoke; it is final, so one instance always runs
     * the same branch.
     */
    public final int a;

    // Ignores the argument and always selects the debug overlay case.
    public b(int i) {
        this.a = 25;
    }

    /**
     * Selects case 0; the drag source node argument is not stored anywhere.
     */
    public /* synthetic */ b(DragAndDropSourceNode dragAndDropSourceNode) {
        this.a = 0;
    }

    /**
     * Takes the case number directly; the byte parameter only tells this overload apart from
     * b(int) and is ignored, so b((byte) 0, 9) runs the text field value branch.
     */
    public /* synthetic */ b(byte b, int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.a;
        // Shared false value used as the else arm of the ternaries below, so each of those
        // expressions reduces to its plain boolean test.
        boolean z = false;
        // Returned by every branch that produces no value of its own.
        Unit unit = Unit.a;
        switch (i) {
            case 0:
                DragAndDropStartTransferScope dragAndDropStartTransferScope = (DragAndDropStartTransferScope) obj;
                Offset offset = (Offset) obj2;
                throw null;
            case 1:
                int intValue = ((Integer) obj).intValue();
                LayoutDirection layoutDirection = (LayoutDirection) obj2;
                Arrangement$Start$1 arrangement$Start$1 = Arrangement.a;
                // Passes a zero first size, the incoming int and the layout direction to
                // Alignment.Companion.m.a and returns whatever that gives.
                return Alignment.Companion.m.a(0, intValue, layoutDirection);
            case 2:
                // Ignores the first argument; reads h() and i() from the LazyListState, boxes both
                // as Integers and passes them in that order to CollectionsKt.M.
                return CollectionsKt.M(Integer.valueOf(((LazyListState) obj2).h()), Integer.valueOf(((LazyListState) obj2).i()));
            case 3:
                ((Integer) obj2).intValue();
                // Every item gets a span of 1 whatever index is passed in; the index is only
                // unboxed, so a null index fails there with NullPointerException.
                GridItemSpan gridItemSpan = new GridItemSpan(1);
                return gridItemSpan;
            case 4:
                // Same shape as the list case, but g() is passed as it is and only h() is boxed.
                return CollectionsKt.M(((LazyGridState) obj2).g(), Integer.valueOf(((LazyGridState) obj2).h()));
            case 5:
                // Both values come from the state's c holder, its b field first and its d field
                // second.
                return CollectionsKt.M(((LazyStaggeredGridState) obj2).c.b, ((LazyStaggeredGridState) obj2).c.d);
            case 6:
                TextFieldScrollerPosition textFieldScrollerPosition = (TextFieldScrollerPosition) obj2;
                // The second value is true only when the orientation state holds
                // Orientation.Vertical; a Horizontal scroller at offset 12.5 gives 12.5 and false.
                return CollectionsKt.M(Float.valueOf(((SnapshotMutableFloatStateImpl) textFieldScrollerPosition.a).a()), Boolean.valueOf((Orientation) ((SnapshotMutableStateImpl) textFieldScrollerPosition.f).getValue() == Orientation.Vertical ? true : z));
            case 7:
                // Three values: l(), then m() passed to RangesKt.b with the bounds -0.5 and 0.5,
                // then the current value of the K state.
                return CollectionsKt.M(((CarouselPagerState) obj2).l(), Float.valueOf(RangesKt.b(((CarouselPagerState) obj2).m(), -0.5f, 0.5f)), ((SnapshotMutableStateImpl) ((CarouselPagerState) obj2).K).getValue());
            case 8:
                // Reads through the CarouselState's a field; unlike the case above, m() is boxed
                // without bounds and o() is the third value.
                return CollectionsKt.M(((CarouselState) obj2).a.l(), Float.valueOf(((CarouselState) obj2).a.m()), ((CarouselState) obj2).a.o());
            case 9:
                TextFieldValue textFieldValue = (TextFieldValue) obj2;
                // The text and the selection are saved separately, the text with the SaversKt.a
                // saver and the selection, rebuilt as a TextRange from field b, with SaversKt.p.
                return CollectionsKt.k(SaversKt.a(textFieldValue.a, SaversKt.a, (SaverScope) obj), SaversKt.a(new TextRange(textFieldValue.b), SaversKt.p, (SaverScope) obj));
            case 10:
                ((Activity) obj).getClass();
                ((Intent) obj2).getClass();
                throw null;
            case 11:
                ((Activity) obj).getClass();
                ((Activity) obj2).getClass();
                throw null;
            case 12:
                Composer composer = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // Decides from the flag word whether to emit: bit 0 goes first, and the second
                // argument is false only when the low two bits equal 2, so flags 2 gives (0,
                // false) and flags 3 gives (1, true).
                if (composer.z(intValue2 & 1, (intValue2 & 3) != 2 ? true : z)) {
                    IconKt.a(PainterResources_androidKt.a(composer, com.github.cyvirel.utils.R.drawable.adh_ic_arrow_back), null, null, 0L, composer, 56, 12);
                    return unit;
                }
                // Reached when composer.z returns false, so nothing is emitted on this call.
                composer.k();
                return unit;
            case 13:
                ((Boolean) obj).booleanValue();
                // Reading the field makes sure SelnodexManager is initialized.
                Lazy lazyInstance = SelnodexManager.lazyInstance;
                ((String) obj2).getClass();
                return unit;
            case 14:
                // Hands the binding and the dialog, in that order, to the plain dialog binder and
                // returns its result.
                return CommonDialog.onBindDialog((ViewBinding) obj, (Dialog) obj2);
            case 15:
                // Same as case 14 but for the exit dialog.
                return CommonExitDialog.onBindDialog((ViewBinding) obj, (Dialog) obj2);
            case 16:
                Composer composer2 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer2.z(1 & intValue3, (intValue3 & 3) != 2 ? true : z)) {
                    // Draws the debug bubble drawable with modifier SizeKt.c and scale
                    // ContentScale.Companion.a.
                    ImageKt.a(PainterResources_androidKt.a(composer2, com.github.cyvirel.utils.R.drawable.adh_debug_bubble_icon), SizeKt.c, null, ContentScale.Companion.a, 0.0f, null, composer2, 25016, 104);
                    return unit;
                }
                composer2.k();
                return unit;
            case 17:
                Composer composer3 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if (composer3.z(1 & intValue4, (intValue4 & 3) != 2 ? true : z)) {
                    ImageVector imageVector = DeleteKt.a;
                    // The vector is built only while the DeleteKt.a cache is empty; the finished
                    // image is stored back there, so later calls reuse it.
                    if (imageVector == null) {
                        // Sized 24 by 24 with a matching 24 by 24 viewport, so path coordinates
                        // map one to one.
                        ImageVector.Builder builder = new ImageVector.Builder("Filled.Delete", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i2 = VectorKt.a;
                        SolidColor solidColor = new SolidColor(Color.b);
                        PathBuilder pathBuilder = new PathBuilder();
                        pathBuilder.f(6.0f, 19.0f);
                        pathBuilder.b(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder.c(8.0f);
                        pathBuilder.b(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        // Some nodes are appended straight to pathBuilder.a, the same list that is
                        // later handed to ImageVector.Builder.c, so they keep their place among
                        // the other segments.
                        ArrayList arrayList = pathBuilder.a;
                        arrayList.add(new PathNode.VerticalTo(7.0f));
                        arrayList.add(new PathNode.HorizontalTo(6.0f));
                        pathBuilder.g(12.0f);
                        // Closes the first subpath before the second one starts at (19, 4).
                        pathBuilder.a();
                        pathBuilder.f(19.0f, 4.0f);
                        pathBuilder.c(-3.5f);
                        pathBuilder.e(-1.0f, -1.0f);
                        pathBuilder.c(-5.0f);
                        pathBuilder.e(-1.0f, 1.0f);
                        arrayList.add(new PathNode.HorizontalTo(5.0f));
                        pathBuilder.g(2.0f);
                        pathBuilder.c(14.0f);
                        arrayList.add(new PathNode.VerticalTo(4.0f));
                        pathBuilder.a();
                        ImageVector.Builder.c(builder, pathBuilder.a, solidColor);
                        imageVector = builder.d();
                        DeleteKt.a = imageVector;
                    }
                    IconKt.b(imageVector, null, null, 0L, composer3, 48, 12);
                    return unit;
                }
                composer3.k();
                return unit;
            case 18:
                Composer composer4 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                if (composer4.z(1 & intValue5, (intValue5 & 3) != 2 ? true : z)) {
                    ImageVector imageVector2 = CloseKt.a;
                    // Same build-once caching as the delete icon, here held in CloseKt.a.
                    if (imageVector2 == null) {
                        ImageVector.Builder builder2 = new ImageVector.Builder("Filled.Close", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i3 = VectorKt.a;
                        SolidColor solidColor2 = new SolidColor(Color.b);
                        PathBuilder pathBuilder2 = new PathBuilder();
                        // Starts at (19, 6.41) and visits eleven more points before closing,
                        // tracing a cross that meets near the centre (12, 12).
                        pathBuilder2.f(19.0f, 6.41f);
                        pathBuilder2.d(17.59f, 5.0f);
                        pathBuilder2.d(12.0f, 10.59f);
                        pathBuilder2.d(6.41f, 5.0f);
                        pathBuilder2.d(5.0f, 6.41f);
                        pathBuilder2.d(10.59f, 12.0f);
                        pathBuilder2.d(5.0f, 17.59f);
                        pathBuilder2.d(6.41f, 19.0f);
                        pathBuilder2.d(12.0f, 13.41f);
                        pathBuilder2.d(17.59f, 19.0f);
                        pathBuilder2.d(19.0f, 17.59f);
                        pathBuilder2.d(13.41f, 12.0f);
                        pathBuilder2.a();
                        ImageVector.Builder.c(builder2, pathBuilder2.a, solidColor2);
                        imageVector2 = builder2.d();
                        CloseKt.a = imageVector2;
                    }
                    IconKt.b(imageVector2, null, null, 0L, composer4, 48, 12);
                    return unit;
                }
                composer4.k();
                return unit;
            case 19:
                Composer composer5 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                if (composer5.z(1 & intValue6, (intValue6 & 3) != 2 ? true : z)) {
                    ImageVector imageVector3 = KeyboardArrowDownKt.a;
                    // Built only while KeyboardArrowDownKt.a is empty, then cached there.
                    if (imageVector3 == null) {
                        ImageVector.Builder builder3 = new ImageVector.Builder("Filled.KeyboardArrowDown", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i4 = VectorKt.a;
                        SolidColor solidColor3 = new SolidColor(Color.b);
                        PathBuilder pathBuilder3 = new PathBuilder();
                        pathBuilder3.f(7.41f, 8.59f);
                        pathBuilder3.d(12.0f, 13.17f);
                        pathBuilder3.e(4.59f, -4.58f);
                        pathBuilder3.d(18.0f, 10.0f);
                        pathBuilder3.e(-6.0f, 6.0f);
                        pathBuilder3.e(-6.0f, -6.0f);
                        pathBuilder3.e(1.41f, -1.41f);
                        pathBuilder3.a();
                        ImageVector.Builder.c(builder3, pathBuilder3.a, solidColor3);
                        imageVector3 = builder3.d();
                        KeyboardArrowDownKt.a = imageVector3;
                    }
                    IconKt.b(imageVector3, null, null, 0L, composer5, 48, 12);
                    return unit;
                }
                composer5.k();
                return unit;
            case 20:
                Composer composer6 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                if (composer6.z(1 & intValue7, (intValue7 & 3) != 2 ? true : z)) {
                    // Fixed label text; apart from the composer and flags, the arguments are all
                    // zero or null.
                    TextKt.d("Debug Premium", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 6, 0, 262142);
                    return unit;
                }
                composer6.k();
                return unit;
            case 21:
                Composer composer7 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                if (composer7.z(1 & intValue8, (intValue8 & 3) != 2 ? true : z)) {
                    TextKt.d("Force Ads Real ID", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 6, 0, 262142);
                    return unit;
                }
                composer7.k();
                return unit;
            case 22:
                Composer composer8 = (Composer) obj;
                int intValue9 = ((Integer) obj2).intValue();
                if (composer8.z(1 & intValue9, (intValue9 & 3) != 2 ? true : z)) {
                    TextKt.d("Save Log File", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 6, 0, 262142);
                    return unit;
                }
                composer8.k();
                return unit;
            case 23:
                Composer composer9 = (Composer) obj;
                int intValue10 = ((Integer) obj2).intValue();
                if (composer9.z(1 & intValue10, (intValue10 & 3) != 2 ? true : z)) {
                    ImageVector imageVector4 = RefreshKt.a;
                    // Same caching pattern, held in RefreshKt.a.
                    if (imageVector4 == null) {
                        ImageVector.Builder builder4 = new ImageVector.Builder("Filled.Refresh", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i5 = VectorKt.a;
                        SolidColor solidColor4 = new SolidColor(Color.b);
                        PathBuilder pathBuilder4 = new PathBuilder();
                        pathBuilder4.f(17.65f, 6.35f);
                        // This first curve is absolute and is added to the node list directly,
                        // while most of the curves that follow are relative.
                        PathNode.CurveTo curveTo = new PathNode.CurveTo(16.2f, 4.9f, 14.21f, 4.0f, 12.0f, 4.0f);
                        ArrayList arrayList2 = pathBuilder4.a;
                        arrayList2.add(curveTo);
                        pathBuilder4.b(-4.42f, 0.0f, -7.99f, 3.58f, -7.99f, 8.0f);
                        arrayList2.add(new PathNode.RelativeReflectiveCurveTo(3.57f, 8.0f, 7.99f, 8.0f));
                        pathBuilder4.b(3.73f, 0.0f, 6.84f, -2.55f, 7.73f, -6.0f);
                        pathBuilder4.c(-2.08f);
                        pathBuilder4.b(-0.82f, 2.33f, -3.04f, 4.0f, -5.65f, 4.0f);
                        pathBuilder4.b(-3.31f, 0.0f, -6.0f, -2.69f, -6.0f, -6.0f);
                        arrayList2.add(new PathNode.RelativeReflectiveCurveTo(2.69f, -6.0f, 6.0f, -6.0f));
                        pathBuilder4.b(1.66f, 0.0f, 3.14f, 0.69f, 4.22f, 1.78f);
                        pathBuilder4.d(13.0f, 11.0f);
                        pathBuilder4.c(7.0f);
                        arrayList2.add(new PathNode.VerticalTo(4.0f));
                        pathBuilder4.e(-2.35f, 2.35f);
                        pathBuilder4.a();
                        ImageVector.Builder.c(builder4, pathBuilder4.a, solidColor4);
                        imageVector4 = builder4.d();
                        RefreshKt.a = imageVector4;
                    }
                    IconKt.b(imageVector4, null, null, 0L, composer9, 48, 12);
                    return unit;
                }
                composer9.k();
                return unit;
            case 24:
                Composer composer10 = (Composer) obj;
                int intValue11 = ((Integer) obj2).intValue();
                if (composer10.z(intValue11 & 1, (intValue11 & 3) != 2 ? true : z)) {
                    // Unlike the plain labels, this one sets FontWeight.j and takes style h from
                    // MaterialTheme.c(composer10).
                    TextKt.d("Debug/preRelease", null, 0L, 0L, FontWeight.j, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.c(composer10).h, composer10, 1572870, 0, 131006);
                    return unit;
                }
                composer10.k();
                return unit;
            case 25:
                ((Integer) obj2).intValue();
                // Runs no flag check here and passes RecomposeScopeImplKt.a(1) instead of the
                // caller's flags, which are only unboxed.
                DebugOverlayScreenKt.showEmptyEventsMessage((Composer) obj, RecomposeScopeImplKt.a(1));
                return unit;
            case 26:
                int intValue12 = ((Integer) obj).intValue();
                DebugListItem debugListItem = (DebugListItem) obj2;
                debugListItem.getClass();
                // Builds title_timestamp_info in a StringBuilder, e.g. title "Ad", timestamp 5 and
                // info "x" give "Ad_5_x", then passes it with the index and "_" to c_2.f.
                return androidx.core.view.c_2.f(intValue12, "_", new StringBuilder().append(debugListItem.title).append("_").append(debugListItem.timestamp).append("_").append(debugListItem.info));
            case 27:
                ((Integer) obj).intValue();
                ((ChatMessage.Ai) obj2).getClass();
                // The index is only unboxed and the message only null-checked; nothing else
                // happens and Unit is returned.
                return unit;
            case 28:
                // Hands the pair and the file straight to CleanupDirectory.a and returns its
                // result.
                return CleanupDirectory.a((Pair) obj, (File) obj2);
            default:
                // Joins coroutine context elements into a comma-separated description.
                String joined = (String) obj;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                joined.getClass();
                element.getClass();
                // An empty accumulator yields only the element's text, so folding A and then B
                // gives "A" and then "A, B".
                return joined.length() == 0 ? element.toString() : joined + ", " + element;
        }
    }
}
