/*
 * Looks up the Compose LocalLifecycleOwner by reflection once, when the object is first used. Any
 * failure in loading, lookup, the annotation check or the cast falls back to NoLifecycleOwner.
 */
package app.lifecycle.compose

import T.c1_2
import T.r0_2
import androidx.lifecycle.LifecycleOwner
import app.util3.d_2

object LocalLifecycleOwnerHolder {
    val lifecycleOwnerLocal: r0_2 = runCatching {
        LifecycleOwner::class.java.classLoader!!
            .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            .getMethod("getLocalLifecycleOwner")
            .takeIf { m -> m.annotations.none { it is d_2 } }
            ?.invoke(null) as? r0_2
    }.getOrNull() ?: c1_2(NoLifecycleOwner)
}
