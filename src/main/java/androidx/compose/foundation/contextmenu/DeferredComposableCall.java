/*
 * Captures the arguments of one of four composable calls so that a Function2 taking a Composer and
 * an Integer can replay that call later. Each constructor fixes the opcode at a value from 0 to 3
 * and stores its arguments in shared generic fields whose meaning changes per opcode. Invoke casts
 * those fields back in the same order the matching constructor wrote them. Every replay passes the
 * saved changed mask rather than the Integer it receives, and returns Unit.
 */
package androidx.compose.foundation.contextmenu;

import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.TooltipState;
import androidx.compose.material3.internal.BasicTooltipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.PopupPositionProvider;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class DeferredComposableCall implements Function2 {
    public final int opcode;
    /**
     * Generic slots reused across opcodes; for example, layoutParam is the String for opcode 0,
     * the Shape for 1 and the PopupPositionProvider for 2 and 3.
     */
    public final Object scope;
    public final Function content;
    public final boolean flag;
    public final Object layoutParam;
    public final Object state;
    public final Object slot;
    /**
     * Changed mask captured at construction; every invoke replays it instead of the caller's
     * Integer argument.
     */
    public final int changedFlags;

    /**
     * Sets opcode 2. No constructor takes an opcode argument, so choosing a constructor is the
     * only way to choose a branch.
     */
    public DeferredComposableCall(PopupPositionProvider positionProvider, ComposableLambdaImpl tooltip, TooltipState tooltipState, Modifier modifier, boolean flag, ComposableLambdaImpl content, int changedFlags) {
        this.opcode = 2;
        this.layoutParam = positionProvider;
        this.state = tooltip;
        this.slot = tooltipState;
        this.scope = modifier;
        this.flag = flag;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    public final Object invoke(Object obj, Object obj2) {
        // The opcode selects which composable call this instance replays.
        switch (this.opcode) {
            case 0: {
                String str = (String) this.layoutParam;
                ContextMenuColors contextMenuColors = (ContextMenuColors) this.state;
                Modifier modifier = (Modifier) this.scope;
                Function3 function3 = (Function3) this.slot;
                Function0 function0 = (Function0) this.content;
                // The Integer argument is only checked for null by getClass, which throws
                // NullPointerException on null; its value is never used.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 0 is forced on before updateChangedFlags: a saved mask of 6 becomes 7, while
                // 7 stays 7.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The casts above must mirror the opcode 0 constructor's field assignments;
                // because every field is an Object, a mismatch shows up only at replay, as a
                // ClassCastException or as wrong arguments.
                ContextMenuUiKt.c(str, this.flag, contextMenuColors, modifier, function3, function0, composer, flags);
                break;
            }
            case 1: {
                Modifier modifier = (Modifier) this.scope;
                Function0 function0 = (Function0) this.content;
                Shape shape = (Shape) this.layoutParam;
                IconButtonColors iconButtonColors = (IconButtonColors) this.state;
                Function2 function2 = (Function2) this.slot;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The flag field is this call's third argument, between the Function0 and the
                // Shape.
                IconButtonKt.b(modifier, function0, this.flag, shape, iconButtonColors, function2, composer, flags);
                break;
            }
            case 2: {
                // Opcode 2 keeps the tooltip lambda in state and the TooltipState in slot; opcode
                // 3 changes these roles, using state for the TooltipState and slot for a
                // MutableState.
                PopupPositionProvider positionProvider = (PopupPositionProvider) this.layoutParam;
                ComposableLambdaImpl tooltip = (ComposableLambdaImpl) this.state;
                TooltipState tooltipState = (TooltipState) this.slot;
                Modifier modifier = (Modifier) this.scope;
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.content;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TooltipKt.b(positionProvider, tooltip, tooltipState, modifier, this.flag, lambda, composer, flags);
                break;
            }
            // Only the opcode 3 constructor reaches this branch, since no constructor sets any
            // other value; here scope holds a CoroutineScope instead of a Modifier.
            default: {
                PopupPositionProvider positionProvider = (PopupPositionProvider) this.layoutParam;
                TooltipState tooltipState = (TooltipState) this.state;
                CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                MutableState mutableState = (MutableState) this.slot;
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.content;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BasicTooltipKt.b(positionProvider, tooltipState, coroutineScope, this.flag, mutableState, lambda, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Sets opcode 3, which the default branch handles.
     */
    public DeferredComposableCall(PopupPositionProvider positionProvider, TooltipState tooltipState, CoroutineScope coroutineScope, boolean flag, MutableState mutableState, ComposableLambdaImpl content, int changedFlags) {
        this.opcode = 3;
        this.layoutParam = positionProvider;
        this.state = tooltipState;
        this.scope = coroutineScope;
        this.flag = flag;
        this.slot = mutableState;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    public DeferredComposableCall(Modifier modifier, Function0 function0, boolean flag, Shape shape, IconButtonColors iconButtonColors, Function2 function2, int changedFlags) {
        this.opcode = 1;
        this.scope = modifier;
        this.content = function0;
        this.flag = flag;
        this.layoutParam = shape;
        this.state = iconButtonColors;
        this.slot = function2;
        this.changedFlags = changedFlags;
    }

    /**
     * Sets opcode 0; the String goes to layoutParam and the Function0 goes to content.
     */
    public DeferredComposableCall(String str, boolean flag, ContextMenuColors contextMenuColors, Modifier modifier, Function3 function3, Function0 function0, int changedFlags) {
        this.opcode = 0;
        this.layoutParam = str;
        this.flag = flag;
        this.state = contextMenuColors;
        this.scope = modifier;
        this.slot = function3;
        this.content = function0;
        this.changedFlags = changedFlags;
    }
}
