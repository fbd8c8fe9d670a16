/*
 * Holds an AppCore instance and exposes it unchanged as appCore.
 */
package app.media8

import com.landetia.android.app.AppCore

class MediaScanContext(context: AppCore) {
    val appCore: AppCore = context
}
