/*
 * Describes one scene element: its transform, optional size, media type, optional animation and
 * modifiers. The file also registers the polymorphic serializers those fields need. Only type and
 * animation are abstract hierarchies, so only they get entries in childSerializers, and the other
 * slots stay null. The file-level opt-in covers the internal SealedClassSerializer constructor
 * used there.
 */
@file:OptIn(InternalSerializationApi::class)

package app.datatypes

import app.media13.Background
import app.media13.MediaType
import app.media13.Overlay
import app.media13.Photo
import app.media13.ShapeMediaType
import app.media13.StickerMediaType
import app.media13.TextMedia
import app.media13.VideoClip
import app.media13.BackgroundSerializer
import app.media13.OverlaySerializer
import app.media13.PhotoSerializer
import app.media13.ShapeSerializer
import app.media13.StickerSerializer
import app.media13.TextSerializer
import app.media13.VideoSerializer
import animation3.Animation
import animation3.AnimationDefinition
import animation3.Delay
import animation3.Parallel
import animation3.SequentialAnimation
import animation3.AnimationSerializer
import animation3.DelaySerializer
import animation3.ParallelSerializer
import animation3.SequentialSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.Serializable

/**
 * Encoded through MediaItemSerializer, which reads childSerializers by the same indexes as the
 * constructor's parameter order.
 * Serializable, so its property names are the keys read and written.
 */
@Serializable(with = MediaItemSerializer::class)
data class MediaItem(
    val transform: app.datatypes.Transform = Transform(),
    val size: Size? = null,
    val type: MediaType,
    val animation: AnimationDefinition? = null,
    val modifiers: Modifiers = Modifiers(),
) {
    companion object {
        /**
         * The index order follows the constructor: transform, size, type, animation, modifiers.
         * Slot 2 maps the seven MediaType classes to their serializers, and slot 3 maps the four
         * AnimationDefinition classes, with each class and serializer matched by position under
         * the given serial names. A subtype missing from these arrays cannot be encoded, and
         * renaming the serial names changes the stored type tags.
         */
        val childSerializers: Array<KSerializer<*>?> = arrayOf(
            null, 
            null, 
            SealedClassSerializer("com.landetia.android.app.core.model.datatypes.media.MediaType", MediaType::class, arrayOf(Background::class, Overlay::class, Photo::class, ShapeMediaType::class, StickerMediaType::class, TextMedia::class, VideoClip::class), arrayOf(BackgroundSerializer, OverlaySerializer, PhotoSerializer, ShapeSerializer, StickerSerializer, TextSerializer, VideoSerializer)),
            SealedClassSerializer("com.landetia.android.app.core.model.datatypes.animation.AnimationDefinition", AnimationDefinition::class, arrayOf(Animation::class, Delay::class, Parallel::class, SequentialAnimation::class), arrayOf(AnimationSerializer, DelaySerializer, ParallelSerializer, SequentialSerializer)),
            null
        )
    }
}
