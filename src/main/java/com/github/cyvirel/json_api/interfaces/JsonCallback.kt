/*
 * Receives one fetch outcome: a parsed list, an error message, or loading.
 */
package com.github.cyvirel.json_api.interfaces

interface JsonCallback<T> {
    fun onLoading()
    fun onSuccess(data: List<T>)
    fun onError(message: String)

}
