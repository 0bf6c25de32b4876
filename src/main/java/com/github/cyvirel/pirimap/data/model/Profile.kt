/*
 * Parcelable contract for a named profile with an untyped feature map.
 */
package com.github.cyvirel.pirimap.data.model

import android.os.Parcelable

public interface Profile : Parcelable {
    val profileName: String
    val featureMap: Map<*, *>
}
