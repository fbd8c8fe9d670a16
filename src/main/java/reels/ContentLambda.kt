/*
 * Runs one of two Compose content bodies for the loaded reel screen, chosen by the variant number.
 * Variant 0 passes the progress size, aspect ratio, controller output and a derived preview source
 * to AppHelpers.ResolutionContent; any other value passes the loaded state, load flag, and update
 * and reset callbacks to C_2.i. Both bodies cast the held screen state to LoadedState and fold the
 * modifier's change state into the changed bits. Both skip when the modifier is unchanged and the
 * composer is skipping. Helper objects live in keyed replace groups so they survive recomposition,
 * and the shared media and progress states link the bodies to those callbacks.
 */
package reels

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import app.commands.ReelsMakerController
import app.export.ViewStateAccessor
import app.music.ui.StateUpdateAction
import app.preview.PreviewSource
import app.ui.util.AppHelpers
import com.google.android.gms.internal.play_billing.C_2

// Content lambdas of the loaded reel screen; [variant] selects which one runs.
class ContentLambda(
    private val state: ReelsScreenState,
    private val mediaState: MutableState<*>,
    private val progressState: MutableState<IntSize>,
    private val variant: Int,
) : Function3<Modifier, Composer, Int, Unit> {
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ) {
        when (variant) {
            0 -> {
                // Bits 1-3 carry the modifier's change state; if the caller left them unset, the
                // composer is asked and 4 is stored for changed or 2 for unchanged.
                var dirty = changed
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if (composer.changed(modifier)) 4 else 2)
                }
                // 18 means the modifier was reported unchanged (2) with bit 4 set and bit 0 clear;
                // only then, and while the composer is skipping, is the body skipped.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-893446319)
                    var remembered = composer.rememberedValue()
                    // No key: the derived preview state is built on the first composition and
                    // reused after that.
                    if (remembered === Composer.Empty) {
                        remembered = derivedStateOf(ViewStateAccessor(mediaState, 23))
                        composer.updateRememberedValue(remembered)
                    }
                    val previewState = remembered as State<*>
                    composer.endReplaceGroup()
                    val size = progressState.value
                    // Throws ClassCastException whenever the state is anything but LoadedState,
                    // such as LoadingState.
                    val loadedState = state as LoadedState
                    // The modifier's bits move from mask 0xe up to 0xe000, the fifth-argument
                    // slot, e.g. 4 becomes 0x4000.
                    AppHelpers.ResolutionContent(
                        size,
                        loadedState.reel.format.aspectRatio,
                        (loadedState.app as ReelsMakerController).output,
                        previewState.value as PreviewSource,
                        modifier,
                        composer,
                        0x200 or (dirty shl 12 and 0xe000)
                    )
                }
            }
            else -> {
                var dirty = changed
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if (composer.changed(modifier)) 4 else 2)
                }
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val loadedState = state as LoadedState
                    val mediaLoaded = loadedState.isMediaFullyLoaded
                    composer.startReplaceGroup(-893391253)
                    val mediaChanged = composer.changed(mediaState)
                    var onUpdate = composer.rememberedValue()
                    // Rebuilt when mediaState is reported changed, so the callback targets the
                    // current state object.
                    if (mediaChanged || onUpdate === Composer.Empty) {
                        onUpdate = StateUpdateAction(mediaState, 9)
                        composer.updateRememberedValue(onUpdate)
                    }
                    onUpdate as Function1<*, *>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-893388533)
                    // Both changed() calls must run, so the non-short-circuit `or` is used.
                    val invalid = composer.changed(progressState) or composer.changed(mediaState)
                    var onReset = composer.rememberedValue()
                    if (invalid || onReset === Composer.Empty) {
                        onReset = StateResetAction(progressState, mediaState, 0)
                        composer.updateRememberedValue(onReset)
                    }
                    onReset as Function0<*>
                    composer.endReplaceGroup()
                    // dirty shl 3 and 0x70 moves the modifier's bits to the second-argument slot,
                    // e.g. 2 becomes 16.
                    C_2.i(
                        loadedState,
                        modifier,
                        mediaLoaded,
                        onUpdate,
                        onReset,
                        composer,
                        dirty shl 3 and 0x70
                    )
                }
            }
        }
    }
}
