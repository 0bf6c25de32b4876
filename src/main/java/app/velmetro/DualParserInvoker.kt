/*
 * Wraps a deferred call to em.a with a parser, an em and two BooleanRef flags. The constructor
 * that was used decides the argument order that invoke passes.
 */
package app.velmetro

import com.inmobi.media.em

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

import org.xmlpull.v1.XmlPullParser

class DualParserInvoker(
    private val parser: XmlPullParser,
    private val source: em,
    private val flagA: Ref.BooleanRef,
    private val flagB: Ref.BooleanRef,
) : Function0<Any?> {
    // 0 passes (parser, source, flagA, flagB) to em.a, 1 passes (parser, flagA, source, flagB)
    private var mode = 0

    /**
     * This constructor takes flagA before source. It sets mode to 1 only after the primary
     * constructor has stored the fields, so invoke then uses the second argument order.
     */
    constructor(
        parser: XmlPullParser,
        flagA: Ref.BooleanRef,
        source: em,
        flagB: Ref.BooleanRef,
    ) : this(
        parser,
        source,
        flagA,
        flagB,
    ) {
        mode = 1
    }

    override fun invoke(): Any? {
        return when (mode) {
            0 -> em.a(parser, source, flagA, flagB)
            else -> em.a(parser, flagA, source, flagB)
        }
    }
}
