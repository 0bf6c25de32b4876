/*
 * Holds the settings for a shimmer effect. A Builder starts from fixed defaults, and its setters
 * check ranges before changing a field. build() passes the builder to the Shimmer constructor,
 * which copies each value into a read-only field. When explicit colour and stop arrays are
 * missing, build() derives a symmetric five-point gradient from the base colour, highlight colour,
 * intensity and dropoff. It then clears those arrays so that each later build derives them again
 * from the current settings.
 */
package com.github.cyvirel.utils.shimmer

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class Shimmer(builder: Builder) {
    internal val colors: IntArray
    internal val stops: FloatArray
    internal val highlightColor: Int
    internal val baseColor: Int
    internal val widthRatio: Float
    internal val heightRatio: Float
    internal val intensity: Float
    internal val dropoff: Float
    internal val tilt: Float
    internal val duration: Long
    internal val cornerRadius: Float

    init {
        // A null array becomes an empty one, so colors and stops are never null. A non-null array
        // is held by reference, not copied, so it stays shared with the builder that set it.
        this.colors = builder.colors ?: IntArray(0)
        this.stops = builder.stops ?: FloatArray(0)
        this.highlightColor = builder.highlightColor
        this.baseColor = builder.baseColor
        this.widthRatio = builder.widthRatio
        this.heightRatio = builder.heightRatio
        this.intensity = builder.intensity
        this.dropoff = builder.dropoff
        this.tilt = builder.tilt
        this.duration = builder.duration
        this.cornerRadius = builder.cornerRadius
    }

    companion object {}

    @Retention(AnnotationRetention.SOURCE)
    annotation class Direction {
        companion object
    }


    @Retention(AnnotationRetention.SOURCE)
    annotation class Shape {
        companion object
    }

    class Builder {
        internal var intensity = 0.0f
        @JvmField internal var cornerRadius = 0.0f
        internal var dropoff: Float = 0.toFloat()
        @JvmField internal var tilt: Float = 0.toFloat()
        internal var duration: Long = 0
        internal var heightRatio: Float = 0.toFloat()
        internal var widthRatio: Float = 0.toFloat()
        internal var baseColor: Int = 0
        @JvmField internal var highlightColor: Int = 0
        @ColorInt
        internal var colors:  IntArray? = null
        internal var stops: FloatArray? = null

        /**
         * Mixes two colours channel by channel in proportion to ratio: 0 gives color1 and 1 gives
         * color2, and each channel is truncated toward zero. For example, alphas 0x4C (76) and 255
         * at ratio 0.3 give 76 × 0.7 + 255 × 0.3 = 129.7, which is stored as 129.
         */
        private fun blendColors(@FloatRange(from = 0.0, to = 1.0) ratio: Float, @ColorInt color1: Int, @ColorInt color2: Int): Int {
            val inverseRatio = 1f - ratio

            val a = Color.alpha(color1) * inverseRatio + Color.alpha(color2) * ratio
            val r = Color.red(color1) * inverseRatio + Color.red(color2) * ratio
            val g = Color.green(color1) * inverseRatio + Color.green(color2) * ratio
            val b = Color.blue(color1) * inverseRatio + Color.blue(color2) * ratio

            return Color.argb(a.toInt(), r.toInt(), g.toInt(), b.toInt())
        }

        init {
            highlightColor = Color.WHITE
            // White with alpha 0x4C, until setBaseAlpha replaces the top byte.
            baseColor = 0x4CFFFFFF

            widthRatio = 1f
            heightRatio = 1f
            intensity = 0f
            dropoff = 0.5f
            tilt = 20f
            duration = 1000
        }

        /**
         * Invalid input here and in the setters below leaves the field unchanged and throws
         * instead.
         */
        // The alpha (0..1) of the base and highlight colours, as the paywall button shimmer (DialogActionRunnable) sets them.
        fun setBaseAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float) { baseColor = (Math.round(alpha * 255) shl 24) or (baseColor and 0x00FFFFFF) }
        /**
         * Replaces only the alpha byte with alpha × 255 rounded and keeps the RGB bytes; 0.5
         * rounds 127.5 to 128, giving alpha 0x80.
         */
        fun setHighlightAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float) { highlightColor = (Math.round(alpha * 255) shl 24) or (highlightColor and 0x00FFFFFF) }

        fun setWidthRatio(@FloatRange(from = 0.0) ratio: Float) {
            if (ratio >= 0) {
                widthRatio = ratio
            } else {
                throw IllegalArgumentException("Given width ratio must be >= 0")
            }
        }

        fun setHeightRatio(@FloatRange(from = 0.0) ratio: Float) {
            if (ratio >= 0) {
                heightRatio = ratio
            } else {
                throw IllegalArgumentException("Given height ratio must be >= 0")
            }
        }

        /**
         * Values up to 5 are accepted, but build() caps intensity at 2 when placing stops. The
         * blend ratio intensity × 0.3 stops growing at 1 once intensity reaches about 3.33.
         */
        fun setIntensity(@FloatRange(from = 0.0, to = 5.0) intensity: Float) {
            if (0 <= intensity && intensity <= 5) {
                this.intensity = intensity
            } else {
                throw IllegalArgumentException("Given intensity must be in the [0..5] range")
            }
        }

        /**
         * build() caps dropoff at 0.8 when placing stops, so every value from 0.8 to 1 gives the
         * same gradient.
         */
        fun setDropoff(@FloatRange(from = 0.0, to = 1.0) dropoff: Float) {
            if (0 <= dropoff && dropoff <= 1.0) {
                this.dropoff = dropoff
            } else {
                throw IllegalArgumentException("Given dropoff must be in the [0..1] range")
            }
        }

        fun setDuration(@FloatRange(from = 0.0) duration: Long) {
            if (duration >= 0) {
                this.duration = duration
            } else {
                throw IllegalArgumentException("Given duration must be >= 0")
            }
        }

        fun build(): Shimmer {
            // Derivation runs when either array is missing, and then it overwrites both arrays.
            val derive = colors == null || stops == null
            if (derive) {
                // These capped copies set only the stop positions; the colour blends below use the
                // uncapped intensity.
                val intensity = Math.min(this.intensity, 2f)
                val dropoff = Math.min(this.dropoff, 0.8f)

                // Base colour sits at both ends and the highlight in the centre, with the same
                // base-to-highlight blend at the two inner points.
                colors = intArrayOf(
                    baseColor,
                    blendColors(Math.min(this.intensity * 0.3f, 1f), baseColor, highlightColor),
                    highlightColor,
                    blendColors(Math.min(this.intensity * 0.3f, 1f), baseColor, highlightColor),
                    baseColor
                )
                // The inner stops sit at 0.5 ∓ (intensity × 0.1 + dropoff × 0.2), held within 0.1
                // and 0.9. With defaults (0 and 0.5) they are 0.4 and 0.6. With intensity 1 and
                // dropoff 1 (capped to 0.8) they are 0.24 and 0.76.
                stops = floatArrayOf(
                    0f,
                    Math.max(0.5f - intensity * 0.1f - dropoff * 0.2f, 0.1f),
                    0.5f,
                    Math.min(0.5f + intensity * 0.1f + dropoff * 0.2f, 0.9f),
                    1f
                )
            }
            val shimmer = Shimmer(this)
            // The new Shimmer already holds the derived arrays, so clearing them here leaves it
            // intact and makes the next build() derive fresh ones.
            if (derive) {
                colors = null
                stops = null
            }
            return shimmer
        }
    }
}
