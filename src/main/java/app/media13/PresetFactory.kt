/*
 * Maps an integer id to a factory that, when called, returns a kotlinx.serialization serializer
 * for an effect, enum, transition, access, provider or status type, or else Unit or a string.
 * Callers fetch a factory with PresetFactory(id) and call it themselves, so nothing is built until
 * then. Factories that construct an ObjectSerializer build a new one on each call. The file-level
 * opt-in and suppressed visibility checks let the code use the library's internal ObjectSerializer
 * and createSimpleEnumSerializer and the SealedClassSerializer constructor directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.media13

import app.navigation3.cardShape
import app.subscriptions2.ActiveStatus
import app.subscriptions2.BioAccess
import app.subscriptions2.GooglePlayProvider
import app.subscriptions2.InstagramGuideAccess
import app.subscriptions2.SolidProvider
import transition.TransitionType.CrossFade
import transition.TransitionType.Directional
import transition.DirectionalSerializer
import transition.FadeColor
import transition.FadeColorSerializer
import transition.TransitionType.LinearBlur
import transition.LinearBlurSerializer
import transition.TransitionType.Overlay
import transition.OverlaySerializer
import transition.TransitionType
import app.media13.EffectType.*
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

object PresetFactory {
	/**
	 * The array holds 30 entries, indexed 0 to 29. Indices 0 to 17 are the EffectType objects in
	 * the order listed, 18 is the OverlayMode enum, 19 the TransitionType sealed class, 20
	 * CrossFade alone, 21 and 22 Unit, 23 and 24 strings, and 25 to 29 the access, provider and
	 * status objects.
	 */
	private val delegateFactories: Array<() -> Any> = arrayOf(
		{ ObjectSerializer("Flowers", Flowers, emptyArray()) },
		{ ObjectSerializer("Glare", Glare, emptyArray()) },
		{ ObjectSerializer("Glitch", Glitch, emptyArray()) },
		{ ObjectSerializer("Glitter", Glitter, emptyArray()) },
		{ ObjectSerializer("Glitz", Glitz, emptyArray()) },
		{ ObjectSerializer("Hearts", Hearts, emptyArray()) },
		{ ObjectSerializer("Laser", Laser, emptyArray()) },
		{ ObjectSerializer("Light", Light, emptyArray()) },
		{ ObjectSerializer("Neon", Neon, emptyArray()) },
		{ ObjectSerializer("Retro", Retro, emptyArray()) },
		{ ObjectSerializer("Shine", Shine, emptyArray()) },
		{ ObjectSerializer("Sky", Sky, emptyArray()) },
		{ ObjectSerializer("Smoke", Smoke, emptyArray()) },
		{ ObjectSerializer("Sparks", Sparks, emptyArray()) },
		{ ObjectSerializer("Stars", Stars, emptyArray()) },
		{ ObjectSerializer("Stroke", Stroke, emptyArray()) },
		{ ObjectSerializer("Sunkiss", Sunkiss, emptyArray()) },
		{ ObjectSerializer("Vintage", Vintage, emptyArray()) },
		{
			createSimpleEnumSerializer("com.landetia.android.app.core.model.datatypes.media.OverlayMode", OverlayMode.values())
		},
		{
			// The subclass array and the serializer array are matched by position, so
			// CrossFade::class pairs with the ObjectSerializer and Overlay::class with
			// OverlaySerializer; reordering one array without the other pairs a class with the
			// wrong serializer.
			SealedClassSerializer(
				"com.landetia.android.app.core.model.datatypes.transition.TransitionType",
				TransitionType::class,
				arrayOf(
					CrossFade::class,
					Directional::class,
					FadeColor::class,
					LinearBlur::class,
					Overlay::class
				),
				arrayOf(
					ObjectSerializer("TransitionType.CrossFade", CrossFade, emptyArray()),
					DirectionalSerializer,
					FadeColorSerializer,
					LinearBlurSerializer,
					OverlaySerializer
				),
				emptyArray()
			)
		},
		{
			// Uses the same serial name as the CrossFade entry inside the sealed serializer at
			// index 19.
			ObjectSerializer("TransitionType.CrossFade", CrossFade, emptyArray())
		},
		{
			Unit
		},
		{
			Unit
		},
		{
			// The lambda reads cardShape and discards the value; its result is the string on the
			// next line.
			cardShape
			"PageSelected - from tabs"
		},
		{
			"PageSelected - from pagerState"
		},
		{
			// These objects are referenced through their INSTANCE fields rather than by object
			// name.
			ObjectSerializer("Access.Bio", BioAccess.INSTANCE, emptyArray())
		},
		{
			ObjectSerializer("Access.InstagramGuide", InstagramGuideAccess.INSTANCE, emptyArray())
		},
		{
			ObjectSerializer("google-play", GooglePlayProvider.INSTANCE, emptyArray())
		},
		{
			ObjectSerializer("solid", SolidProvider.INSTANCE, emptyArray())
		},
		{
			ObjectSerializer("Status.Active", ActiveStatus.INSTANCE, emptyArray())
		}
	)

	// Any id without its own entry falls back to the last factory.
	operator fun invoke(id: Int): () -> Any {
		// getOrElse also catches negative ids, so both -1 and 30 return the Status.Active factory
		// at index 29.
		return delegateFactories.getOrElse(id) { delegateFactories.last() }
	}
}
