// Stand-in for ConsentBuilder of Firebase Analytics (com.google.firebase:firebase-analytics, not
// served): collects the four consent statuses; asMap holds only the ones that were set.
package com.google.firebase.analytics

import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType

class ConsentBuilder {
    var adStorage: ConsentStatus? = null
    var analyticsStorage: ConsentStatus? = null
    var adUserData: ConsentStatus? = null
    var adPersonalization: ConsentStatus? = null

    fun asMap(): Map<ConsentType, ConsentStatus> = buildMap {
        adStorage?.let { put(ConsentType.AD_STORAGE, it) }
        analyticsStorage?.let { put(ConsentType.ANALYTICS_STORAGE, it) }
        adUserData?.let { put(ConsentType.AD_USER_DATA, it) }
        adPersonalization?.let { put(ConsentType.AD_PERSONALIZATION, it) }
    }
}
