package com.github.cyvirel.base.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider11(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    /**
     * Supplies the activity's ViewModel store on demand, reading the property at each call.
     */
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
