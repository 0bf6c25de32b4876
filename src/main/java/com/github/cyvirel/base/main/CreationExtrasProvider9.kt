/*
 * Supplies ViewModel creation extras on demand, preferring the producer's result over the
 * activity's defaults.
 */
package com.github.cyvirel.base.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider9(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A missing producer and a producer that returns null both fall back to the defaults.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
