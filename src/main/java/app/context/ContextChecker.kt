package app.context

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Answers whether the app holds runtime permissions (such as [StoragePermissions]'), on [context]. */
class ContextChecker(private val context: Context) {
    /** Whether every one of [permissions] is granted; true for none. */
    fun areAllGranted(permissions: Iterable<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
}
