/*
 * Selects one of several behaviours behind one three-argument function, using the int given to the
 * constructor. The behaviours are composable bodies for menu pieces and text, two measure blocks
 * that inset a child, an onboarding view binding inflater, and a map camera update driven by
 * navigation state. Each call reads the variant, casts the three boxed arguments to the types that
 * branch expects, and returns Unit or the value the branch built. Because the variant is fixed at
 * construction, arguments of the wrong type fail at the casts with ClassCastException.
 */
package androidx.compose.foundation.contextmenu;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.foundation.text.selection.TextSelectionColors;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.internal.AccessibilityUtilKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.ConstraintsKt;

import com.github.cyvirel.base.databinding.CommonOnboardingBinding;
import com.github.cyvirel.pirimap.data.navigation.PiriNavigationMapBehavior;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;

public final class b implements Function3 {
    /**
     * Variant selector read by invoke. Values 0 to 9 pick their own case, and any other value
     * falls to the default branch that shows "Copy".
     */
    public final int a;

    public b(int i) {
        a = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        int variant = this.a;
        Modifier.Companion companion = Modifier.Companion.a;
        Unit unit = Unit.INSTANCE;

        switch (variant) {
            case 0: {
                ContextMenuColors contextMenuColors = (ContextMenuColors) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                // The colors slot is filled only when the caller left it at zero: 4 if composer.o
                // returns true, else 2.
                if ((changed & 6) == 0) {
                    changed |= composer.o(contextMenuColors) ? 4 : 2;
                }
                // The second argument to z is false only when the masked flags equal 18, that is,
                // bits 1 and 4 are set and bit 0 is clear. In that case composer.k runs instead of
                // the body.
                if (composer.z(changed & 1, (changed & 0x13) != 18)) {
                    // Draws an empty Box whose modifier chain starts from the companion. The chain
                    // is a padding helper given 0 and ContextMenuSpec.l, then SizeKt.a, a size of
                    // ContextMenuSpec.k, and a background taken from the colors' c field with a
                    // rectangle shape.
                    BoxKt.a(BackgroundKt.b(SizeKt.c(PaddingKt.h(companion, 0.0f, ContextMenuSpec.l, 1).s0(SizeKt.a),
                            ContextMenuSpec.k), contextMenuColors.c, RectangleShapeKt.a), composer, 0);
                } else {
                    composer.k();
                }
                return unit;
            }
            case 1: {
                Modifier modifier = (Modifier) p1;
                Composer composer = (Composer) p2;
                ((Integer) p3).getClass();
                float handleDimension = AndroidCursorHandle_androidKt.a;
                // This p call is paired with the m call made just before the result is returned,
                // and this branch has no path that skips m.
                composer.p(-2126899193);
                long selectionColor = ((TextSelectionColors) composer.x(TextSelectionColorsKt.a)).a;
                boolean colorChanged = composer.t(selectionColor);
                Object remembered = composer.F();
                // A new d object is built from the current selection colour and stored with A when
                // t returns true or the slot still holds Composer.Companion.a. Otherwise the
                // stored object is reused, so the draw lambda is rebuilt only when the colour
                // changes.
                if (colorChanged || remembered == Composer.Companion.a) {
                    remembered = new androidx.compose.foundation.text.d(selectionColor, 0);
                    composer.A(remembered);
                }
                Modifier result = modifier.s0(DrawModifierKt.c(companion, (Function1) remembered));
                composer.m();
                return result;
            }
            case 2: {
                Function2 function2 = (Function2) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                // Cases 2 to 4 share one body. Each records the content function's slot through H,
                // then passes changed & 0xe, the slot bits without bit 0, to the function. For
                // example, changed 0 with H true becomes 4, and the function receives 4.
                if ((changed & 6) == 0) {
                    changed |= composer.H(function2) ? 4 : 2;
                }
                if (composer.z(changed & 1, (changed & 0x13) != 18)) {
                    function2.invoke(composer, changed & 0xe);
                } else {
                    composer.k();
                }
                return unit;
            }
            case 3: {
                Function2 function22 = (Function2) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                if ((changed & 6) == 0) {
                    changed |= composer.H(function22) ? 4 : 2;
                }
                if (composer.z(changed & 1, (changed & 0x13) != 18)) {
                    function22.invoke(composer, changed & 0xe);
                } else {
                    composer.k();
                }
                return unit;
            }
            case 4: {
                Function2 function23 = (Function2) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                if ((changed & 6) == 0) {
                    changed |= composer.H(function23) ? 4 : 2;
                }
                if (composer.z(changed & 1, (changed & 0x13) != 18)) {
                    function23.invoke(composer, changed & 0xe);
                } else {
                    composer.k();
                }
                return unit;
            }
            case 5: {
                MeasureScope measureScope = (MeasureScope) p1;
                Measurable measurable = (Measurable) p2;
                Constraints constraints = (Constraints) p3;
                // The AccessibilityUtilKt.a inset is converted with y1, and twice that amount is
                // given to ConstraintsKt.i as its first value. The reported width is placeable.a
                // minus that doubled inset, and the height is taken as is. For example, an inset
                // of 6 gives 12, so a placeable.a of 120 yields a width of 108.
                int inset = measureScope.y1(AccessibilityUtilKt.a);
                long j2 = constraints.a;
                int doubleInset = inset * 2;
                Placeable placeable = measurable.X(ConstraintsKt.i(doubleInset, 0, j2));
                int height = placeable.b_3;
                int width = placeable.a - doubleInset;
                // The placement object gets the inset, selector 1 and the placeable, and I1
                // receives the width, height, MapsKt.b() and this placement.
                androidx.compose.material3.internal.e placement = new androidx.compose.material3.internal.e(inset, 1,
                        placeable);
                return measureScope.I1(width, height, MapsKt.b(), placement);
            }
            case 6: {
                MeasureScope measureScope = (MeasureScope) p1;
                Measurable measurable = (Measurable) p2;
                Constraints constraints = (Constraints) p3;
                // Counterpart of case 5 along the other axis. The doubled inset goes to
                // ConstraintsKt.i as its second value and is taken off placeable.b_3, and the
                // placement gets selector 0. For example, an inset of 4 and a b_3 of 50 give a
                // height of 42.
                int inset = measureScope.y1(AccessibilityUtilKt.b);
                long j2 = constraints.a;
                int doubleInset = inset * 2;
                Placeable placeable = measurable.X(ConstraintsKt.i(0, doubleInset, j2));
                int height = placeable.b_3 - doubleInset;
                int width = placeable.a;
                androidx.compose.material3.internal.e placement = new androidx.compose.material3.internal.e(inset, 0,
                        placeable);
                return measureScope.I1(width, height, MapsKt.b(), placement);
            }
            case 7: {
                LayoutInflater layoutInflater = (LayoutInflater) p1;
                ViewGroup viewGroup = (ViewGroup) p2;
                boolean booleanValue2 = (Boolean) p3;
                // These getClass calls act as null checks on the inflater and on the returned
                // binding, throwing NullPointerException on null.
                layoutInflater.getClass();
                CommonOnboardingBinding inflate = CommonOnboardingBinding.inflate(layoutInflater, viewGroup,
                        booleanValue2);
                inflate.getClass();
                return inflate;
            }
            case 8: {
                Double d = (Double) p1;
                double latitude = d;
                Double d2 = (Double) p2;
                double longitude = d2;
                double bearing = (Double) p3;
                MapLibreMap mapLibreMap = PiriNavigationMapBehavior.map;
                // The camera moves only while a map is set, navigation is on and the user has not
                // panned. Otherwise nothing changes and Unit is returned.
                if (mapLibreMap != null && PiriNavigationMapBehavior.navigating && !PiriNavigationMapBehavior.userPanned) {
                    PiriNavigationMapBehavior.lastPitch = d;
                    PiriNavigationMapBehavior.lastBearing = d2;
                    PiriNavigationMapBehavior.targetBearing = bearing;
                    double zoom = PiriNavigationMapBehavior.defaultZoom;
                    CameraPosition.Builder builder = new CameraPosition.Builder();
                    builder.b = new LatLng(latitude, longitude);
                    builder.a(bearing);
                    builder.d = zoom;
                    // The clamp of the constant 55 into the range 0 to 60 always yields 55, so c
                    // is 55 on every update.
                    builder.c = Math.max(0.0d, Math.min(60.0d, 55.0d));
                    // The camera is built at (latitude, longitude), with the third argument passed
                    // through builder.a and defaultZoom placed in d. It is then handed to
                    // mapLibreMap.t through CameraUpdateFactory.a.
                    mapLibreMap.t(CameraUpdateFactory.a(builder.b()));
                }
                return unit;
            }
            case 9: {
                RowScope rowScope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                rowScope.getClass();
                // The second argument to z is false only when bit 4 is set and bit 0 is clear.
                // Otherwise a fixed title is shown using MaterialTheme's f style.
                if (composer.z(changed & 1, (changed & 0x11) != 16)) {
                    TextKt.d("Applovin Debugger", null, MaterialTheme.a(composer).f, 0L, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 6, 0, 262138);
                } else {
                    composer.k();
                }
                return unit;
            }
            // Reached by any variant other than 0 to 9. It shows "Copy" with default styling and
            // is guarded the same way as case 9.
            default: {
                RowScope rowScope2 = (RowScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                rowScope2.getClass();
                if (composer.z(changed & 1, (changed & 0x11) != 16)) {
                    TextKt.d("Copy", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 262142);
                } else {
                    composer.k();
                }
                return unit;
            }
        }
    }
}
