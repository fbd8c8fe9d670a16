package app.photoitem

import app.wrap.SizedIterable
import app.wrap.TypedScope

/** Marks a reel's photo clip entity (ReelMediaLoader.loadImage adds it; its video clips get VideoItemComponent). */
object PhotoItemComponent : TypedScope(PhotoItemComponent::class.java), SizedIterable {
    override fun size(): Int = componentId.value

    override fun elements(): Iterable<Any?> = listOf(this)
}
