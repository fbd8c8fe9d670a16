/*
 * Maps animation property names and easing names to the objects that animate them. Each string
 * passed in is wrapped in AnimatableProperty or InterpolatorName and looked up. Easings come from
 * Easings.byName, while the four property lookups share one map of PropertyConfiguration entries,
 * each bundling a lens, an interpolator, a value codec and a metadata codec. A name with no entry
 * makes the lookup throw IllegalStateException through error() instead of returning null.
 */
package app.animation3

import animation3.AnimatableProperty
import animation3.InterpolatorName
import app.animation5.AnimationBuilder
import collections.PersistentMap
import collectionutil.persistentmapOf
import converters.FloatValueConverter
import converters.Vector3fConverter
import app.animation.easing.Easings
import easing.Interpolator
import app.animation.easing.LerpInterpolator
import lenses.FloatConverter
import animation.PositionConverter
import animation.ScaleAnchorConverter
import app.material.OpacityProperty
import app.codec2.Codec
import app.codec2.PropertyConfiguration
import properties.PropertyInterpolator
import app.codec2.ValueListener
import serialization.emptyConverter

object InterpolatorRegistry : AnimationBuilder() {
    override fun interpolator(name: String): Interpolator {
        // Easing names are looked up apart from property names, so a name valid here need not be a
        // key of propertyInterpolators.
        return Easings.byName[InterpolatorName(name)] ?: error("Could not find ${name} interpolator")
    }

    override fun propertyInterpolator(property: String): PropertyInterpolator {
        // All four property lookups read the same entry, so adding a property means filling every
        // field of its PropertyConfiguration.
        return propertyInterpolators[AnimatableProperty(property)]?.interpolator
            ?: error("No Property Interpolator for property: $property")
    }

    override fun lens(property: String): ValueListener {
        return propertyInterpolators[AnimatableProperty(property)]?.lens
            ?: error("No Lens for property: $property")
    }

    override fun metadataSerializer(property: String): Codec {
        return propertyInterpolators[AnimatableProperty(property)]?.metadataSerializer
            ?: error("No Serializer for property metadata: $property")
    }

    override fun serializer(property: String): Codec {
        return propertyInterpolators[AnimatableProperty(property)]?.serializer
            ?: error("No Serializer for property: $property")
    }

    /**
     * Four properties are registered. Scale and position interpolate as points, and rotation and
     * alpha as floats. Rotation pairs a float value codec with a Vector3f metadata codec, while
     * position and alpha carry an empty metadata codec.
     */
    private val propertyInterpolators: PersistentMap<AnimatableProperty, PropertyConfiguration> =
        persistentmapOf(
            AnimatableProperty("Reel_Transform_Scale") to PropertyConfiguration(
                lens = ScaleAnchorConverter,
                interpolator = LerpInterpolator.POINT_LERP,
                serializer = Vector3fConverter,
                metadataSerializer = Vector3fConverter
            ),
            AnimatableProperty("Reel_Transform_Rotate") to PropertyConfiguration(
                lens = FloatConverter,
                interpolator = LerpInterpolator.FLOAT_LERP,
                serializer = FloatValueConverter,
                metadataSerializer = Vector3fConverter
            ),
            AnimatableProperty("Reel_Transform_Position") to PropertyConfiguration(
                lens = PositionConverter,
                interpolator = LerpInterpolator.POINT_LERP,
                serializer = Vector3fConverter,
                metadataSerializer = emptyConverter()
            ),
            AnimatableProperty("Reel_Alpha") to PropertyConfiguration(
                lens = OpacityProperty,
                interpolator = LerpInterpolator.FLOAT_LERP,
                serializer = FloatValueConverter,
                metadataSerializer = emptyConverter()
            ),
        )
}
