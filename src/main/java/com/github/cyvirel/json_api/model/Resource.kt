package com.github.cyvirel.json_api.model

import androidx.annotation.Keep

/**
 * Generic sealed class representing the state of a resource.
 *
 * Subclasses:
 *  - [Success]: Contains the resulting [data] along with optional [message] and [errorCode].
 *  - [Error]: Indicates failure with a [message] and optional [errorCode] and partial [data].
 *  - [Loading]: Represents a loading state.
 *
 * @param T Type of the data held in the resource.
 */
@Keep
sealed class Resource<T>(
    var data: T? = null,
    val message: String? = null,
    val errorCode: Int? = null
) {

    /**
     * Represents a successful operation.
     *
     * @property data The resulting data.
     * @property message Optional message describing the success.
     * @property errorCode Optional HTTP status code.
     */
    class Success<T>(
        data: T? = null,
        message: String? = null,
        errorCode: Int? = null
    ) : Resource<T>(data, message, errorCode)

    /**
     * Represents a failed operation.
     *
     * @property data Optional partial data available despite the error.
     * @property message Human-readable error message.
     * @property errorCode Optional HTTP or application-specific code.
     */
    class Error<T>(
        data: T? = null,
        message: String? = null,
        errorCode: Int? = null
    ) : Resource<T>(data, message, errorCode)

    /**
     * Represents a loading state.
     */
    class Loading<T> : Resource<T>()
}
