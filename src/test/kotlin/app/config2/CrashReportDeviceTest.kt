package app.config2

import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.graphViewModel
import app.testing.startFirebase
import appconfig.AppConfigRepository
import com.google.firebase.FirebaseApp
import com.landetia.android.app.AppCore
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The splash (the graph's AppConfigViewModel) tags Crashlytics' reports with the registered device's id. */
@RunWith(RobolectricTestRunner::class)
class CrashReportDeviceTest {
    @Test
    fun theSplashGivesCrashlyticsTheRegisteredDevice() {
        startFirebase(ApplicationProvider.getApplicationContext<AppCore>())
        val graph = appGraph()
        val id = "device-${System.nanoTime()}"
        runBlocking { (graph.appConfigRepository.get() as AppConfigRepository).preferences.deviceId.set(id) }
        val viewModel = graphViewModel(graph, AppConfigViewModel::class)

        viewModel.viewModelScope.launch { viewModel.stateFlow().collect {} }

        // Crashlytics keeps the custom keys in its open session, under the files of the context Firebase started with.
        val store = File(FirebaseApp.getInstance().applicationContext.filesDir, ".crashlytics.v3")
        awaitMainLooper(500) { store.walkTopDown().any { it.isFile && it.name == "keys" && "\"device_id\":\"$id\"" in it.readText() } }
    }
}
