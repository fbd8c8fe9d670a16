/*
 * Records an effect selection to analytics, then changes the owner's layers according to which of
 * the selected type and the target are present.
 */
package app.editor

import app.analytics.events2.Analytics
import app.analytics.events2.Selected
import app.editor3.EditorRepository
import app.effects.EffectSelected
import app.layers.LayerController
import app.media13.EffectType
import app.util3.FailureException
import app.util4.AppUtils2

class LinkResolver(private val source: EffectSelected?, private val sink: Analytics, private val target: EffectType?, private val owner: EditorRepository) {
    suspend fun resolve() {
        // A missing selection aborts with FailureException(0) before anything is tracked or
        // changed.
        val s = source ?: throw FailureException(0)
        val type = s.type
        if (type != null) {
            sink.track(
                Selected(
                    AppUtils2.getCategoryName(
                        AppUtils2.toEffectCategory(type)
                    ), AppUtils2.getEffectName(type)
                )
            )
        }
        when {
            // Example: a type with a null target inserts a layer, both present removes that type's
            // layer, only a target calls snapshotId, and both null does nothing.
            target == null && type != null -> {
                (owner as LayerController).insertLayer(type)
            }
            target != null && type == null -> {
                (owner as LayerController).snapshotId()
            }
            target != null && type != null -> {
                (owner as LayerController).removeLayer(type)
            }
        }
    }
}
