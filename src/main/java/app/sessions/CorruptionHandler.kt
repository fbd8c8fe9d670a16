/*
 * Handles a b_2 exception raised for the sessions DataStore: it finds the current process name,
 * logs a warning with that name and the exception, and returns the result of E5.q_2.n(). As an
 * object of function type, it can be passed anywhere a (b_2) -> Any is expected.
 */
package app.sessions

import android.app.Application
import android.os.Build
import android.os.Process
import android.util.Log
import app.support.AppHelpers
import T1.b_2

internal object CorruptionHandler : (b_2) -> Any {

    override operator fun invoke(ex: b_2): Any {
        // API 33 and up asks Process directly; below 28 only AppHelpers is used; 28 to 32 tries
        // Application first and falls back to AppHelpers when it gives null.
        val processName = if (Build.VERSION.SDK_INT >= 33) {
            Process.myProcessName()
        } else if (Build.VERSION.SDK_INT < 28) {
            AppHelpers.getProcessName().orEmpty()
        } else {
            Application.getProcessName() ?: AppHelpers.getProcessName().orEmpty()
        }
        Log.w(
            "FirebaseSessionsRepo",
            "CorruptionException in sessions DataStore in $processName.",
            ex
        )
        // The exception is not inspected, so every call returns the same kind of result.
        return E5.q_2.n()
    }
}
