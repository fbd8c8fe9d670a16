package app.ecs

import org.junit.Before
import app.testing.plantDebugLog
import androidx.test.core.app.ApplicationProvider
import app.rateus.RateUsExportedUseCase
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.startFirebase
import app.testing.stopAmplitude
import com.facebook.FacebookSdk
import com.google.android.play.core.review.ReviewException
import com.landetia.android.app.AppCore
import com.landetia.android.app.presentation.MainActivity
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/**
 * The rate-us prompt from the start: MainActivity's services (the router of view model 9) run the
 * rate-us service, which asks Play for an in-app review once a result was saved or shared (the
 * flag the export, reel and remove-bg view models set through the graph's RateUsExportedUseCase),
 * and not before. The service makes its own Play client (ReviewManagerFactory), so Play's
 * FakeReviewManager can't be handed in: with no Play Store here, the test stops at the request,
 * which Play logs and fails.
 */
@RunWith(RobolectricTestRunner::class)
class RateUsPromptTest {
    // The app's log goes through Napier; its debug tree is planted as the app's start plants it.
    @Before
    fun plantLog() = plantDebugLog()

    private fun reviewRequested() = ShadowLog.getLogsForTag("PlayCore").any { it.msg.contains("requestInAppReview") }

    @Test
    fun theReviewIsRequestedOnceAResultWasExportedAndNotBefore() {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        startFirebase(app)
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)
        val exported = appGraph().rateUsExportedUseCase.get() as RateUsExportedUseCase
        runBlocking { exported(false) }
        val start = Robolectric.buildActivity(MainActivity::class.java)
        // An earlier test's library coroutines may have failed after it ended: the first runTest reports those
        // (as the library's internal UncaughtExceptionsBeforeTest), not ours.
        try { runTest {} } catch (e: IllegalStateException) { if (e.javaClass.simpleName != "UncaughtExceptionsBeforeTest") throw e }
        try {
            // Play's answer, with no Play Store, is a failure that the service does not catch: it is expected here,
            // where runTest takes it, rather than left to the next test that takes uncaught exceptions.
            assertThrows(ReviewException::class.java) {
                runTest(timeout = 60.seconds) {
                    start.setup()
                    ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
                    assertFalse(reviewRequested())
                    runBlocking { exported(true) }
                    awaitMainLooper(300, Duration.ofMillis(20)) { reviewRequested() }
                    start.pause().stop().destroy()
                    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                }
            }
        } finally {
            stopAmplitude()
            runBlocking { exported(false) }
        }
    }
}
