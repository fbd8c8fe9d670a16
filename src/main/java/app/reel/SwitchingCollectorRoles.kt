/*
 * One FlowCollector type serves many unrelated collections: caseId picks the branch of emit, and
 * first and second carry that branch's state or targets. Both are cast on every emission, so a
 * case works only when it is built with its matching pair, and a wrong pair fails with
 * ClassCastException at the first value. Some cases map each value and emit it to a downstream
 * collector held in first. Others act on UI state, such as press handling, navigation, messages or
 * the active editor layer, and emit nothing. The shared refs depend on flows calling emit one
 * value at a time.
 */
package app.reel

import android.util.Log
import androidx.activity.BackEventCompat
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import app.analytics.events2.Analytics
import app.analytics.events2.PlanTier
import app.analytics.events2.ScreenContext2
import app.analytics.events2.TemplateShown
import app.billing.SubscriptionUI
import app.billing.SubscriptionsLoaded
import app.bridge.CallbackOverlay
import app.datatypes.MediaItem
import app.categories.Template
import app.collections.pairsToImmutableMap
import app.datatypes.AssetPath
import app.datatypes.LayerMedia
import app.datatypes.Uri2
import app.editor.EditorSelection
import app.editor.panels.LayerPanel
import app.flow.TransformingFlow
import app.gallery.MediaPickerAction
import app.media.MediaKey
import app.navigation.ScreenNavigator
import app.processing.PromotionState
import app.processing.UpdatePromotionState
import app.obsalin.ObsaLin
import app.subscriptions.SubscriptionSource
import app.survey.SurveyContext
import app.survey.SurveyState
import app.surveyinput.SurveyConfig
import app.surveyscreen.SurveyScreen
import app.targets.UpdateTarget
import app.editor5.TemplateOpened2
import app.templates.model.PremiumType
import app.theme.AppColors
import app.ui4.ActionLogger
import app.ui4.MessageNotifier
import app.ui4.StateHolder
import app.ui4.showMessage
import app.updates.Update
import app.updates.UpdateHandler
import com.landetia.android.app.R
import com.landetia.android.app.templates.proto.TemplateLoadInfo
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.toJavaInstant

