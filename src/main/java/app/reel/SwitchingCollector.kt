/*
 * Turns each emitted flow value into a UI, analytics or downstream-flow action, choosing the
 * action with the caseId given at construction. Each case casts the emitted value, first and
 * second to the types it expects, so a collector built with mismatched arguments fails with
 * ClassCastException at its first emission. Most cases are stateless; case 19 keeps the last
 * forwarded index in the Ref.IntRef passed as first, which persists across emissions. An unknown
 * caseId throws NoWhenBranchMatchedException on every emit.
 */
package app.reel

import androidx.activity.BackEventCompat
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import app.analytics.events2.Analytics
import app.analytics.events2.PlanTier
import app.analytics.events2.ScreenContext2
import app.analytics.events2.TemplateShown
import app.billing.SubscriptionUI
import app.bridge.CallbackOverlay
import app.datatypes.PremiumType
import app.editor5.TemplateOpened2
import app.billing.SubscriptionsLoaded
import app.category.Question as Template
import app.category.QuestionSource as MediaItem
import app.obsalin.ObsaLin
import app.processing.PromotionState
import app.processing.UpdatePromotionState
import app.reel.sink.Sink
import app.subscriptions2.Subscription
import app.theme.AppColors
import app.ui.showColoredToast
import app.ui4.MessageNotifier
import app.ui4.StateHolder
import com.landetia.android.app.R
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.datetime.toJavaInstant
import app.datatypes.AssetPath
import app.datatypes.Uri2
import com.landetia.android.app.templates.proto.TemplateLoadInfo
import java.util.UUID
import kotlinx.collections.immutable.toImmutableMap

