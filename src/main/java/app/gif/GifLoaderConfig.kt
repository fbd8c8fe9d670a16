/*
 * Carries the Android context and the dispatcher used for decoding work.
 */
package app.gif

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher

class GifLoaderConfig(
    val context: Context,
    val decodeContext: CoroutineDispatcher
)
