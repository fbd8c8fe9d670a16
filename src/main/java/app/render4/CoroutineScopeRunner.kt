/*
 * Runs the producer's frames inside a child coroutine scope.
 */
package app.render4

import app.glrender.FrameDrawLoop
import kotlinx.coroutines.coroutineScope

internal suspend fun runCoroutineScope(producer: FrameDrawLoop): Unit = coroutineScope { assetLoadScope(producer) }
