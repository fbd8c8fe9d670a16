/*
 * Connects InAppUpdateManager to Play Core's FakeAppUpdateManager, a launcher that never launches,
 * and an update data source backed by a preferences file. It calls resolveUpdateType with a
 * default UpdateConfig after each change to the fake. No update yields null, and a flexible update
 * for version 42 yields Flexible. An immediate update with priority 5 yields Immediate. Once 42 is
 * in the stored set of skipped versions, the result is null again.
 */
package app.update

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.result.LaunchBundle
import app.result.PermissionLauncher
import app.update2.UpdateConfig
import app.update2.UpdateType
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InAppUpdateManagerTest {
    /**
     * Both calls return null, so no activity result is ever launched here.
     */
    private val noLauncher = object : PermissionLauncher {
        override suspend fun launch(input: Any?): Any? = null
        override suspend fun awaitLauncher(): LaunchBundle? = null
    }

    @Test
    fun picksTheUpdateTypeByPriorityAndSkipsSkippedVersions() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val play = FakeAppUpdateManager(context)
        // The preferences file in the test app's files directory holds the set of skipped versions
        // that the data source reads.
        val store = PreferenceDataStoreFactory.create { File(context.filesDir, "update_test.preferences_pb") }
        val data = UpdateDataSourceImpl(store)
        val manager = InAppUpdateManager(play, noLauncher, data)
        val config = UpdateConfig()

        play.setUpdateNotAvailable()
        assertEquals(null, manager.resolveUpdateType(config))

        play.setUpdateAvailable(42, AppUpdateType.FLEXIBLE)
        assertEquals(UpdateType.Flexible, manager.resolveUpdateType(config))

        play.setUpdateAvailable(42, AppUpdateType.IMMEDIATE)
        // The immediate update type and priority 5 are both set before resolving, and the expected
        // Immediate is for the default UpdateConfig.
        play.setUpdatePriority(5)
        assertEquals(UpdateType.Immediate, manager.resolveUpdateType(config))

        // A version the user skipped is not offered again.
        data.holder.set(androidx.collection.intSetOf(42))
        assertEquals(null, manager.resolveUpdateType(config))
    }
}
