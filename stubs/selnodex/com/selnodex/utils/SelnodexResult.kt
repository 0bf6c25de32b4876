// Stand-in for the Selnodex paywall SDK (com.selnodex, served by no registry): the result of an SDK call.
package com.selnodex.utils

import com.selnodex.errors.SelnodexError

sealed class SelnodexResult<out T> {
    class Success<T>(val value: T) : SelnodexResult<T>()

    class Error(val error: SelnodexError) : SelnodexResult<Nothing>()
}
