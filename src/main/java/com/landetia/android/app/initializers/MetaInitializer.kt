/*
 * Startup initializer that brings up the Facebook SDK and holds the calling thread until its
 * completion callback fires; it depends on no other initializer.
 */
package com.landetia.android.app.initializers

import android.content.Context
import androidx.startup.Initializer
import com.facebook.FacebookSdk
import java.util.concurrent.Semaphore

class MetaInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        if (!FacebookSdk.isInitialized()) {
            // Zero permits, so acquire waits for the callback's release.
            val semaphore = Semaphore(0)
            val appContext = context.applicationContext
            // Block until the initialization callback runs
            FacebookSdk.sdkInitialize(appContext) {
                semaphore.release()
            }
            semaphore.acquire()
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
