package com.github.cyvirel.base.dialog.rate_dialog

/**
 *
 * After the rate dialog has been closed, this data class can provide to you the result of it
 *
 * [dialogShowed]
 *  - Did rate dialog has shown at all ?
 *
 * [goneToStore]
 *  - If above condition is true, did user has reached Play Store for leaving a comment
 *
 * [thanksClicked]
 *  - If above condition is true, did user has clicked "Thanks" button ?
 *
 * [givenRate]
 *  - If above condition returns stars =) 1, 2, 3, 4 or 5
 */
data class RateResult(
    val dialogShowed: Boolean,
    val goneToStore: Boolean,
    val thanksClicked: Boolean,
    val givenRate: Int
)
