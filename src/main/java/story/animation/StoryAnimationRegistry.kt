/*
 * Pairs each story property name with a lens, a value interpolator, a value serializer and a
 * metadata serializer. Every per-property lookup goes through the bindings map, so a name missing
 * there fails on every lookup with an IllegalStateException that names it. Interpolators requested
 * by name come from the shared Interpolators.byName table instead.
 */
package story.animation

import animation.interpolation.Interpolator
import animation.interpolation.Interpolators
import animation.interpolation.RectInterpolator
import animation.interpolation.ValueInterpolators
import animation.metadata.emptyMetadataSerializer
import animation.property.Lens
import animation.property.PropertyBinding
import animation.property.PropertyInterpolator
import animation.property.PropertySerializer
import animation.registry.AnimationRegistry
import animation.serialization.RectSerializer
import animation.serialization.ScalarSerializer
import animation.serialization.VectorSerializer
import story.crop.CropBoundsLens
import story.crop.CropPositionLens
import story.crop.CropRotationLens
import story.crop.CropScaleLens
import animation3.InterpolatorName
import story.keys.PropertyName
import story.media.lenses.PhotoAlphaLens
import story.media.lenses.ShapeAlphaLens
import story.media.lenses.VideoAlphaLens
import story.sticker.StickerAlphaLens
import app.lens.DoubleLinesLens
import story.text.lenses.LineByLineLens
import story.text.lenses.LineByLineWithShiftLens
import app.lens.SidelinesLens
import app.lens.SimpleUnderlineLens
import story.text.lenses.TextAlphaLens
import app.lens.TypewriterLens
import story.transform.PositionLens
import story.transform.RotationLens
import story.transform.ScaleLens

/**
 * Maps story property names to their lens, interpolator and serializers.
 */
object StoryAnimationRegistry : AnimationRegistry() {
    /**
     * Holds eighteen entries, each keyed by the property string wrapped in PropertyName. Alpha,
     * text-effect and rotation properties use the scalar interpolator with ScalarSerializer;
     * position and scale use the vector pair; crop bounds use RectInterpolator with
     * RectSerializer. Metadata is empty for most entries, but the scale and rotation entries use
     * VectorSerializer and Story_Text_DoubleLines uses ScalarSerializer. mapOf keeps the last
     * value for a repeated key, so a duplicate name would silently replace the earlier binding.
     */
    @JvmField
    val bindings: Map<PropertyName, PropertyBinding> = mapOf(
        PropertyName("Story_Shape_Alpha") to PropertyBinding(ShapeAlphaLens, ValueInterpolators.SCALAR, ScalarSerializer, emptyMetadataSerializer()),
        PropertyName("Story_Sticker_Alpha") to PropertyBinding(StickerAlphaLens, ValueInterpolators.SCALAR, ScalarSerializer, emptyMetadataSerializer()),
        PropertyName("Story_Text_Alpha") to PropertyBinding(TextAlphaLens, ValueInterpolators.SCALAR, ScalarSerializer, emptyMetadataSerializer()),
        PropertyName("Story_Photo_Alpha") to PropertyBinding(PhotoAlphaLens, ValueInterpolators.SCALAR, ScalarSerializer, emptyMetadataSerializer()),
        PropertyName("Story_Video_Alpha") to PropertyBinding(VideoAlphaLens, ValueInterpolators.SCALAR, ScalarSerializer, emptyMetadataSerializer()),
        PropertyName("Story_Transform_Position") to PropertyBinding(PositionLens, ValueInterpolators.VECTOR, VectorSerializer, emptyMetadataSerializer()),
        PropertyName("Story_Transform_Scale") to PropertyBinding(ScaleLens, ValueInterpolators.VECTOR, VectorSerializer, VectorSerializer),
        PropertyName("Story_Transform_Rotation") to PropertyBinding(RotationLens, ValueInterpolators.SCALAR, ScalarSerializer, VectorSerializer),
        PropertyName("Story_Crop_Transform_Position") to PropertyBinding(CropPositionLens, ValueInterpolators.VECTOR, VectorSerializer, emptyMetadataSerializer()),
        PropertyName("Story_Crop_Transform_Scale") to PropertyBinding(CropScaleLens, ValueInterpolators.VECTOR, VectorSerializer, VectorSerializer),
        PropertyName("Story_Crop_Transform_Rotation") to PropertyBinding(CropRotationLens, ValueInterpolators.SCALAR, ScalarSerializer, VectorSerializer),
        PropertyName("Story_Crop_Bounds") to PropertyBinding(CropBoundsLens, RectInterpolator, RectSerializer, emptyMetadataSerializer()),
        PropertyName("Story_Text_Typewriter") to PropertyBinding(TypewriterLens, ValueInterpolators.SCALAR, ScalarSerializer, emptyMetadataSerializer()),
        PropertyName("Story_Text_LineByLine") to PropertyBinding(LineByLineLens, ValueInterpolators.SCALAR, ScalarSerializer, emptyMetadataSerializer()),
        PropertyName("Story_Text_Sidelines") to PropertyBinding(SidelinesLens, ValueInterpolators.SCALAR, ScalarSerializer, emptyMetadataSerializer()),
        PropertyName("Story_Text_LineByLineWithShift") to PropertyBinding(LineByLineWithShiftLens, ValueInterpolators.SCALAR, ScalarSerializer, emptyMetadataSerializer()),
        PropertyName("Story_Text_SimpleUnderline") to PropertyBinding(SimpleUnderlineLens, ValueInterpolators.SCALAR, ScalarSerializer, emptyMetadataSerializer()),
        PropertyName("Story_Text_DoubleLines") to PropertyBinding(DoubleLinesLens, ValueInterpolators.SCALAR, ScalarSerializer, ScalarSerializer),
    )

    /**
     * Resolves an interpolator by name from Interpolators.byName, independent of bindings; an
     * unknown name throws IllegalStateException through error.
     */
    override fun interpolator(name: String): Interpolator =
        Interpolators.byName[InterpolatorName(name)] ?: error("Could not find $name interpolator")

    /**
     * Returns the value interpolator bound to the property. For example, "Story_Crop_Bounds"
     * yields RectInterpolator, while an unbound name throws.
     */
    override fun propertyInterpolator(property: String): PropertyInterpolator =
        bindings[PropertyName(property)]?.interpolator ?: error("No Property Interpolator for property: $property")

    /**
     * Uses the same lookup for the lens, so "Story_Text_Alpha" gives TextAlphaLens.
     */
    override fun lens(property: String): Lens =
        bindings[PropertyName(property)]?.lens ?: error("No Lens for property: $property")

    /**
     * Returns the metadata serializer, which is the empty one for most properties;
     * "Story_Transform_Scale" gives VectorSerializer.
     */
    override fun metadataSerializer(property: String): PropertySerializer =
        bindings[PropertyName(property)]?.metadataSerializer ?: error("No Serializer for property metadata: $property")

    /**
     * Returns the value serializer; every binding sets one, so only names missing from bindings
     * reach error.
     */
    override fun propertySerializer(property: String): PropertySerializer =
        bindings[PropertyName(property)]?.serializer ?: error("No Serializer for property: $property")
}
