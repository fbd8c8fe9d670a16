package app.filter

import app.markers.GenericComponent

/**
 * The component TransformFactory looks for beside a Parent: while an entity holds both, the reels maker's plain
 * transform system leaves the gestures unread, and that Parent's entity is the selected one (app.features.getFeatureConfig,
 * LayerExtractionSystem's scene). No file inserts it yet, so those checks find none.
 */
object FilterComponent {
    val filter = GenericComponent(FilterComponent::class.java)
}
