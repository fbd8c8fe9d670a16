/*
 * Starts one load per reel frame with async on imageLoader.c and returns without awaiting any of
 * them, so invoke can finish while loads still run.
 */
package app.ui3

import android.content.Context
import app.reel.model.Reel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class PreloadMediaCoroutine(
    val context: Context,
    val lifecycleOwner: androidx.lifecycle.LifecycleOwner,
    val media: Reel,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val context = this.context
        val imageLoader = x4.a_2.a(context)
        // One builder is reused for every frame; only the data changes.
        val builder = I4.g_2(context)
        builder.u = 1
        builder.s = 3
        builder.v = 1
        builder.o = lifecycleOwner.h()
        builder.g = z4.D_2()
        builder.t = 1
        // An empty frame list starts nothing; each request is built right after its frame's media
        // is set, before the next frame overwrites c and f.
        for (slot in media.frames) {
            val url = slot.media
            builder.c = url
            builder.f = url
            builder.d(url)
            val request = builder.a()
            imageLoader.c.async(
                block = x4.g_2(request, null, imageLoader) as suspend CoroutineScope.() -> Any?,
            )
        }
    }
}
