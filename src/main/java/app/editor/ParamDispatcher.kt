/*
 * Forwards a BorderValue's value and intermediate flag to the owner's setSaturation; params of any
 * other GradientAction type fail the cast.
 */
package app.editor

import app.editor3.EditorRepository
import app.fontselector.ui.BorderValue
import app.fontselector.ui.GradientAction
import app.layers.LayerController

class ParamDispatcher(private val owner: EditorRepository, private val params: GradientAction) {
    suspend fun dispatch() {
        (owner as LayerController).setSaturation(
            (params as BorderValue).value,
            params.intermediate
        )
    }
}
