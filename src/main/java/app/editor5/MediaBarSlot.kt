/*
 * Renders a media session as a composable slot body, either as a banner or as content, chosen by
 * kind. Each branch reads the editor from appState and remembers a StateBinding over onEdit as its
 * callback. It then hands barState, the editor, the modifier and that callback to
 * MediaStateRenderer, and the content form takes one extra null argument.
 */
package app.editor5

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.bindings.StateBinding
import app.editor.MediaStateRenderer
import app.editor.menu.Session2
import app.editor3.EditorRepository

/**
 * barState is fixed at construction, while appState is read again on each run of the body.
 */
internal class MediaBarSlot(
    private val barState: Session2,
    private val onEdit: MutableState<Any?>,
    private val appState: State<EditorRepository?>,
    private val kind: Int,
) : (Modifier, Composer, Int) -> Unit {
    /**
     * Kind 0 renders the banner, any other kind renders the content.
     */
    override fun invoke(
        baseModifier: Modifier,
        composer: Composer,
        changedFlags: Int,
    ) {
        when (kind) {
            0 -> {
                var changed = changedFlags
                if ((changed and 0x6) == 0) {
                    changed = changed or if (composer.changed(baseModifier)) 0x4 else 0x2
                }
                // This is the same gate as the bottom bar slot: the body is skipped only when the
                // flags masked by 0x13 equal 0x12 and the composer is skipping.
                if ((changed and 0x13) != 0x12 || !composer.skipping) {
                    val renderEditor = appState.value
                    composer.startReplaceGroup(-1857923513)
                    val stateChanged = composer.changed(onEdit)
                    var remembered = composer.rememberedValue()
                    // The binding is rebuilt only when onEdit is a different object or nothing is
                    // stored yet. From the next lines on, the local onEdit shadows the property
                    // inside this branch.
                    if (stateChanged || remembered === Composer.Empty) {
                        remembered = StateBinding(onEdit, 16)
                        composer.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onEdit = remembered as (Any?) -> Unit
                    composer.endReplaceGroup()
                    // The modifier's change bits are shifted left by 6 and masked with 0x380, so
                    // they sit in the renderer's bits for its third argument. For example, 0x4
                    // becomes 0x100 and 0x2 becomes 0x80.
                    MediaStateRenderer.renderBanner(
                        barState,
                        renderEditor,
                        baseModifier,
                        onEdit,
                        composer,
                        (changed shl 6) and 0x380,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                var changed = changedFlags
                if ((changed and 0x6) == 0) {
                    changed = changed or if (composer.changed(baseModifier)) 0x4 else 0x2
                }
                if ((changed and 0x13) != 0x12 || !composer.skipping) {
                    val editor = appState.value
                    composer.startReplaceGroup(-1857915513)
                    val stateChanged = composer.changed(onEdit)
                    var remembered = composer.rememberedValue()
                    if (stateChanged || remembered === Composer.Empty) {
                        remembered = StateBinding(onEdit, 17)
                        composer.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val callback = remembered as (Any?) -> Unit
                    composer.endReplaceGroup()
                    MediaStateRenderer.renderContent(
                        barState,
                        editor,
                        baseModifier,
                        callback,
                        null,
                        composer,
                        (changed shl 6) and 0x380,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
