/*
 * Re-invokes a stored composable with its captured arguments. Each instance fixes a variant, three
 * argument objects and an int of flags. invoke casts the objects to the branch's types and calls
 * the matching composable with the composer it was given. Most branches pass
 * RecomposeScopeImplKt.a(flags | 1) as the last int; case 0 instead passes
 * RecomposeScopeImplKt.a(1) plus the raw flags, and case 8 applies | 1 after the call. The boxed
 * second call argument is only touched as a null check, and every branch returns Unit.
 */
package androidx.compose.foundation.contextmenu;

import android.view.View;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.Arrangement$Start$1;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.layout.FlowRowOverflow;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.material3.ExposedDropdownMenu_androidKt;
import androidx.compose.material3.TooltipState;
import androidx.compose.material3.internal.BasicTooltipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Density;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import com.github.cyvirel.utils.debug.DebugOverlayScreenKt;
import com.mikepenz.aboutlibraries.entity.Library;
import com.mikepenz.aboutlibraries.ui.compose.LibraryColors;
import com.mikepenz.aboutlibraries.ui.compose.m3.SharedLibraries_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class f_2 implements Function2 {
    /**
     * The typed constructors fix variants 0, 1, 2, 7 and 11, and the general one accepts any
     * value. Values 0 to 10 have their own cases, and anything else, including 11, goes to the
     * default branch.
     */
    public final int a;
    /**
     * c, b and e hold the first, second and third captured arguments, and invoke reads them in
     * that order rather than by field letter.
     */
    public final Object c;
    public final Object b;
    public final Object e;
    /**
     * Flags handed on through RecomposeScopeImplKt.a by each branch.
     */
    public final int d;

    /**
     * The flags come first and the variant second: i goes to d and i2 goes to a.
     */
    public f_2(int i, int i2, Object obj, Object obj2, Object obj3) {
        this.a = i2;
        this.c = obj;
        this.b = obj2;
        this.e = obj3;
        this.d = i;
    }

    /**
     * Variant 2, capturing modifier, overflow and content for FlowLayoutKt.b.
     */
    public f_2(Modifier c, FlowRowOverflow b, ComposableLambdaImpl e, int d) {
        this.a = 2;
        Arrangement$Start$1 horizontalArrangement = Arrangement.a;
        Arrangement$Start$1 verticalArrangement = Arrangement.a;
        this.c = c;
        this.b = b;
        this.e = e;
        this.d = d;
    }

    public f_2(ContextMenuColors b, Modifier c, ComposableLambdaImpl e, int d) {
        this.a = 1;
        this.b = b;
        this.c = c;
        this.e = e;
        this.d = d;
    }

    public f_2(TooltipState c, MutableState b, ComposableLambdaImpl e, int d) {
        this.a = 7;
        this.c = c;
        this.b = b;
        this.e = e;
        this.d = d;
    }

    /**
     * Variant 0; only d reaches the stored flags.
     */
    public f_2(Modifier c, ContextMenuColors b, Function1 e, int changed, int d) {
        this.a = 0;
        this.c = c;
        this.b = b;
        this.e = e;
        this.d = d;
    }

    /**
     * Variant 11, served by the default branch: the Library goes in b, the colours in e and the
     * modifier in c.
     */
    public f_2(Library b, LibraryColors e, Modifier c, int d) {
        this.a = 11;
        this.b = b;
        this.e = e;
        this.c = c;
        this.d = d;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int variant = this.a;
        int flags = this.d;
        Unit unit = Unit.INSTANCE;
        Object first = this.c;
        Object third = this.e;
        Object second = this.b;
        switch (variant) {
            case 0: {
                Modifier modifier = (Modifier) first;
                ContextMenuColors contextMenuColors = (ContextMenuColors) second;
                Function1 content = (Function1) third;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Unlike the other branches, this one passes RecomposeScopeImplKt.a(1) and the raw
                // flags as two separate final arguments.
                ContextMenuUiKt.b(modifier, contextMenuColors, content, composer, RecomposeScopeImplKt.a(1), this.d);
                return unit;
            }
            case 1: {
                ContextMenuColors contextMenuColors = (ContextMenuColors) second;
                Modifier modifier = (Modifier) first;
                ComposableLambdaImpl content = (ComposableLambdaImpl) third;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Bit 0 is forced on before RecomposeScopeImplKt.a is applied; for example, flags
                // 6 become 7.
                ContextMenuUiKt.a(contextMenuColors, modifier, content, composer, RecomposeScopeImplKt.a(flags | 1));
                return unit;
            }
            case 2: {
                Modifier modifier = (Modifier) first;
                Arrangement$Start$1 horizontalArrangement = Arrangement.a;
                Arrangement$Start$1 verticalArrangement = Arrangement.a;
                FlowRowOverflow overflow = (FlowRowOverflow) second;
                ComposableLambdaImpl content = (ComposableLambdaImpl) third;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                FlowLayoutKt.b(modifier, overflow, content, composer, RecomposeScopeImplKt.a(flags | 1));
                return unit;
            }
            case 3: {
                TextContextMenuSession session = (TextContextMenuSession) first;
                TextContextMenuDataProvider dataProvider = (TextContextMenuDataProvider) second;
                Function0 function0 = (Function0) third;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                DefaultTextContextMenuDropdownProvider_androidKt.c(session, dataProvider, function0, composer,
                        RecomposeScopeImplKt.a(flags | 1));
                return unit;
            }
            case 4: {
                Modifier modifier = (Modifier) first;
                ProvidableCompositionLocal local = (ProvidableCompositionLocal) second;
                ComposableLambdaImpl content = (ComposableLambdaImpl) third;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                BasicTextContextMenuProviderKt.a(modifier, local, content, composer, RecomposeScopeImplKt.a(flags | 1));
                return unit;
            }
            case 5: {
                OffsetProvider offsetProvider = (OffsetProvider) first;
                Alignment alignment = (Alignment) second;
                ComposableLambdaImpl content = (ComposableLambdaImpl) third;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                AndroidSelectionHandles_androidKt.a(offsetProvider, alignment, content, composer,
                        RecomposeScopeImplKt.a(flags | 1));
                return unit;
            }
            case 6: {
                View anchorView = (View) first;
                Density density = (Density) second;
                Function0 function0 = (Function0) third;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                ExposedDropdownMenu_androidKt.b(anchorView, density, function0, composer,
                        RecomposeScopeImplKt.a(flags | 1));
                return unit;
            }
            case 7: {
                TooltipState state = (TooltipState) first;
                MutableState mutableState = (MutableState) second;
                ComposableLambdaImpl content = (ComposableLambdaImpl) third;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                BasicTooltipKt.c(state, mutableState, content, composer, RecomposeScopeImplKt.a(flags | 1));
                return unit;
            }
            case 8: {
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) first;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // The first captured object is the lambda itself, and the other two are its
                // arguments. Bit 0 is set on the result of RecomposeScopeImplKt.a rather than on
                // its input, so flags 6 give a(6) | 1.
                lambda.h(second, third, composer, RecomposeScopeImplKt.a(flags) | 1);
                return unit;
            }
            case 9: {
                LifecycleOwner lifecycleOwner = (LifecycleOwner) first;
                LifecycleStartStopEffectScope scope = (LifecycleStartStopEffectScope) second;
                Function1 effects = (Function1) third;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                LifecycleEffectKt.b(lifecycleOwner, scope, effects, composer, RecomposeScopeImplKt.a(flags | 1));
                return unit;
            }
            case 10: {
                String str = (String) first;
                String str2 = (String) second;
                Function0 function0 = (Function0) third;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Passes the two captured strings and the callback straight to InfoRow.
                DebugOverlayScreenKt.InfoRow(str, str2, function0, composer, RecomposeScopeImplKt.a(flags | 1));
                return unit;
            }
            // Handles variant 11 from the Library constructor and any other unmatched value.
            default: {
                Library library = (Library) second;
                LibraryColors libraryColors = (LibraryColors) third;
                Modifier modifier = (Modifier) first;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                SharedLibraries_androidKt.a(library, libraryColors, modifier, composer,
                        RecomposeScopeImplKt.a(flags | 1));
                return unit;
            }
        }
    }
}
