/*
 * Lays out the debug panel body as a column that fills the area inside the PaddingValues it
 * receives. In order it shows the flags section, the list section, a button, and then either a
 * grid of firstList or a lazy list of secondList, chosen by the current list type. Flag values
 * come from DebugPanelState's snapshot states. Each callback handed to a section is rebuilt only
 * when its inputs' checks report a change; otherwise the stored object is reused. Every object
 * read back through composer.F() is cast to the function type its consumer expects, so the object
 * stored for each slot must keep that type.
 */
package com.github.cyvirel.utils.debug;

import android.content.Context;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.lazy.grid.LazyGridDslKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.DividerKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion$Empty$1;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import com.github.cyvirel.pirimap.data.navigation.ActionDispatcher;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class DebugPanelColumnContent implements Function3<PaddingValues, Composer, Integer, Unit> {
    public final Context $context;
    public final boolean $firstFlag;
    public final List<?> $firstList;
    public final boolean $secondFlag;
    public final List<?> $secondList;
    public final DebugPanelState $state;
    public final Function1<? super Boolean, Unit> $onToggleFirst;
    public final Function1<? super Boolean, Unit> $onToggleSecond;
    public final Function1<? super Boolean, Unit> $onToggleThird;
    public final DebugListType $currentListType;

    /**
     * The two booleans here go only to DebugListSection. The flags section reads its three values
     * from state instead.
     */
    public DebugPanelColumnContent(DebugPanelState state, Function1<? super Boolean, Unit> onToggleFirst, Function1<? super Boolean, Unit> onToggleSecond, Function1<? super Boolean, Unit> onToggleThird, DebugListType currentListType, boolean firstFlag, boolean secondFlag, List<?> firstList, List<?> secondList, Context context) {
        this.$state = state;
        this.$onToggleFirst = onToggleFirst;
        this.$onToggleSecond = onToggleSecond;
        this.$onToggleThird = onToggleThird;
        this.$currentListType = currentListType;
        this.$firstFlag = firstFlag;
        this.$secondFlag = secondFlag;
        this.$firstList = firstList;
        this.$secondList = secondList;
        this.$context = context;
    }

    @Override
    public Unit invoke(PaddingValues paddingValues, Composer composer, Integer num) {
        int changed = num;
        paddingValues.getClass();
        if ((changed & 6) == 0) {
            changed |= composer.o(paddingValues) ? 4 : 2;
        }
        // When this check fails, the whole column is skipped and composer.k() runs instead.
        if (composer.z(changed & 1, (changed & 0x13) != 18)) {
            FillElement fillMaxSize = SizeKt.c;
            // The received paddingValues are applied on top of the full-size modifier, so the
            // column occupies only the area inside that padding.
            Modifier modifier = PaddingKt.e(fillMaxSize, paddingValues);
            ColumnMeasurePolicy measurePolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.m, composer, 0);
            int compositeKeyHash = Long.hashCode(composer.d());
            PersistentCompositionLocalMap localMap = composer.e();
            Modifier materializedModifier = ComposedModifierKt.d(composer, modifier);
            ComposeUiNode.b9.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.b;
            // Emits the column layout node inline.
            if (composer.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            composer.j();
            // composer.u() picks between building the node from nodeFactory via composer.J and
            // calling composer.f(). In both cases the Updater calls that follow apply the measure
            // policy, the locals map, the key hash and the materialized modifier.
            if (composer.u()) {
                composer.J(nodeFactory);
            } else {
                composer.f();
            }
            Updater.c(composer, measurePolicy, ComposeUiNode.Companion.f);
            Updater.c(composer, localMap, ComposeUiNode.Companion.e);
            Updater.a(composer, compositeKeyHash, ComposeUiNode.Companion.g);
            Updater.b(composer, ComposeUiNode.Companion.h);
            Updater.c(composer, materializedModifier, ComposeUiNode.Companion.d);
            DebugPanelState state = this.$state;
            // These casts assume each flag is a SnapshotMutableStateImpl holding a Boolean; any
            // other state type throws ClassCastException. Each value is read once per pass and
            // passed by value to the flags section.
            boolean firstChecked = (Boolean) ((SnapshotMutableStateImpl) state.firstFlag).getValue();
            boolean secondChecked = (Boolean) ((SnapshotMutableStateImpl) state.secondFlag).getValue();
            boolean thirdChecked = (Boolean) ((SnapshotMutableStateImpl) state.thirdFlag).getValue();
            // Each of the three callbacks is rebuilt when the state check or its own toggle's
            // check reports a change, or when composer.F() returns the empty sentinel. Indexes 0,
            // 1 and 2 pair each toggle with its DebugPanelCallback, so onToggleSecond always ends
            // up in the callback built with 1.
            boolean stateChanged = composer.o(state);
            Function1<? super Boolean, Unit> onToggleFirst = this.$onToggleFirst;
            boolean invalidFirst = stateChanged | composer.o(onToggleFirst);
            Object rememberedFirst = composer.F();
            Composer$Companion$Empty$1 empty = Composer.Companion.a;
            if (invalidFirst || rememberedFirst == empty) {
                rememberedFirst = new DebugPanelCallback(0, state, onToggleFirst);
                composer.A(rememberedFirst);
            }
            Function1 onFirstChange = (Function1) rememberedFirst;
            boolean stateChanged1 = composer.o(state);
            Function1<? super Boolean, Unit> onToggleSecond = this.$onToggleSecond;
            boolean invalidSecond = stateChanged1 | composer.o(onToggleSecond);
            Object rememberedSecond = composer.F();
            if (invalidSecond || rememberedSecond == empty) {
                rememberedSecond = new DebugPanelCallback(1, state, onToggleSecond);
                composer.A(rememberedSecond);
            }
            Function1 onSecondChange = (Function1) rememberedSecond;
            boolean stateChanged2 = composer.o(state);
            Function1<? super Boolean, Unit> onToggleThird = this.$onToggleThird;
            boolean invalidThird = stateChanged2 | composer.o(onToggleThird);
            Object rememberedThird = composer.F();
            if (invalidThird || rememberedThird == empty) {
                rememberedThird = new DebugPanelCallback(2, state, onToggleThird);
                composer.A(rememberedThird);
            }
            // The flags section receives the values just read and the three callbacks in matching
            // first, second, third order.
            DebugOverlayScreenKt.DebugFlagsSection(firstChecked, secondChecked, thirdChecked, onFirstChange, onSecondChange, (Function1) rememberedThird,
                    composer, 0);
            DividerKt.a(null, 0.0F, MaterialTheme.a(composer).B, composer, 0, 3);
            // The list toggle and the two actions depend only on state. They are rebuilt only when
            // the state check reports a change or the empty sentinel is returned.
            boolean invalidToggleList = composer.o(state);
            Object rememberedToggleList = composer.F();
            if (invalidToggleList || rememberedToggleList == empty) {
                rememberedToggleList = new DebugStateCallback(state, 3);
                composer.A(rememberedToggleList);
            }
            Function1 onToggleList = (Function1) rememberedToggleList;
            boolean invalidFirstAction = composer.o(state);
            Object rememberedFirstAction = composer.F();
            if (invalidFirstAction || rememberedFirstAction == empty) {
                rememberedFirstAction = new DebugStateAction(state, 0);
                composer.A(rememberedFirstAction);
            }
            Function0 firstAction = (Function0) rememberedFirstAction;
            boolean invalidSecondAction = composer.o(state);
            Object rememberedSecondAction = composer.F();
            if (invalidSecondAction || rememberedSecondAction == empty) {
                rememberedSecondAction = new DebugStateAction(state, 1);
                composer.A(rememberedSecondAction);
            }
            Function0 secondAction = (Function0) rememberedSecondAction;
            DebugListType listType = this.$currentListType;
            // The captured firstFlag and secondFlag go to the list section, not the state's own
            // flags.
            DebugOverlayScreenKt.DebugListSection(listType, this.$firstFlag, this.$secondFlag, onToggleList, firstAction, secondAction, composer, 0);
            // This callback has no key check, unlike the others. It is created only when
            // composer.F() returns the empty sentinel and is otherwise reused unchanged.
            Object rememberedButtonAction = composer.F();
            if (rememberedButtonAction == empty) {
                rememberedButtonAction = new androidx.sqlite.db.framework.c_2(21);
                composer.A(rememberedButtonAction);
            }
            Function0 buttonAction = (Function0) rememberedButtonAction;
            FillElement fillMaxWidth = SizeKt.a;
            // 12 is also the horizontal content padding of the secondList view below, so changing
            // it moves both.
            float horizontalPadding = 12;
            ButtonKt.b(buttonAction, PaddingKt.h(fillMaxWidth, horizontalPadding, 0.0F, 2), false, null, null, null,
                    ComposableSingletons$DebugOverlayScreenKt.buttonContent, composer, 805306422, 508);
            // Only ANALYTICS shows firstList; every other DebugListType takes the default branch
            // and shows secondList. Each composer.p call in these branches is matched by a
            // composer.m before its branch ends, with the inner pair nested inside the outer one.
            // Keep them balanced when adding branches.
            switch (listType) {
                case ANALYTICS: {
                    composer.p(-1489053711);
                    List<?> firstList = this.$firstList;
                    // An empty list shows EmptyListMessage instead of an empty grid.
                    if (firstList.isEmpty()) {
                        composer.p(-1489032724);
                        DebugOverlayScreenKt.EmptyListMessage(composer, 0);
                        composer.m();
                    } else {
                        composer.p(-1488896634);
                        // Two-column grid of entries.
                        GridCells.Fixed columns = new GridCells.Fixed(2);
                        float spacing = 8;
                        // The grid gets 8 of padding on all four sides, and the same 8 spacing is
                        // passed as both arrangements.
                        PaddingValuesImpl contentPadding = new PaddingValuesImpl(spacing, spacing, spacing, spacing);
                        Arrangement.SpacedAligned arrangement = Arrangement.g(spacing);
                        Arrangement.SpacedAligned arrangement1 = Arrangement.g(spacing);
                        // The grid content, an ActionDispatcher over firstList with argument 2, is
                        // rebuilt only when the check on firstList reports a change or the empty
                        // sentinel is returned.
                        boolean invalidItems = composer.H(firstList);
                        Object gridContent = composer.F();
                        if (invalidItems || gridContent == empty) {
                            gridContent = new ActionDispatcher(firstList, 2);
                            composer.A(gridContent);
                        }
                        LazyGridDslKt.a(columns, fillMaxSize, null, contentPadding, arrangement1, arrangement, null, false, null,
                                (Function1) gridContent, composer, 1772592, 916);
                        composer.m();
                    }
                    composer.m();
                    break;
                }
                default: {
                    composer.p(-1487828095);
                    List<?> secondList = this.$secondList;
                    if (secondList.isEmpty()) {
                        composer.p(-1487810580);
                        DebugOverlayScreenKt.EmptyListMessage(composer, 0);
                        composer.m();
                    } else {
                        composer.p(-1487703847);
                        float spacing = 8;
                        // Padding here is 12 left and right and 8 top and bottom. For example, a
                        // width of 360 leaves 360 - 24 = 336 for the items.
                        PaddingValuesImpl contentPadding = new PaddingValuesImpl(horizontalPadding, spacing, horizontalPadding, spacing);
                        Arrangement.SpacedAligned arrangement = Arrangement.g(spacing);
                        boolean invalidItems = composer.H(secondList);
                        Context context = this.$context;
                        // Content is rebuilt when either the list check or the context check
                        // reports a change, because DebugPanelCallback 3 captures both.
                        boolean invalidContent = invalidItems | composer.H(context);
                        Object listContent = composer.F();
                        if (invalidContent || listContent == empty) {
                            listContent = new DebugPanelCallback(3, secondList, context);
                            composer.A(listContent);
                        }
                        LazyDslKt.a(fillMaxSize, null, contentPadding, arrangement, null, null, false, null, (Function1) listContent, composer,
                                24966, 490);
                        composer.m();
                    }
                    composer.m();
                    break;
                }
            }
            // composer.g() runs after either list branch, ending the sequence begun with
            // composer.j() above.
            composer.g();
        } else {
            composer.k();
        }
        return Unit.INSTANCE;
    }
}
