/*
 * Runs ReelsPreviewTask against the app's Coil loader, with an interceptor standing in for every
 * fetch, and checks which previews it loads. Each intercepted load waits 50 ms on IO. It then
 * records the request's data, memory cache key, disk cache key and disk-read flag, and returns an
 * empty drawable. The task runs on an IO scope while the test thread idles the main looper until
 * the task completes. The recorded loads must equal exactly the two half-size previews.
 */
package app.reels3

import android.graphics.drawable.ColorDrawable
import androidx.test.core.app.ApplicationProvider
import app.files.storedAssets
import app.flow12.ReelTemplateSource
import app.sync3.ReelsRepository
import app.testing.awaitMainLooper
import coil.Coil
import coil.ImageLoader
import coil.decode.DataSource
import coil.intercept.Interceptor
import coil.request.ImageResult
import coil.request.SuccessResult
import com.landetia.android.app.AppCore
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ReelsPreviewTaskTest {
    /**
     * Coil's loader and the Main dispatcher are process-wide, so both are reset after each test to
     * keep the stub out of other tests.
     */
    @After
    fun reset() {
        Coil.reset()
        Dispatchers.resetMain()
    }

    @Test
    fun theStartUpTaskLoadsEveryReelsHalfSizePreviewUnderItsUriAndWaitsForThem() = runBlocking {
        // Coil's loader runs its requests on the main dispatcher; the test's own lets them finish here.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        // The app's image loader, with each finished load written down in place of the fetch.
        val loaded = Collections.synchronizedList(mutableListOf<List<Any?>>())
        Coil.setImageLoader(ImageLoader.Builder(app).components {
            add(object : Interceptor {
                override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
                    val request = chain.request
                    // The delay makes every load finish well after it starts, so the assertion
                    // holds only if run() waits for its loads.
                    withContext(Dispatchers.IO) { delay(50) }
                    // The order here (data, memory key, disk key, disk-read flag) is the order the
                    // expected lists below use.
                    loaded += listOf(request.data, request.memoryCacheKey?.key, request.diskCacheKey, request.diskCachePolicy.readEnabled)
                    return SuccessResult(ColorDrawable(), request, DataSource.NETWORK)
                }
            })
        }.build())
        // SupervisorJob keeps one failing child, such as repository work launched on this scope,
        // from cancelling the rest.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        try {
            // The task runs off the main thread, which idles its looper meanwhile: what the loads post there runs.
            val run = scope.async { ReelsPreviewTask(
                app,
                ReelsRepository(app, Dispatchers.IO, scope),
                ReelTemplateSource(
                    storedAssets(
                        "reel_templates/preview_1x/91_reels_summer_ocean.mp4",
                        "reel_templates/preview_0.5x/91_reels_summer_ocean.mp4",
                        "reel_templates/preview_0.5x/reels_cafe_1.mp4",
                    )
                ),
            ).run() }
            awaitMainLooper(1000) { run.isCompleted }
            // Rethrows anything the task threw, which isCompleted alone would hide.
            run.await()
        } finally {
            scope.cancel()
        }

        // Both shipped reels (popular and business), at half size, each cached under its preview's uri.
        val summer = "file:///reel_templates/preview_0.5x/91_reels_summer_ocean.mp4"
        val cafe = "file:///reel_templates/preview_0.5x/reels_cafe_1.mp4"
        // Compared as sets, so load order does not matter; the 1x summer preview is among the
        // stored assets but must not appear.
        assertEquals(setOf(listOf(summer, summer, summer, true), listOf(cafe, cafe, cafe, true)), loaded.toSet())
    }
}