// The cases of the merged SwitchingCollector that are not built (README). Cases 0 (the reel export's messages), 2
// (my subscriptions' list), 10, 11 and 17 (the template shown), and 3, 7, 9, 14, 16 and 19 are built in
// SwitchingCollector.kt.
// Flow collector whose behaviour is selected by caseId.
class SwitchingCollector(
    val caseId: Int,
    val first: Any?,
    val second: Any?
) : FlowCollector<Any?> {
    /**
     * Forwards a value only when its index is above the last forwarded index, which is held in the
     * IntRef passed as first; equal or smaller indexes are dropped. For example, with the ref at
     * 3, index 2 is dropped and index 5 goes to the collector in second, leaving the ref at 5.
     */
    suspend fun emitIfIndexAdvances(value: IndexedValue<Any?>) {
        val ref = first as Ref.IntRef
        if (value.index > ref.element) {
            (second as FlowCollector<Any?>).emit(value.value)
            // The ref is updated after the emit, so if the downstream emit throws, that index
            // stays unrecorded.
            ref.element = value.index
        }
    }

    override suspend fun emit(value: Any?) {
        when (caseId) {
            1 -> {
                // Each emitted map is looked up with the MediaKey held in second. A missing entry
                // or a null path emits nothing, so downstream sees only resolved URIs, each
                // wrapped in a fresh Uri2.
                val map = value as ImmutableMap<MediaKey, Uri2>
                val key = second as MediaKey
                val q = map[key]
                val path = q?.value
                if (path != null) {
                    (first as FlowCollector<Uri2>).emit(Uri2(path))
                }
            }
            4 -> {
                val interaction = value as Interaction
                val instance = first as S.a_2
                if (interaction is PressInteraction.Press) {
                    // The object from S.A_2.a is created on the first press only and cached in
                    // instance.R, so later presses reuse it.
                    var container = instance.R
                    if (container == null) {
                        container = S.A_2.a(instance.Q)
                        instance.R = container
                    }
                    // Each press gets an object from the container for this instance and passes it
                    // the press along with the instance's current values. The object is stored in
                    // S_3 so the matching release or cancel can reach it.
                    val hostView = container.a(instance)
                    hostView.b(
                        interaction,
                        instance.M,
                        instance.U,
                        instance.V,
                        instance.O.value,
                        instance.P.value.d,
                        instance.W
                    )
                    instance.S_3.value = hostView
                } else if (interaction is PressInteraction.Release) {
                    // Release and cancel both call d on the stored object; if no press came first,
                    // S_3 is null and nothing happens.
                    instance.S_3.value?.d()
                } else if (interaction is PressInteraction.Cancel) {
                    instance.S_3.value?.d()
                } else {
                    // Every interaction that is not a press, release or cancel goes to L together
                    // with the coroutine scope held in second.
                    instance.L.d(interaction, second as CoroutineScope)
                }
            }
            5 -> {
                val interaction = value as Interaction
                val node = first as S.w_2
                // A press goes straight to O0 when f0 is set, and to g0 otherwise.
                if (interaction is PressInteraction) {
                    if (node.f0) {
                        node.O0(interaction)
                    } else {
                        node.g0.a(interaction)
                    }
                } else {
                    var stateLayer = node.c0
                    // For any non-press interaction, the object in c0 is created on first need.
                    // E0.f_2.j runs once at that creation, before the object is cached.
                    if (stateLayer == null) {
                        stateLayer = C.x_2(node.Y, node.b0)
                        E0.f_2.j(node)
                        node.c0 = stateLayer
                    }
                    stateLayer.d(interaction, second as CoroutineScope)
                }
            }
            6 -> {
                (first as UpdateHandler).handle(second as UpdateTarget, value as Update)
            }
            8 -> {
                val config = value as SurveyConfig
                val context = second as SurveyContext
                (first as FlowCollector<SurveyState>).emit(
                    SurveyState(config, context.account, context.catalog, context.preferences, context.entitlement)
                )
            }
            12 -> {
                val l = value as MediaPickerAction
                // NoInternet shows the error message and logs nothing. Picker ends the MediaPicker
                // log action and Other starts it, and any other value throws
                // NoWhenBranchMatchedException.
                if (l == MediaPickerAction.NoInternet) {
                    (first as MessageNotifier).showMessage(R.string.media_picker_no_internet, AppColors.Error)
                } else {
                    val a1 = l == MediaPickerAction.Picker
                    if (a1) {
                        (second as ActionLogger).onEnd("MediaPicker")
                    } else if (l == MediaPickerAction.Other) {
                        (second as ActionLogger).onStart("MediaPicker", null)
                    } else {
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            13 -> {
                val iterable = value as ImmutableList<ObsaLin>
                // Indexes the emitted items by asset path; when two items share a path, the later
                // one stays in the map.
                val map = LinkedHashMap<AssetPath, ObsaLin>()
                for (o in iterable) {
                    val x = o as ObsaLin
                    val f = x.path
                    val k = AssetPath(f)
                    map[k] = o
                }
                // Each UUID in second is mapped to the item found for its path, or to null when
                // the list has none. For example, with second holding u1 to a and u2 to b, and an
                // item only for a, the result is u1 to that item and u2 to null.
                val entries = (second as LinkedHashMap<UUID, AssetPath>).asSequence()
                    .map { (id, path) -> id to map[path] }
                    .pairsToImmutableMap()
                (first as FlowCollector<ImmutableMap<UUID, ObsaLin?>>).emit(entries)
            }
            15 -> {
                // The transform held by the TransformingFlow in second is applied to each value,
                // and its result goes to the collector in first.
                val o = (second as TransformingFlow).transform.invoke(value)
                (first as FlowCollector<Any?>).emit(o)
            }
            18 -> {
                // The flag is set before goBack, so it already reads true when navigation leaves;
                // any screen other than Done throws.
                if ((value as SurveyScreen) == SurveyScreen.Done) {
                    (second as MutableState<Boolean>).value = true
                    (first as ScreenNavigator).goBack()
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            20 -> {
                // All work for this case is done in y3.r0_2.b, which receives first, second and
                // the value.
                y3.r0_2.b(first as y3.r0_2, second as y3.G_2, value as y3.y_2)
            }
            21 -> {
                val event = value as y3.N_2
                // Level 2 is Log.VERBOSE, so the event is logged under the Paging tag only when
                // verbose output is enabled for that tag.
                if (Log.isLoggable("Paging", 2)) {
                    Log.v("Paging", "Collected $event", null)
                }
                val presenter = first as z3.b_2
                // withContext suspends this emit until the block finishes on the presenter's
                // context a, so the upstream flow waits until each event is handled.
                withContext(
                    presenter.a,
                    y3.H0_2(event, presenter, second as y3.C0_2, null) as suspend CoroutineScope.() -> Unit
                )
            }
            else -> {
                // Reports the previously active layer as inactive and the newly selected one as active.
                val selection = value as EditorSelection?
                val ref = first as Ref.ObjectRef<Pair<UUID, LayerMedia>?>
                val current = ref.element
                val layer = selection?.layer
                val callback = second as (UUID, LayerMedia, Boolean) -> Unit
                // Only a selection that carries a layer can make one active. A null selection or
                // layer falls through to the deactivation at the end.
                if (selection != null && layer != null && selection.layer != null) {
                    val context = selection.context
                    when (context.mode.ordinal) {
                        0, 1, 2, 3, 4, 5 -> {
                            val isLayerPanel = context.panel is LayerPanel
                            // The outcomes exclude one another. Activate applies when nothing is
                            // active and the layer panel is open. Deactivate applies when a layer
                            // is active but another panel is open. Switch applies when the layer
                            // panel shows a layer other than the active one. The same layer in the
                            // layer panel changes nothing.
                            val activate = current == null && isLayerPanel
                            val deactivate = current != null && !isLayerPanel
                            val id = layer.id
                            val switchLayer = current != null && isLayerPanel && current.first != id
                            val media = layer.mediaItem
                            if (activate) {
                                callback(id, media, true)
                                ref.element = Pair(id, media)
                            } else if (deactivate) {
                                if (current != null) {
                                    callback(current.first, current.second, false)
                                }
                                ref.element = null
                            } else if (switchLayer) {
                                if (current != null) {
                                    callback(current.first, current.second, false)
                                }
                                callback(id, media, true)
                                ref.element = Pair(id, media)
                            }
                            // Modes 0 to 5 end here, so the trailing deactivation below never runs
                            // for them.
                            return
                        }
                        // Mode 6 falls through and clears the active layer, as a missing selection
                        // does; a mode past 6 throws.
                        6 -> {}
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                // The ref is cleared after the callback, so the next selection starts with no
                // layer active.
                if (current != null) {
                    callback(current.first, current.second, false)
                    ref.element = null
                }
            }
        }
    }
}
