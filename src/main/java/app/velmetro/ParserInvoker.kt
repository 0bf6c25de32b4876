/*
 * Defers a call on em with a parser, an em and one BooleanRef flag; mode 0 selects em.a and every
 * other value selects em.b.
 */
package app.velmetro

import com.inmobi.media.em

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

import org.xmlpull.v1.XmlPullParser

class ParserInvoker(
    private val parser: XmlPullParser,
    private val source: em,
    private val flag: Ref.BooleanRef,
    private val mode: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> em.a(parser, source, flag)
            else -> em.b(parser, source, flag)
        }
    }
}
