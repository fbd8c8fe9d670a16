package app.filter

import app.markers.GenericComponent

/**
 * The component TransformFactory looks for beside a Parent: while an entity holds both, the reels maker's plain
 * transform system leaves the gestures unread. Written from that one caller: no file of this version inserts it (REVIEW).
 */
object FilterComponent {
    val filter = GenericComponent(FilterComponent::class.java)
}
