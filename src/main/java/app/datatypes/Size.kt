package app.datatypes

import kotlinx.serialization.Serializable

/**
 * A width and a height; encoded by SizeSerializer, both always written.
 */
@Serializable(with = SizeSerializer::class)
public data class Size(val width: Float, val height: Float) {
    constructor(width: Int, height: Int) : this(width.toFloat(), height.toFloat())
}

/** The name most of the model's callers use for [Size] (Size2.java is its decompiled copy). */
typealias Size2 = Size
