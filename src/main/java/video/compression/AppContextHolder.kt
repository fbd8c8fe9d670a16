/*
 * Holds the app's AppCore instance as one read-only property.
 */
package video.compression

import com.landetia.android.app.AppCore

class AppContextHolder(val context: AppCore)
