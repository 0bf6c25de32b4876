/*
 * Holds mutable settings for a multi-step update dialog: one optional text group per step, plus
 * optional Int colour, background and progress-bar resource ids. Every property is a nullable var
 * defaulting to null, except menuClickOnContinueOnly, which defaults to false, so callers fill in
 * only what they override. Because these are data classes with var properties, equals and hashCode
 * follow the current values. Mutating an instance already used as a map key or set element
 * therefore breaks lookups.
 */
package com.github.cyvirel.base.dialog.check_update

data class CheckUpdateDialogUiConfig(
    var step1: CheckUpdateDialogUiConfig.Step1Texts? = null,
    var step2: CheckUpdateDialogUiConfig.Step2Texts? = null,
    var step3: CheckUpdateDialogUiConfig.Step3Texts? = null,
    var step4: CheckUpdateDialogUiConfig.Step4Texts? = null,
    var textColorResId: Int? = null,
    var buttonTextColorResId: Int? = null,
    var dialogBackgroundResId: Int? = null,
    var primaryButtonBackgroundResId: Int? = null,
    var loadingProgressBarColors: CheckUpdateDialogUiConfig.ProgressBarColors? = null,
    var downloadProgressBarColors: CheckUpdateDialogUiConfig.ProgressBarColors? = null,
    var menuClickOnContinueOnly: Boolean = false
) {
    /**
     * Track, indicator and text colour ids, shared in shape by the loading bar and the download
     * bar.
     */
    data class ProgressBarColors(
        var trackColorResId: Int? = null,
        var indicatorColorResId: Int? = null,
        var textColorResId: Int? = null
    )

    data class Step1Texts(
        var title: String? = null,
        var description1: String? = null,
        var description2: String? = null,
        var description3: String? = null,
        var lottieAnimationResId: Int? = null
    )

    /**
     * Three title, value and icon triples for features, plus a description and a primary button
     * label.
     */
    data class Step2Texts(
        var title: String? = null,
        var feature1Title: String? = null,
        var feature1Value: String? = null,
        var feature2Title: String? = null,
        var feature2Value: String? = null,
        var feature3Title: String? = null,
        var feature3Value: String? = null,
        var description: String? = null,
        var primaryButtonText: String? = null,
        var feature1IconResId: Int? = null,
        var feature2IconResId: Int? = null,
        var feature3IconResId: Int? = null
    )

    data class Step3Texts(
        var title: String? = null,
        var description: String? = null,
        var lottieAnimationResId: Int? = null
    )

    data class Step4Texts(
        var title: String? = null,
        var primaryButtonText: String? = null,
        var imageResId: Int? = null,
        var lottieAnimationResId: Int? = null
    )
}
