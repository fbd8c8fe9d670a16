package app.ui4

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Body of a composed modifier that makes an element clickable, with a remembered
 * interaction source and no indication.
 *
 * @property enabled whether clicks are enabled
 * @property onClick callback to be called when clicked
 */
class ComposedClickableModifier(
    val enabled: Boolean,
    val onClick: () -> Unit,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(receiver: Any?, composer: Any?, changed: Any?): Any? {
        val modifier = receiver as Modifier
        (changed as Number).toInt()
        val composerImpl = composer as T.r_2
        composerImpl.startReplaceGroup(-2110663744)
        composerImpl.startReplaceGroup(2066981596)
        // Reuse the remembered interaction source, or create and remember one
        val remembered = composerImpl.rememberedValue()
        // When L() returns Composer.Empty, s2.q_2.e supplies a new source; any other value is reused as
        // the remembered source.
        val interactionSource =
            (if (remembered === Composer.Empty) s2.q_2.e(composerImpl) else remembered) as MutableInteractionSource
        composerImpl.endReplaceGroup()
        val clickable = androidx.compose.foundation.a_2.d(
            modifier,
            interactionSource,
            null,
            enabled,
            null,
            onClick,
            24
        )
        composerImpl.endReplaceGroup()
        return clickable
    }
}
