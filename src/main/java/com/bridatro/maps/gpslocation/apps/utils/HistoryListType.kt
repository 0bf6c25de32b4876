/*
 * Gives Gson the full generic type MutableList<History?> for parsing history JSON.
 */
package com.bridatro.maps.gpslocation.apps.utils

import com.google.gson.reflect.TypeToken
import com.bridatro.maps.gpslocation.apps.data.model.History

class HistoryListType : TypeToken<MutableList<History?>?>() {
}
