package app.editor5

import app.textedit.ContentMapper

/**
 * Sends a [PendingPickRemember2] to [callback]; [i] chooses which
 * function it wraps.
 */
internal class DialogActionLambda(
    private val callback: EffectDispatcher,
    private val i: Int,
) : () -> Unit {
    override fun invoke() {
        when (i) {
            // Selector 0 sends a mapper built with 15; any other value sends one built with 16.
            0 -> callback.invoke(PendingPickRemember2(ContentMapper(15)))
            else -> callback.invoke(
                PendingPickRemember2(
                    ContentMapper(16),
                ),
            )
        }
    }
}
