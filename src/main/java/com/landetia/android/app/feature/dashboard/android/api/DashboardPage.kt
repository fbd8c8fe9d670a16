/*
 * Public serializable enum of five pages, encoded by constant name.
 */
package com.landetia.android.app.feature.dashboard.android.api

import kotlinx.serialization.Serializable

@Serializable
public enum class DashboardPage {
    HOME,
    FOR_YOU,
    CREATE,
    MATCHUPS,
    YOU,
}
