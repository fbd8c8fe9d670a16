/*
 * Sets the background at vec and passes any non-null result to func as a DoubleTapEvent.
 */
package app.media9

import app.editor3.EditorRepository
import app.editor5.DoubleTapEvent
import app.math.Vector2

suspend fun uuidCoroutine(repository: EditorRepository, vec: Vector2, func:(DoubleTapEvent)->Unit) {
    repository.setBackground(vec)?.let{func(DoubleTapEvent(it))}
}
