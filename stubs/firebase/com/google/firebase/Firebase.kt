// Stand-in for the `Firebase` entry object of Firebase Common (com.google.firebase:firebase-common);
// the product extensions (Firebase.crashlytics, Firebase.analytics) hang off it.
package com.google.firebase

object Firebase
