/*
 * Character span that paints the text it covers with the given gradient by setting it as the
 * TextPaint shader at draw time.
 */
package com.bridatro.maps.gpslocation.apps.ui.dialogs.subs_tracking

import android.graphics.LinearGradient
import android.text.TextPaint
import android.text.style.CharacterStyle

class PremiumShaderSpan(val gradient: LinearGradient) : CharacterStyle() {
    override fun updateDrawState(tp: TextPaint) {
        tp.shader = gradient
    }
}
