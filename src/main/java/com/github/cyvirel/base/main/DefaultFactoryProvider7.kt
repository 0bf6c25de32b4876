/*
 * Supplies the activity's default ViewModel factory on demand, reading the property at each call
 * rather than at construction.
 */
package com.github.cyvirel.base.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider7(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
