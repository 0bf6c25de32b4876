// Stand-in for the Kotlin entry point of Firebase Crashlytics (com.google.firebase:firebase-crashlytics):
// `Firebase.crashlytics` is the in-memory FirebaseCrashlytics instance.
package com.google.firebase.crashlytics

import com.google.firebase.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
