/*
 * Builds a Material 3 typography that keeps each default text style's sizes and weights but swaps
 * in one bundled font family. The family maps nine font resources to the nine standard weights
 * from Thin to Black, so a style's weight picks which file renders it. applyDefaultFont does the
 * swap for each of the fifteen styles copied into the typography value.
 */
package com.github.cyvirel.base.compose

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.github.cyvirel.utils.R

/**
 * Each standard weight from 100 to 900 has its own file, so no weight is synthesized; for example,
 * a SemiBold style renders with default_font_semibold.
 */
private val defaultFontFamily: FontFamily = FontFamily(
    Font(R.font.default_font_black, weight = FontWeight.Black),
    Font(R.font.default_font_extra_bold, weight = FontWeight.ExtraBold),
    Font(R.font.default_font_bold, weight = FontWeight.Bold),
    Font(R.font.default_font_semibold, weight = FontWeight.SemiBold),
    Font(R.font.default_font_medium, weight = FontWeight.Medium),
    Font(R.font.default_font_regular, weight = FontWeight.Normal),
    Font(R.font.default_font_light, weight = FontWeight.Light),
    Font(R.font.default_font_extra_light, weight = FontWeight.ExtraLight),
    Font(R.font.default_font_thin, weight = FontWeight.Thin)
)

/**
 * copy keeps every other attribute of the style (size, weight, line height) and changes only the
 * font family.
 */
private fun applyDefaultFont(style: TextStyle) = style.copy(
	fontFamily = defaultFontFamily
)

/**
 * run makes the default Typography the receiver, so each argument reads that instance's own style
 * before replacing it.
 */
private val typography = Typography().run {
	copy(
		displayLarge = applyDefaultFont(displayLarge),
		displayMedium = applyDefaultFont(displayMedium),
		displaySmall = applyDefaultFont(displaySmall),
		headlineLarge = applyDefaultFont(headlineLarge),
		headlineMedium = applyDefaultFont(headlineMedium),
		headlineSmall = applyDefaultFont(headlineSmall),
		titleLarge = applyDefaultFont(titleLarge),
		titleMedium = applyDefaultFont(titleMedium),
		titleSmall = applyDefaultFont(titleSmall),
		bodyLarge = applyDefaultFont(bodyLarge),
		bodyMedium = applyDefaultFont(bodyMedium),
		bodySmall = applyDefaultFont(bodySmall),
		labelLarge = applyDefaultFont(labelLarge),
		labelMedium = applyDefaultFont(labelMedium),
		labelSmall = applyDefaultFont(labelSmall)
	)
}
