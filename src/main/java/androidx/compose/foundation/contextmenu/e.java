/*
 * Puts four unrelated three-argument functions behind one class, with the variant chosen at
 * construction picking the branch. The branches build and draw a remembered context menu scope,
 * run a carousel measure step, forward route arguments to RouteSerializerKt.a, and apply a
 * resolved typeface to a span range. The two stored objects carry what each branch captured, and
 * the three call arguments supply the rest.
 */
package androidx.compose.foundation.contextmenu;

import android.graphics.Typeface;
import android.text.Spannable;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.o;
import androidx.compose.material3.carousel.CarouselItemDrawInfoImpl;
import androidx.compose.material3.carousel.Strategy;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.android.style.TypefaceSpan;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Constraints;
import androidx.navigation.NavType;
import androidx.navigation.serialization.RouteBuilder;
import androidx.navigation.serialization.RouteSerializerKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class e implements Function3 {
    /**
     * Values 0 to 2 select their own case, and any other value reaches the typeface branch.
     */
    public final int a;
    /**
     * b and c hold the captured pairs: content and colours for variant 0, strategy provider and
     * shape for 1, map and route builder for 2, and spannable and font resolver for the default
     * branch.
     */
    public final Object b;
    public final Object c;

    public e(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    /**
     * Sets variant 1 and stores only the strategy provider and the shape.
     */
    public e(Function0 strategyProvider, int index, CarouselItemDrawInfoImpl drawInfo, Shape shape) {
        this.a = 1;
        this.b = strategyProvider;
        this.c = shape;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        int variant = this.a;
        Unit unit = Unit.INSTANCE;
        Object second = this.c;
        Object first = this.b;
        switch (variant) {
            case 0: {
                Function1 content = (Function1) first;
                ContextMenuColors contextMenuColors = (ContextMenuColors) second;
                ColumnScope columnScope = (ColumnScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                ContextMenuColors defaultColors = ContextMenuUiKt.a;
                if (composer.z(changed & 1, (changed & 0x11) != 16)) {
                    // The scope is created once and stored through A while the slot still holds
                    // Composer.Companion.a. Later runs reuse the same instance.
                    Object remembered = composer.F();
                    if (remembered == Composer.Companion.a) {
                        remembered = new ContextMenuScope();
                        composer.A(remembered);
                    }
                    ContextMenuScope contextMenuScope = (ContextMenuScope) remembered;
                    // Clearing first means the list a holds only what this run's content adds, not
                    // entries left over from earlier runs.
                    contextMenuScope.a.clear();
                    content.invoke(contextMenuScope);
                    // Once content has filled the scope, its a method is called with the captured
                    // colours.
                    contextMenuScope.a(contextMenuColors, composer, 0);
                } else {
                    composer.k();
                }
                return unit;
            }
            case 1: {
                Function0 strategyProvider = (Function0) first;
                MeasureScope measureScope = (MeasureScope) p1;
                Measurable measurable = (Measurable) p2;
                Constraints constraints = (Constraints) p3;
                // The strategy is fetched from the provider on every measure. When its h flag is
                // false, the branch returns a layout 0 wide and 0 high placed by o(2).
                if (((Strategy) strategyProvider.invoke()).h) {
                    throw null;
                }
                return MeasureScope.U1(measureScope, 0, 0, new o(2));
            }
            case 2: {
                Map map = (Map) first;
                RouteBuilder routeBuilder = (RouteBuilder) second;
                Integer integer = (Integer) p1;
                String str = (String) p2;
                NavType navType = (NavType) p3;
                return RouteSerializerKt.a(map, routeBuilder, integer, str, navType);
            }
            default: {
                Spannable spannable2 = (Spannable) first;
                androidx.compose.ui.text.platform.a_2 fontResolver = (androidx.compose.ui.text.platform.a_2) second;
                SpanStyle spanStyle2 = (SpanStyle) p1;
                int start = (Integer) p2;
                int end = (Integer) p3;
                FontFamily fontFamily = spanStyle2.f;
                FontWeight fontWeight = spanStyle2.c;
                // Missing style parts get fallbacks: weight becomes FontWeight.h, style becomes 0
                // and synthesis becomes 65535. For example, a span with only a family set resolves
                // with FontWeight.h, style 0 and synthesis 65535.
                FontWeight weight = fontWeight == null ? FontWeight.h : fontWeight;
                FontStyle fontStyle = spanStyle2.d;
                int styleValue = fontStyle != null ? fontStyle.a : 0;
                FontStyle cachedFontStyle = new FontStyle(styleValue);
                FontSynthesis fontSynthesis = spanStyle2.e;
                int synthesisValue = fontSynthesis != null ? fontSynthesis.a : 65535;
                // The resolver receives family, weight, style and synthesis, and its result is
                // cast to Typeface.
                Typeface create = (Typeface) fontResolver.invoke(fontFamily, weight, cachedFontStyle,
                        new FontSynthesis(synthesisValue));
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the typeface covers start up to but
                // not including end and does not widen when text is inserted at either edge.
                spannable2.setSpan(new TypefaceSpan(create), start, end, 33);
                return unit;
            }
        }
    }
}
