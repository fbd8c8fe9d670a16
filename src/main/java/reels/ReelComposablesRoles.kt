/*
 * Builds three reducer values from ReelsStateReducer with 0, 1 and 2, and two composables written
 * directly against Composer. Each opens a restart group and works out a dirty bit set from the
 * caller's changed flags. It skips its body when no argument changed and the composer is skipping.
 * It then registers a restart lambda so the composable can run again with the same arguments.
 * GraphicsContent hands graphicsContext and modifier to C_2.d. SinkEffect remembers an
 * EffectDispatcher for the sink and passes it to AppUtils.ObserveLifecycleUnit.
 */
package reels

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.export.ForwardingLambda
import app.glrender.GraphicsContext
import app.reel.sink.Action
import app.reel.sink.Sink
import app.reel.sink.UpdateBuilder
import app.reel.sink.Updated
import app.ui.EffectDispatcher
import app.util4.AppUtils
import com.google.android.gms.internal.play_billing.C_2
import effects.SinkRestartLambda

// ReelComposables' shared reducers, GL view and sink effect, not built: they wait on ReelsStateReducer,
// AppUtils.ObserveLifecycleUnit and SinkRestartLambda (no file defines them) and the listed ForwardingLambda.

val ZERO_CONFIG = ReelsStateReducer(0)
val ONE_CONFIG = ReelsStateReducer(1)
val TWO_CONFIG = ReelsStateReducer(2)

fun GraphicsContent(graphicsContext: GraphicsContext, modifier: Modifier, composer: Composer, changed: Int) {
    composer.startRestartGroup(-1433788227)
    // When bits 6 hold nothing from the caller, composer.changed picks 4 (changed) or 2 (same) for
    // graphicsContext; with changed = 0 and the same context, dirty becomes 2.
    var dirty = if ((changed and 6) == 0) (if (composer.changed(graphicsContext)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        // The modifier gets the next bit range: 32 when changed, 16 when the same, so two
        // unchanged arguments give 2 | 16 = 18.
        dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
    }
    // Masking with 0x13 leaves 18 only when both arguments are the same and bit 1 is clear; only
    // then, and only while skipping, is the body left out.
    if ((dirty and 0x13) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        C_2.d(
            graphicsContext, modifier,
            false,
            composer,
            dirty and 0x70 or (dirty and 0xe or 0x180)
        )
    }
    // The ?. skips registration when endRestartGroup returns null. ForwardingLambda receives the
    // same arguments, the original changed flags and 3.
    composer.endRestartGroup()?.updateScope(
        ForwardingLambda(
            graphicsContext,
            changed,
            3,
            modifier
        )
    )
}

fun SinkEffect(
    sink: Sink,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(-944831937)
    // With bit 8 set the sink is compared with changedInstance, otherwise with changed; either way
    // dirty gets 4 on a change and 2 when it is the same.
    val dirty = if ((changed and 6) == 0) (if (if ((changed and 8) == 0) composer.changed(sink) else composer.changedInstance(sink)) 4 else 2) or changed else changed
    if ((dirty and 3) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val key = Unit
        composer.startReplaceGroup(1013106651)
        // A new dispatcher replaces the stored one when the sink was marked changed (4), or when
        // bit 8 is set and its instance differs.
        val invalid = (dirty and 0xe) == 4 || ((dirty and 8) != 0 && composer.changedInstance(sink))
        var effect = composer.rememberedValue()
        if (invalid || effect === Composer.Empty) {
            val dispatcher = EffectDispatcher(sink, 6)
            composer.updateRememberedValue(dispatcher)
            effect = dispatcher
        }
        effect as Function1<*, *>
        composer.endReplaceGroup()
        // Unit is passed as the first argument, so nothing but the effect itself varies between
        // passes.
        AppUtils.ObserveLifecycleUnit(
            key,
            null,
            effect,
            composer,
            6
        )
    }
    // The restart lambda keeps the caller's original changed flags, 2 and the sink.
    composer.endRestartGroup()?.updateScope(
        SinkRestartLambda(
            changed,
            2,
            sink
        )
    )
}
