/*
 * Bundles five callbacks behind one Function1 and picks one by kind. Kind 0 places scrolled
 * content, 1 commits text into a text field buffer and moves the cursor, 2 prunes a recompose
 * scope's recorded observations, 3 runs a database helper, and any other kind navigates from a
 * fragment. The primary constructor takes captures in the order cap1, cap0, cap2, kind. The
 * secondary constructor fixes kind 1 and reorders its arguments to match. Only kind 3 returns its
 * helper's result; every other kind returns Unit.
 */
package androidx.compose.foundation

import android.content.ContentValues
import android.os.Bundle
import androidx.collection.MutableObjectIntMap
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.DerivedState
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.SnapshotMutableIntStateImpl
import androidx.compose.runtime.collection.ScopeMap
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.TextRangeKt
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.github.cyvirel.utils.utilities.NavigationUtils
import com.bridatro.maps.gpslocation.apps.ui.fragments.locationfinder.LocationFinderFragment

/**
 * Function1 whose behaviour is chosen by [kind]; the captured values are held in [cap0], [cap1] and [cap2].
 */
class p(
    val cap1: Any?,
    val cap0: Int,
    val cap2: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * The Int becomes cap0 and the String cap1, so (3, "ab", list) gives cap0 = 3, cap1 = "ab",
     * cap2 = list.
     */
    constructor(p0: Int, p1: String, p2: ArrayList<*>) : this(p1, p0, p2, 1)

    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            val node = cap1 as ScrollNode
            val placeable = cap2 as Placeable
            val scope = p as Placeable.PlacementScope
            // Clamp the scroll value to [0, cap0]
            var scroll = (node.o.a as SnapshotMutableIntStateImpl).intValue
            if (scroll < 0) {
                scroll = 0
            }
            if (scroll > cap0) {
                scroll = cap0
            }
            // With cap0 = 300 and a scroll of 100: when node.p is set the offset is 100 - 300 =
            // -200, otherwise it is -100. node.q then puts that offset on y and zero on x, or the
            // reverse when it is false.
            val offset = if (node.p) scroll - cap0 else -scroll
            val vertical = node.q
            val x = if (vertical) 0 else offset
            val y = if (vertical) offset else 0
            // scope.a is true only for the duration of this one placement call and is reset right
            // after it.
            scope.a = true
            Placeable.PlacementScope.w(scope, placeable, x, y, null, 12)
            scope.a = false
            Unit
        }
        1 -> {
            val n = cap0
            val text = cap1 as String
            val typed = cap2 as List<*>
            p as TextFieldBuffer
            // When p.e is present, its packed long supplies the range: the high 32 bits give the
            // start and the low 32 bits give the end. For example, (5 shl 32) or 9 replaces the
            // span 5 to 9 with the text. Otherwise p.d is unpacked the same way.
            val target0 = p.e
            if (target0 != null) {
                val packed = target0.a
                val start = (packed shr 32).toInt()
                ImeEditCommand_androidKt.b(p, start, (packed and 0xffffffffL).toInt(), text)
                if (text.isNotEmpty()) {
                    // p.c is called only for non-empty text, over the span the text now occupies,
                    // together with the captured list.
                    p.c(start, text.length + start, typed)
                }
            } else {
                val cursor = p.d
                val cs = (cursor shr 32).toInt()
                ImeEditCommand_androidKt.b(p, cs, (cursor and 0xffffffffL).toInt(), text)
                if (text.isNotEmpty()) {
                    p.c(cs, text.length + cs, typed)
                }
            }
            // The cursor base is read after the edit. n > 0 puts it at base + n - 1, so n = 1
            // leaves it at base. Otherwise it moves back: n = 0 with text "abc" gives base - 3.
            val cursor = p.d
            val base = (cursor shr 32).toInt()
            val newCursor = if (n > 0) base + n - 1 else base + n - text.length
            // The result is clamped to 0 through the length of p.b, so a large n or a negative
            // result cannot leave the range.
            val constrained = newCursor.coerceIn(0, p.b.length)
            p.e(TextRangeKt.a(constrained, constrained))
            Unit
        }
        2 -> {
            val scope = cap1 as RecomposeScopeImpl
            val instances = cap2 as MutableObjectIntMap<*>
            val composition = p as Composition
            // Runs only when scope.e equals cap0, the captured map equals scope.f, and the
            // composition is a CompositionImpl; in any other case nothing changes.
            if (scope.e == cap0 && instances == scope.f && composition is CompositionImpl) {
                // Walks the map's metadata groups and drops every instance recorded with another token
                val metadata = instances.a
                // Arrays shorter than two entries give a negative lastIndex, so the scan is
                // skipped.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var groupIndex = 0
                    scan@ while (true) {
                        var slot = metadata[groupIndex]
                        // A group is examined only when this mask test on its metadata word does
                        // not yield the full mask.
                        if ((((slot.inv() shl 7) and slot) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Every group before the last yields 8 entries. At groupIndex ==
                            // lastIndex, the difference 0 inverts to -1, ushr 31 gives 1, and the
                            // count becomes 7.
                            val count = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                // Each byte of the word stands for one entry, lowest byte first;
                                // only entries whose byte is below 128 are read.
                                if ((slot and 0xffL) < 128L) {
                                    val index = (groupIndex shl 3) + j
                                    val value = instances.b[index]
                                    // An entry is stale when its recorded int differs from cap0.
                                    // Stale values are first removed from composition.g, with
                                    // extra cleanup for DerivedState, and only then dropped from
                                    // the map.
                                    val stale = instances.c[index] != cap0
                                    if (stale) {
                                        val observations = composition.g
                                        ScopeMap.c(observations, value, scope)
                                        if (value is DerivedState<*>) {
                                            if (!observations.c(value)) {
                                                ScopeMap.d(composition.j, value)
                                            }
                                            scope.g?.l(value)
                                        }
                                    }
                                    if (stale) {
                                        instances.g(index)
                                    }
                                }
                                slot = slot shr 8
                            }
                            // A group with fewer than 8 entries ends the scan, as does reaching
                            // lastIndex.
                            if (count != 8) {
                                break@scan
                            }
                        }
                        if (groupIndex == lastIndex) {
                            break@scan
                        }
                        groupIndex++
                    }
                }
            }
            Unit
        }
        3 -> {
            // Arguments are passed in a different order than they are stored: the String, then the
            // Int, then the ContentValues, and the database last. The helper's return value
            // becomes the result.
            AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.b(
                cap1 as String,
                cap0,
                cap2 as ContentValues,
                p as SupportSQLiteDatabase,
            )
        }
        else -> {
            val fragment = cap1 as LocationFinderFragment
            val bundle = cap2 as Bundle
            p as Boolean
            // Navigation is attempted only when the fragment is added, not detached, and has a
            // mainActivity; otherwise the call does nothing.
            if (fragment.isAdded &&
                !fragment.isDetached &&
                fragment.mainActivity != null
            ) {
                // If reaching the fragment's navController throws IllegalStateException, the same
                // destination and bundle are sent through the activity's controller instead. When
                // that controller is null, nothing happens.
                try {
                    val nav = fragment.navController
                    NavigationUtils.navigateSafely(nav, cap0, bundle)
                } catch (ignore: IllegalStateException) {
                    val act = fragment.mainActivity
                    act?.navController?.let {
                        NavigationUtils.navigateSafely(
                            it,
                            cap0,
                            bundle,
                        )
                    }
                }
            }
            Unit
        }
    }
}
