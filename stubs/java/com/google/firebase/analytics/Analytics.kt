// Stand-in for Firebase Analytics' Kotlin entry (Firebase is not served): Firebase.analytics is the
// one process-wide FirebaseAnalytics, kept in the app's FirebaseAnalyticsHolder.
package com.google.firebase.analytics

import app.analytics.FirebaseAnalyticsHolder
import com.google.firebase.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalyticsHolder.analytics ?: synchronized(FirebaseAnalyticsHolder.lock) {
        FirebaseAnalyticsHolder.analytics ?: FirebaseAnalytics().also { FirebaseAnalyticsHolder.analytics = it }
    }
