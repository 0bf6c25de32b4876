/*
 * Turns the result of a purchase (kind 0) or a restore (any other kind) into events on the paywall
 * dialog. On success, the matching event is sent first, and the returned profile is then synced,
 * but only while the dialog is still added to its host. Errors of either kind become ErrorOccurred
 * events carrying the error.
 */
package com.github.selnodex

import com.selnodex.models.SelnodexProfile
import com.selnodex.models.SelnodexPurchaseResult
import com.selnodex.utils.SelnodexResult
import com.selnodex.utils.ResultCallback
import com.github.selnodex.data.SelnodexEvent

internal class PaywallResultCallback<T> constructor(
    private val dialog: CommonPaywallDialog,
    private val kind: Int
) : ResultCallback<T> {

    override fun onResult(result: SelnodexResult<T>) {
        when (kind) {
            0 -> when (result) {
                is SelnodexResult.Success -> {
                    // The cast assumes a kind 0 callback is only created for purchase results; any
                    // other value type throws ClassCastException.
                    when (result.value as SelnodexPurchaseResult) {
                        is SelnodexPurchaseResult.Success -> {
                            dialog.onEvent(SelnodexEvent.PurchaseSuccessful)

                            // The sync is skipped once the dialog has been removed, although the
                            // success event has already been sent.
                            if (dialog.isAdded) {
                                val value = result.value as SelnodexPurchaseResult.Success
                                SelnodexManager.syncProfileQuietly(value.profile)
                            }
                        }
                        is SelnodexPurchaseResult.Pending,
                        SelnodexPurchaseResult.UserCanceled -> Unit
                    }
                }

                is SelnodexResult.Error -> {
                    dialog.onEvent(SelnodexEvent.ErrorOccurred(result.error))
                }
            }
            else -> when (result) {
                is SelnodexResult.Success -> {
                    dialog.onEvent(SelnodexEvent.RestoreSuccessful)

                    if (dialog.isAdded) {
                        // Restore results must carry a SelnodexProfile; the cast throws on
                        // anything else.
                        SelnodexManager.syncProfileQuietly(result.value as SelnodexProfile)
                    }
                }

                is SelnodexResult.Error -> {
                    dialog.onEvent(SelnodexEvent.ErrorOccurred(result.error))
                }
            }
        }
    }
}
