/*
 * Holds the codec tables for a story's animatable properties along with an onAdd block. Every
 * instance starts from fixed transform entries for position, scale and rotation, then lays the
 * text-effect entries from the private constructor on top. The public constructor supplies seven
 * StoryTextKeys entries. serialize encodes a value by looking up its property name in the
 * value-codec table.
 */
package story

import animation3.AnimatableProperty
import app.categories.StoryTransformKeys
import app.codec2.Codec
import codecs.noCodec
import converters.FloatConverter
import converters.Vector3fConverter
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf
import java.io.Serializable

/**
 * The maps passed in are copied into the persistent maps below by putAll. An entry whose key
 * matches a transform key replaces that default.
 */
class StoryProperties private constructor(
    val onAdd: StoryProperties.() -> Unit,
    propSerializer: Map<AnimatableProperty, Codec>,
    propMetadataSerializer: Map<AnimatableProperty, Codec>
) {
    // Transform properties are always present; the given text properties are added on top
    val propSerializers: PersistentMap<AnimatableProperty, Codec> = persistentMapOf<AnimatableProperty, Codec>(
        StoryTransformKeys.position to Vector3fConverter,
        StoryTransformKeys.scale to Vector3fConverter,
        StoryTransformKeys.rotation to FloatConverter
    ).putAll(propSerializer)

    /**
     * The metadata table differs from the value table. Position has noCodec here, and rotation
     * uses Vector3fConverter here but FloatConverter for values.
     */
    val metadataSerializers: PersistentMap<AnimatableProperty, Codec> = persistentMapOf<AnimatableProperty, Codec>(
        StoryTransformKeys.position to noCodec(),
        StoryTransformKeys.scale to Vector3fConverter,
        StoryTransformKeys.rotation to Vector3fConverter
    ).putAll(propMetadataSerializer)

    @JvmOverloads
    constructor(onAdd: StoryProperties.() -> Unit = {}) : this(
        onAdd,
        hashMapOf(
            StoryTextKeys.alpha to FloatConverter,
            StoryTextKeys.typewriter to FloatConverter,
            StoryTextKeys.lineByLine to FloatConverter,
            StoryTextKeys.sidelines to FloatConverter,
            StoryTextKeys.lineByLineWithShift to FloatConverter,
            StoryTextKeys.simpleUnderline to FloatConverter,
            StoryTextKeys.doubleLines to FloatConverter
        ),
        hashMapOf(
            StoryTextKeys.alpha to noCodec(),
            StoryTextKeys.typewriter to noCodec(),
            StoryTextKeys.lineByLine to noCodec(),
            StoryTextKeys.sidelines to noCodec(),
            StoryTextKeys.lineByLineWithShift to noCodec(),
            StoryTextKeys.simpleUnderline to noCodec(),
            StoryTextKeys.doubleLines to FloatConverter
        )
    )

    fun serialize(property: String, v: Serializable?): String {
        // Only the value table is consulted. An unknown name throws IllegalStateException with the
        // message "serialize value: <name>".
        val encoder = propSerializers[AnimatableProperty(property)] ?: error("serialize value: $property")
        return encoder.encode(v)
    }
}
