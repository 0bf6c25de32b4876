/*
 * Gives Gson the full generic type MutableList<MyAddress?> for parsing saved address JSON.
 */
package com.bridatro.maps.gpslocation.apps.utils

import com.google.gson.reflect.TypeToken
import com.bridatro.maps.gpslocation.apps.data.model.MyAddress

class AddressListType : TypeToken<MutableList<MyAddress?>?>() {
}
