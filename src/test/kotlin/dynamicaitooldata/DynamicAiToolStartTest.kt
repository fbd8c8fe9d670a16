package dynamicaitooldata

import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.backend.BackendStub
import app.backend.registerDevice
import app.testing.awaitMainLooper
import app.testing.runStartUpProvider
import app.testing.startFirebase
import app.testing.stopStartUp
import com.landetia.android.app.AppCore
import com.landetia.android.app.feature.dynamicaitools.core.model.DynamicAiToolStartFailure
import com.landetia.android.app.feature.dynamicaitools.data.worker.DynamicAiToolGenerationWorker
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DynamicAiToolStartTest {
    @get:Rule
    val backend = BackendStub()

    @After
    fun stop() = stopStartUp()

    /** The stand-in's coin balance of the device (POST sets it: the test's own call). */
    private fun coins(token: String, set: Int? = null): String {
        val c = URL("${backend.url}/stub/coins").openConnection() as HttpURLConnection
        c.setRequestProperty("X-Device-Token-V2", token)
        if (set != null) {
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write("""{"balance":$set}""".toByteArray()) }
        }
        return c.inputStream.bufferedReader().use { it.readText() }
    }

    // The generation worker, as WorkManager builds it from the graph's worker factory, uploads the
    // photo and starts the tool on it; the backend takes the tool's price in coins, so a device
    // with none is refused, and one whose balance the test set gets the generation's id.
    @Test
    fun theWorkerUploadsTheInputAndStartsAGenerationThatCostsCoins() {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        app.applicationInfo.processName = app.packageName
        startFirebase(app)
        val token = runBlocking { registerDevice(app, CoroutineScope(Dispatchers.IO)) }.device.token.value
        runStartUpProvider()
        val photo = File(app.cacheDir, "face.jpg").apply { writeBytes(ByteArray(300) { it.toByte() }) }
        val workManager = WorkManager.getInstance(app)
        fun generate(): WorkInfo {
            val request = OneTimeWorkRequestBuilder<DynamicAiToolGenerationWorker>()
                .setInputData(workDataOf("input_json" to """{"inputPaths":["${photo.path}"],"key":"ghibli"}"""))
                .build()
            workManager.enqueue(request)
            awaitMainLooper(3000) { workManager.getWorkInfoById(request.id).get()!!.state.isFinished }
            return workManager.getWorkInfoById(request.id).get()!!
        }

        val refused = generate()
        assertEquals(WorkInfo.State.FAILED, refused.state)
        assertEquals("feature", refused.outputData.getString("failure_kind"))
        assertEquals(DynamicAiToolStartFailure.Server("not enough coins: 0 of 10"),
            Json.decodeFromString(DynamicAiToolStartFailure.serializer(), refused.outputData.getString("failure_payload")!!))

        coins(token, set = 15)
        val started = generate()
        assertEquals(WorkInfo.State.SUCCEEDED, started.state)
        assertTrue(started.outputData.getString("id")!!.startsWith("\"g-"))
        assertEquals("""{"balance": 5, "generations": ["ghibli"]}""", coins(token))
    }
}
