package app.clipboard

import android.content.ClipboardManager
import com.landetia.android.app.AppCore
import services.ServiceLocator

/**
 * Holds the system ClipboardManager, looked up once when this provider is constructed.
 */
class ClipboardProvider(context: AppCore) {
    val clipboardManager = ServiceLocator.getSystemService(context, ClipboardManager::class.java)
}
