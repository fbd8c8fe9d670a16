/*
 * Writes the given version and build into appInfoSource when invoked as a coroutine block.
 */
package app.lifecycle

import app.analytics4.AppInfoKey
import app.analytics4.AppInfoSource
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the current app version and build.
 */
internal class AppVersionCheck(
    private val appInfoSource: AppInfoSource,
    private val currentVersion: String?,
    private val currentBuild: String,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null currentVersion throws NullPointerException here, before the build is stored.
        appInfoSource.putValue(AppInfoKey.APP_VERSION, currentVersion!!)
        appInfoSource.putValue(AppInfoKey.APP_BUILD, currentBuild)
    }
}
