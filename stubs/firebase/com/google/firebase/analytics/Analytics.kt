// Stand-in for the Kotlin entry point of Firebase Analytics (com.google.firebase:firebase-analytics,
// not served): `Firebase.analytics` is the same in-memory FirebaseAnalytics instance.
package com.google.firebase.analytics

import com.google.firebase.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.shared()
