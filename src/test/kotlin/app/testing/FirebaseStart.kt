package app.testing

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions

/**
 * Starts Firebase as its start-up provider does (once a process) from the app's Firebase settings.
 * Its Crashlytics makes itself the process's uncaught-exception handler, which ends the process
 * (System.exit(1)) after any uncaught exception when no handler stood before it, as on a device; in
 * the test JVM that ends the whole run at the next test whose background thread fails, so the
 * handler that stood before is put back.
 */
fun startFirebase(app: Context) {
    if (FirebaseApp.getApps(app).isNotEmpty()) return
    val handler = Thread.getDefaultUncaughtExceptionHandler()
    FirebaseApp.initializeApp(
        app,
        FirebaseOptions.Builder().setApplicationId("1:100000000000:android:0000000000000000")
            .setProjectId("stories-test").setApiKey("AIza" + "0".repeat(35)).build(),
    )
    Thread.setDefaultUncaughtExceptionHandler(handler)
}
