package work.constraints

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.analytics.tasks.Flow2
import values.ValueAccess
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.color.AnimatedVisibilityContent
import app.color.DismissAfterDelay
import app.color.GuardedState
import app.color.ResetAfterDelay
import common.FlexBoxKt
import composable.ComposableLambdas
import runtime.Composer2
import runtime.ComposeEffectHelper

/** Builds the config stores' preference-backed values; provide is the system UI's message host. */
object Context2 {
    /** A value of [dataStore] read with [reader] and written with [writer]. */
    fun <T> createFlow(
        dataStore: DataStore<Preferences>,
        reader: (Preferences) -> T,
        writer: (T) -> Preferences,
    ): Flow2<T> = Flow2(dataStore, object : ValueAccess<T> {
        override fun fromPreferences(preferences: Preferences) = reader(preferences)

        override fun toPreferences(value: T) = writer(value)
    })

    /**
     * The message host (ComposeContentLambda 0): while [state] holds a message, it shows through [content]
     * (app.ui4.ButtonKeys); the message ends after its timeout (DismissAfterDelay) or on a tap, and stays
     * drawn while it fades out (ResetAfterDelay, AnimatedVisibilityContent).
     */
    @Suppress("UNCHECKED_CAST")
    internal fun provide(
        state: GuardedState,
        modifier: Modifier,
        content: Function3<Any, Composer2?, Int, Unit>,
        composer: Composer,
        changed: Int,
    ) {
        composer.startRestartGroup(-1339460125)
        val request = state.stateHolder.value
        ComposeEffectHelper.launchedEffect(composer, request, DismissAfterDelay(request) as Function2<*, *, *>)
        composer.startReplaceGroup(-1339460126)
        var shown = composer.rememberedValue()
        if (shown === Composer.Empty) {
            shown = mutableStateOf<Any?>(null)
            composer.updateRememberedValue(shown)
        }
        composer.endReplaceGroup()
        val payload = request?.payload
        ComposeEffectHelper.launchedEffect(
            composer, payload, ResetAfterDelay(payload, shown as MutableState<Any?>) as Function2<*, *, *>
        )
        FlexBoxKt.FlexBox(
            request != null, modifier, fadeIn(), fadeOut(), "Message",
            ComposableLambdas.composableLambda(-1339460127, AnimatedVisibilityContent(shown, content, changed), composer),
            composer, 0, 0
        )
        composer.endRestartGroup()?.updateScope { c, _ -> provide(state, modifier, content, c, changed or 1) }
    }
}
