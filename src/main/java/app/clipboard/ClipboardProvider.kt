/*
 * Looks up the system ClipboardManager once at construction; the field is nullable, so callers
 * must handle null.
 */
package app.clipboard

import android.content.ClipboardManager
import androidx.core.content.ContextCompat
import com.landetia.android.app.AppCore

class ClipboardProvider(context: AppCore) {
    val clipboardManager = ContextCompat.getSystemService(context, ClipboardManager::class.java)
}
