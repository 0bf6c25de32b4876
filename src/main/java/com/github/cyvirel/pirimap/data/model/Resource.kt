/*
 * Wraps an outcome as data, success without a body, or an error with message and optional cause.
 */
package com.github.cyvirel.pirimap.data.model

internal sealed class Resource<out T> {
    data class Success<out T>(val data: Any?) : Resource<T>()
    data object SuccessWithoutBody : Resource<Nothing>()
    data class Error(val message: String?, val throwable: Throwable? = null) : Resource<Nothing>()
}
