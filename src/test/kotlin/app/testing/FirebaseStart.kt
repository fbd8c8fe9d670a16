package app.testing

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import io.github.aakira.napier.DebugAntilog
import io.github.aakira.napier.Napier
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Starts Firebase as Android does when the process starts (once a process): the manifest's
 * FirebaseInitProvider, from the app's Firebase settings. Robolectric creates no provider by itself.
 * Its Crashlytics makes itself the process's uncaught-exception handler, which ends the process
 * (System.exit(1)) after any uncaught exception when no handler stood before it, as on a device; in
 * the test JVM that ends the whole run at the next test whose background thread fails, so the
 * handler that stood before is put back.
 * Its sessions client binds to the library's SessionLifecycleService and sends it the activities' starts and stops:
 * Robolectric binds with no binder unless one is given, and each send then fails on a library thread (a
 * NullPointerException that the test's runTest reports) in the one test that started Firebase first; the service's
 * end here is a messenger on the main looper.
 */
fun startFirebase(app: Context) {
    if (FirebaseApp.getApps(app).isNotEmpty()) return
    shadowOf(app.applicationContext as Application).setComponentNameAndServiceForBindService(
        ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"), Messenger(Handler(Looper.getMainLooper())).binder)
    val handler = Thread.getDefaultUncaughtExceptionHandler()
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.landetia.android.app.firebaseinitprovider")
    Thread.setDefaultUncaughtExceptionHandler(handler)
}

/**
 * Runs the manifest's androidx.startup provider, as Android does when the process starts: its
 * CoreInitializer starts the app's start-up tasks. androidx.startup keeps one AppInitializer, and
 * WorkManager (which WorkManagerInitializer sets up) one instance, with the context they were first
 * asked with, for the life of the JVM, while Robolectric gives every test its own application: those
 * are dropped first.
 */
fun runStartUpProvider() {
    AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
        WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
    Robolectric.setupContentProvider(InitializationProvider::class.java, "com.landetia.android.app.androidx-startup")
}

/**
 * Stops what [runStartUpProvider] started, at the test's end: the application scope's coroutines (the start-up
 * tasks and what they launched on the main thread) are cancelled and let finish, and the log's trees it planted go. Robolectric empties the main
 * looper between tests, so one left waiting there never ends and keeps what it held: the "ClearTemporaryReels"
 * task's write held the process-wide temporary reels store, and every later write to it waited for ever. The start's
 * Amplitude client is stopped too.
 */
fun stopStartUp() {
    val scope = appGraph().appScope()
    scope.cancel()
    awaitMainLooper(300) { scope.coroutineContext.job.children.none() }
    stopAmplitude()
    Napier.takeLogarithm()
}

/**
 * The app's log as its start plants it for the debug output (LoggerInitializer's DebugAntilog, into android.util.Log),
 * alone: a test that reads the log (ShadowLog) without the app's start plants it first. Napier's trees are one list
 * for the JVM, so those an earlier test planted go first.
 */
fun plantDebugLog() {
    Napier.takeLogarithm()
    Napier.base(DebugAntilog())
}
