/*
 * Runs both generation workers through the real WorkManager and the app's start-up against
 * BackendStub, steering the device's coin balance over HTTP. start registers a device and keeps
 * its token, which coins sends to read or set that device's balance. It also writes a 300-byte
 * photo file for the workers to upload. run enqueues a request and waits on the main looper for a
 * finished state, so each test can check the state, the output and the balance left after the
 * price is taken. The last test turns the default network off and expects a retry instead of a
 * failure.
 */
package dynamicaitooldata

import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequest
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
import com.landetia.android.app.feature.ai.headshots.data.work.HeadshotGenerationWorker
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
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The AI generation workers, as WorkManager builds them from the graph's worker factory, upload the
// photo and start the generation on the backend stand-in, which takes its price in coins: a device
// with none is refused, and one whose balance the test set gets the generation's id.
@RunWith(RobolectricTestRunner::class)
class AiGenerationStartTest {
    @get:Rule
    val backend = BackendStub()

    private val app = ApplicationProvider.getApplicationContext<AppCore>()
    private lateinit var token: String
    private lateinit var photo: File

    @Before
    fun start() {
        // Makes the process name equal the package name, as in the app's main process, before the
        // start-up runs.
        app.applicationInfo.processName = app.packageName
        startFirebase(app)
        // The token is what coins sends, so the balance it reads and sets belongs to this device.
        token = runBlocking { registerDevice(app, CoroutineScope(Dispatchers.IO)) }.device.token.value
        runStartUpProvider()
        // The bytes run from 0 to 255 and then from 0 to 43 again, since toByte wraps at 256.
        photo = File(app.cacheDir, "face.jpg").apply { writeBytes(ByteArray(300) { it.toByte() }) }
    }

    @After
    fun stop() = stopStartUp()

    /** The stand-in's coin balance of the device (POST sets it: the test's own call). */
    private fun coins(set: Int? = null): String {
        // Without set this is a plain GET that only reads; with set the POST branch first writes
        // the new balance as JSON. Either way, the reply body is returned.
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

    private fun run(request: () -> OneTimeWorkRequest): WorkInfo {
        val workManager = WorkManager.getInstance(app)
        val work = request()
        workManager.enqueue(work)
        // Waits up to 3000 ms, running the main looper, until the work reaches a finished state;
        // on a timeout awaitMainLooper throws an AssertionError.
        awaitMainLooper(3000) { workManager.getWorkInfoById(work.id).get()!!.state.isFinished }
        // Read again after the wait so the returned info holds the final state and output data.
        return workManager.getWorkInfoById(work.id).get()!!
    }

    @Test
    fun aDynamicAiToolsGenerationStartsOnTheUploadedPhotoForCoins() {
        val generate = {
            OneTimeWorkRequestBuilder<DynamicAiToolGenerationWorker>()
                .setInputData(workDataOf("input_json" to """{"inputPaths":["${photo.path}"],"key":"ghibli"}""")).build()
        }
        // The device has no coins yet, so the first run is refused; the message shows the price of
        // 10 against a balance of 0.
        val refused = run(generate)
        assertEquals(WorkInfo.State.FAILED, refused.state)
        assertEquals("feature", refused.outputData.getString("failure_kind"))
        assertEquals(DynamicAiToolStartFailure.Server("not enough coins: 0 of 10"),
            Json.decodeFromString(DynamicAiToolStartFailure.serializer(), refused.outputData.getString("failure_payload")!!))

        // 15 covers the price of 10 and leaves the balance of 5 read at the end.
        coins(set = 15)
        val started = run(generate)
        assertEquals(WorkInfo.State.SUCCEEDED, started.state)
        // The dynamic worker's id is JSON-encoded, hence the quote before "g-".
        assertTrue(started.outputData.getString("id")!!.startsWith("\"g-"))
        // The generation is listed under the input's key, and the refused run added no entry.
        assertEquals("""{"balance": 5, "generations": ["ghibli"]}""", coins())
    }

    @Test
    fun aHeadshotsGenerationStartsOnTheUploadedPhotosForCoins() {
        // The same file is listed twice, so two uploads are expected; PRICE is 10.
        val generate = {
            OneTimeWorkRequestBuilder<HeadshotGenerationWorker>().setInputData(workDataOf(
                "PACK_ID" to "office", "PACK_NAME" to "Office", "PHOTOS" to arrayOf(photo.path, photo.path),
                "GENDER" to 1, "AGE" to 30, "PRICE" to 10,
            )).build()
        }
        // With no coins set, the first run fails; its output isn't checked here.
        assertEquals(WorkInfo.State.FAILED, run(generate).state)

        // Exactly the price, so the balance ends at 0.
        coins(set = 10)
        val started = run(generate)
        assertEquals(WorkInfo.State.SUCCEEDED, started.state)
        // Unlike the dynamic worker's id, this one is a plain string without quotes.
        val id = started.outputData.getString("GENERATION_ID")!!
        val urls = started.outputData.getStringArray("UPLOADED_URLS")!!
        assertTrue(id.startsWith("g-"))
        assertEquals(2, urls.size)
        // Each photo gets its own URL under the stub's uploads path.
        assertTrue(urls.all { it.startsWith("${backend.url}/stub/uploads/") })
        assertEquals("""{"balance": 0, "generations": ["office"]}""", coins())
    }

    @Test
    fun aHeadshotsGenerationWithoutANetworkIsTriedAgainLater() {
        // Turns off Robolectric's default network on the ConnectivityManager, so the worker runs
        // without a network.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        val workManager = WorkManager.getInstance(app)
        val work = OneTimeWorkRequestBuilder<HeadshotGenerationWorker>().setInputData(workDataOf(
            "PACK_ID" to "office", "PACK_NAME" to "Office", "PHOTOS" to arrayOf(photo.path),
        )).build()
        workManager.enqueue(work)
        // Stops when the work has finished, or when it has run at least once and been queued
        // again, which is what a retry looks like.
        awaitMainLooper(3000) { workManager.getWorkInfoById(work.id).get()!!.let { it.state.isFinished || it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount > 0 } }
        // ENQUEUED after a run means the worker asked for a retry instead of failing.
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfoById(work.id).get()!!.state)
    }
}
