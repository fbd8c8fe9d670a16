/*
 * Builds the suspend block that SplashContent runs in a LaunchedEffect to slide the logo up. While
 * the splash is visible and the shared padding is below the target, it tweens the padding to the
 * target, writing each frame into that MutableState, then sends SplashAnimationFinished to the
 * sink.
 */
package app.config2

import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import app.config2.AssetList as SplashAnimationFinished
import app.reel.sink.Sink as EventSink
import kotlinx.coroutines.CoroutineScope
import kotlin.math.roundToInt

internal fun logoAnimation(
    targetSize: Dp,
    splashVisible: State<Boolean>,
    logoSize: MutableState<Dp>,
    onFinished: State<EventSink>
): suspend CoroutineScope.() -> Unit = {
    if (splashVisible.value) {
        if (logoSize.value < targetSize) {
            // The remaining part of the full duration, so a resumed animation keeps its pace.
            val fraction = logoSize.value / targetSize
            // With LinearEasing and one second, 120dp toward a 240dp target gives fraction 0.5 and
            // 500 ms.
            val durationMillis =
                ((1f - logoEasing.transform(fraction)) * animationDuration.inWholeMilliseconds).roundToInt()
            animate(
                Dp.VectorConverter,
                logoSize.value,
                targetSize,
                null,
                tween(durationMillis)
            ) { value, _ ->
                logoSize.value = value
            }
            // Sent only after the tween ends; cancellation throws out of animate first.
            onFinished.value.invoke(SplashAnimationFinished)
        }
    }
}
