@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package transition

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * The kind of a transition between two frames: CrossFade, Directional, FadeColor (in its own
 * file), LinearBlur and Overlay, each written under its serial name "TransitionType.X".
 */
sealed class TransitionType {
    data object CrossFade : TransitionType()

    data class Directional(val x: Float = 0f, val y: Float = 0f) : TransitionType()

    data class LinearBlur(val intensity: Float = 0.1f) : TransitionType()

    data class Overlay(val x: Float = 0f, val y: Float = 0f) : TransitionType()

    companion object {
        fun serializer(): KSerializer<TransitionType> = TransitionTypeSerializers.cachedSerializer.value
    }
}

object TransitionTypeSerializers {
    /** The subclasses and their serializers pair by position; the serial names are the type discriminators. */
    val cachedSerializer: Lazy<KSerializer<TransitionType>> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        SealedClassSerializer(
            "com.landetia.android.app.core.model.datatypes.transition.TransitionType",
            TransitionType::class,
            arrayOf(
                TransitionType.CrossFade::class,
                TransitionType.Directional::class,
                FadeColor::class,
                TransitionType.LinearBlur::class,
                TransitionType.Overlay::class,
            ),
            arrayOf(
                ObjectSerializer("TransitionType.CrossFade", TransitionType.CrossFade, emptyArray()),
                DirectionalSerializer,
                FadeColorSerializer,
                LinearBlurSerializer,
                OverlaySerializer,
            ),
            emptyArray(),
        )
    }
}