// Flow collector whose behaviour is selected by caseId. Built here: case 0, the reel export's messages;
// case 2, my subscriptions' list; cases 10 and 11, the onboarding questions and promotion videos; 17, the template the editor opened;
// and (every name defined, no built caller) 3, 7, 9, 14, 16 and 19.
// The merged class's other cases stand in SwitchingCollectorRoles.kt, which is not built (README).
class SwitchingCollector(
    val caseId: Int,
    val first: Any?,
    val second: Any?
) : FlowCollector<Any?> {
    /**
     * Forwards only values whose index is greater than the one stored in the shared ref, so
     * repeated or older indices are dropped; e.g. with the ref at 3, index 5 is forwarded and
     * stored, and a later index 4 is skipped.
     */
    suspend fun emitIfIndexAdvances(value: IndexedValue<Any?>) {
        val ref = first as Ref.IntRef
        if (value.index > ref.element) {
            (second as FlowCollector<Any?>).emit(value.value)
            // The ref is updated only after the downstream emit returns, so if that emit throws,
            // the same index can still pass on a later emission.
            ref.element = value.index
        }
    }

    /**
     * A failed cast in any branch throws before that branch does any work.
     */
    override suspend fun emit(value: Any?) {
        when (caseId) {
            0 -> {
                val d = value as ExportEvent
                val z1 = first as MessageNotifier
                // The event is matched by equality against three objects; any other ExportEvent
                // ends collection at the throw below.
                if (d == ExportEvent.Saved) {
                    z1.showColoredToast(R.string.reel_export_saved, AppColors.Info)
                } else if (d == ExportEvent.Error) {
                    z1.showColoredToast(R.string.general_error, AppColors.Error)
                } else if (d == ExportEvent.Cancelled) {
                    (second as StateHolder).setState(CallbackOverlay.Dismiss)
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            2 -> {
                val list = (value as List<Subscription>).toMutableList()
                // Sized to the input so there is one SubscriptionUI per subscription, in input
                // order.
                val result = ArrayList<SubscriptionUI>(list.size)
                for (s in list) {
                    val expiresAt = s.expiresAt
                    // A null expiresAt becomes an empty string; otherwise the instant is shown in
                    // the device's default time zone with US-English month names.
                    val formatted = if (expiresAt != null) {
                        DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.US)
                            .format(expiresAt.toJavaInstant().atZone(ZoneId.systemDefault())) ?: ""
                    } else {
                        ""
                    }
                    // The last constructor argument is always null here; the whole list is sent to
                    // the Sink only after the loop, so an empty input still sends an empty
                    // SubscriptionsLoaded.
                    result.add(
                        SubscriptionUI(
                            s.id,
                            s.status,
                            s.productName,
                            s.provider,
                            formatted,
                            s.paymentMethod,
                            s.displayTitle,
                            s.cancellationAt,
                            null
                        )
                    )
                }
                (first as Sink).invoke(SubscriptionsLoaded(result))
            }
            3 -> {
                val target = value as Offset
                val animatable = first as Animatable<Offset, AnimationVector2D>
                // Only vertical jumps are animated; other moves follow the target directly.
                if (animatable.value.isSpecified && target.isSpecified && animatable.value.y != target.y) {
                    (second as CoroutineScope).launch { animatable.animateTo(target) }
                } else {
                    // animateTo runs in the scope passed as second, so emit returns without
                    // waiting for it; snapTo, in contrast, suspends inside emit.
                    animatable.snapTo(target)
                }
            }
            7 -> {
                // The emitted value is ignored; each emission only passes the current float from
                // second to the callback in first.
                val f = (second as MutableFloatState).floatValue
                (first as (Float) -> Unit).invoke(f)
            }
            9 -> {
                val e1 = (value as AssetPath).value
                // The key is rebuilt from the path's value, and the original path is forwarded
                // only when second has no entry for it, so already-loaded assets are filtered out.
                val k = AssetPath(e1)
                val map = (second as Map<AssetPath, ObsaLin>).containsKey(k)
                if (!map) {
                    (first as FlowCollector<AssetPath>).emit(value)
                }
            }
            // The questionnaire's question keys to its questions (LoadOnboardingFlowLambda).
            10 -> {
                // Output keeps the templates' order and skips templates without an entry in
                // second; e.g. three templates with one unmapped yield two items.
                val iterable = value as ImmutableList<Template>
                val collection = ArrayList<MediaItem>()
                for (g in iterable) {
                    val h = (second as ImmutableMap<Template, MediaItem>)[g]
                    if (h != null) {
                        collection.add(h)
                    }
                }
                (first as FlowCollector<ImmutableList<MediaItem>>).emit(collection.toImmutableList())
            }
            // A promotion video's uri for its question, once the asset is there (PromotionViewModel.observeAsset).
            11 -> {
                // Null emissions are ignored, so nothing reaches the Sink until the asset exists.
                val d = value as ObsaLin?
                if (d != null) {
                    val g = second as Template
                    // Pairs the template given as second with the asset's uri.
                    val i = PromotionState(g, d.uri)
                    val n = UpdatePromotionState(i)
                    (first as Sink).invoke(n)
                }
            }
            14 -> {
                // A LinkedHashMap keeps input order; a repeated id overwrites the earlier entry's
                // uri.
                val map = LinkedHashMap<UUID, Uri2>()
                // The predicate passed as second filters first, then entries with an empty fileUri
                // are dropped.
                val loaded = (value as List<TemplateLoadInfo>).asSequence()
                    .filter(second as (TemplateLoadInfo) -> Boolean)
                    .filter { it.fileUri.isNotEmpty() }
                for (info: TemplateLoadInfo in loaded) {
                    val fileUri = info.fileUri
                    val id = info.id
                    // UUID.fromString throws IllegalArgumentException for text that is not a UUID,
                    // which ends collection.
                    val k = UUID.fromString(id)
                    map[k] = Uri2(fileUri)
                }
                (first as FlowCollector<ImmutableMap<UUID, Uri2>>).emit(map.toImmutableMap())
            }
            16 -> {
                // Every back-progress event sets the flag in first to true and stores its
                // progress, from 0 to 1, in second; nothing here resets the flag.
                val b = value as BackEventCompat
                (first as MutableState<Boolean>).value = true
                (second as MutableFloatState).floatValue = b.progress
            }
            // The opened template's analytics event (the editor's reportOpened), with the screen it was opened from.
            17 -> {
                val s0 = value as TemplateOpened2
                val a1 = s0.baseTemplate
                val templateName = a1.name
                val name = s0.baseCategory.name
                // Exhaustive over both PremiumType values, so adding one requires a new branch
                // here.
                val premium = when (a1.premiumType) {
                    PremiumType.Free -> PlanTier.Free
                    PremiumType.Pro -> PlanTier.Pro
                }
                val c2 = a1.scene.layers
                var hasAsset = false
                // isAnimated is true once any layer's media item has a non-null animation; null or
                // empty layers leave it false, and the loop stops at the first match.
                if (c2 != null && c2.isNotEmpty()) {
                    for (item in c2) {
                        if (item.mediaItem.animation != null) {
                            hasAsset = true
                            break
                        }
                    }
                }
                // The screen context comes from second, fixed for this collector rather than per
                // event.
                val m = second as ScreenContext2
                (first as Analytics).track(
                    TemplateShown(
                        context = m,
                        templateName = templateName,
                        categoryName = name,
                        premiumType = premium,
                        isAnimated = hasAsset
                    )
                )
            }
            19 -> {
                emitIfIndexAdvances(value as IndexedValue<Any?>)
            }
            // The cases not built yet (SwitchingCollectorRoles.kt).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
