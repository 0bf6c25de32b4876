/*
 * Gives each entity an Int id, 0 unless overridden, which BaseDao looks rows up by.
 */
package com.bridatro.maps.gpslocation.apps.data.generic_api

import java.io.Serializable

abstract class BaseEntity : Serializable {
    open val id: Int = 0
}
