package app.reels2

import android.net.Uri
import androidx.compose.foundation.pager.PagerState as DefaultPagerController
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.assets2.MediaAsset as MediaReference
import app.flow2.CompleteAction as DeferredCallback
import app.gallery.DataEvent as MediaPicked
import app.gallery.GalleryEvent as MediaPickResult
import app.gallery.GalleryEventDismiss as MediaPickCancelled
import app.itemsource.ItemSource
import app.routing.argumentsOf as routeArguments
import app.routing.withArguments
import app.ui.DispatchingLambda as CategoryArguments
import app.ui4.DialogCallbacks as ConfirmationHost
import java.net.URLEncoder
import java.util.UUID
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import androidx.navigation.NavHostController as AppNavigator
import androidx.navigation.NavBackStackEntry as BackStackEntry
import app.flow5.CoroutineSymbols
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import latest.LatestValueCancellation
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.FlowCollector
import loading.ItemResolver
import app.ui4.StateHolder
import reels.AskSaveOnClose as ConfirmPrompt
import reels.OpenMediaPicker
import reels.OverlayAction as PromptEvent
import app.reel.model.Reel
import app.reels6.ReelsRepository
import com.landetia.android.app.feature.reels.data.reel.proto.UserReels

/**
 * Routes each emitted value by kind, which also fixes what first, second and third hold. Built
 * here: kind 9, the reel template previews (app.update.SourceFlow), kind 0, the reels maker's media picker
 * (loadTemplatePreview): the picks go on to the reels maker's route, a dismissal goes back, and kind 1, the reels
 * maker screen's prompts: the leave dialog, and the media picker's sheet in the screen's state holder; kinds 13 (a running fold)
 * and 14 (app.continuation2.distinctCollect: its NoPrevious is CoroutineSymbols.sentinel, the value distinctCollect starts
 * its ref at), kind 10 (one stored reel by id), kind 3 (a block per value, the previous one cancelled first), kind 4 (a pager's reset to page 0) and any other kind, skip-until-match (app.continuation2.flagFilter's 15). The merged class's other kinds
 * stand in SwitchingFlowCollectorRoles.kt, which is not built (README).
 */
class SwitchingFlowCollector(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : FlowCollector<Any?> {

    constructor(
        jobRef: Ref.ObjectRef<Job?>,
        scope: CoroutineScope,
        block: suspend (Any?) -> Unit,
    ) : this(jobRef, scope, block, 3)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val result = value as MediaPickResult
                val navigator = first as AppNavigator
                when (result) {
                    is MediaPicked -> {
                        val media = result.data.map { pair -> MediaReference(pair.first.value) }
                        // With no arguments or no categoryName, an empty name is passed on.
                        val categoryName = (third as BackStackEntry).arguments?.getString("categoryName") ?: ""
                        val id = second as UUID
                        // The JSON is form-encoded so it can sit inside a route argument. For
                        // example, "/" becomes "%2F" and a space becomes "+".
                        val encodedMedia = URLEncoder.encode(
                            Json.encodeToString(ListSerializer(MediaReference.serializer()), media),
                            "utf-8"
                        )
                        navigator.navigate(
                            ReelsRoute.withArguments(routeArguments(CategoryArguments(id, encodedMedia, Uri.encode(categoryName)))).route,
                            null
                        )
                    }
                    MediaPickCancelled -> navigator.popBackStack()
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            1 -> {
                // The reels maker screen's prompts (its view model's showDialog; ReelFlowCollector). The other
                // version's sheet (ShowPrompt, its request's action) and message (MessagePrompt) wait in
                // SwitchingFlowCollectorRoles.kt.
                when (val event = value as PromptEvent) {
                    is ConfirmPrompt -> {
                        // All three callbacks share one deferred and differ only by their tag.
                        val deferred = event.shouldSave
                        (second as ConfirmationHost).setCallbacks(
                            DeferredCallback(deferred, 1),
                            DeferredCallback(deferred, 2),
                            DeferredCallback(deferred, 3),
                        )
                    }
                    // The media picker asked for by a frame's add or replace: the holder's sheet shows it
                    // (reels.MediaPickerSheet), and the pick answers the request (DispatchingLambda2 8).
                    is OpenMediaPicker -> (first as StateHolder).setState(event)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // The order is reset the counter, run the current callback, then scroll the pager back
            // to page 0.
            4 -> {
                // The value is only type-checked, and a non-Int throws ClassCastException.
                value as Int
                (second as MutableIntState).intValue = 0
                (third as MutableState<() -> Unit>).value.invoke()
                (first as DefaultPagerController).scrollToPage(0)
            }
            3 -> {
                // Cancels the block still running for the previous value before starting one for this value.
                val jobRef = first as Ref.ObjectRef<Job?>
                val previousJob = jobRef.element
                if (previousJob != null) {
                    previousJob.cancel(LatestValueCancellation())
                    // Joining after cancel makes the old block finish before the new one starts,
                    // so two blocks never run at once.
                    previousJob.join()
                }
                val block = third as suspend (Any?) -> Unit
                val scope = second as CoroutineScope
                // UNDISPATCHED runs the block on the calling thread until it first suspends,
                // before emit returns.
                jobRef.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    block(value)
                }
            }
            9 -> {
                val items = value as ImmutableList<*>
                val collector = first as FlowCollector<Any?>
                val resolved = (second as ItemResolver).resolve(third as ItemSource, items)
                collector.emit(resolved)
            }

            // Unlike kind 12, the accumulator starts with a value, so the operation runs on every
            // value, the first included.
            13 -> {
                val accumulator = first as Ref.ObjectRef<Any?>
                accumulator.element = (second as suspend (Any?, Any?) -> Any?)(accumulator.element, value)
                (third as FlowCollector<Any?>).emit(accumulator.element)
            }
            14 -> {
                // Emits only when a previous value exists and the predicate accepts the pair.
                val previous = first as Ref.ObjectRef<Any?>
                val prior = previous.element
                if (prior !== CoroutineSymbols.sentinel && (second as (Any?, Any?) -> Boolean)(prior, value)) {
                    (third as FlowCollector<Any?>).emit(value)
                }
                // Updated even when nothing is emitted, so the predicate always compares against
                // the last seen value, not the last emitted one.
                previous.element = value
            }
            10 -> {
                val reels = value as UserReels
                val repository = second as ReelsRepository
                val reelId = third as String
                // binarySearch needs reelsList sorted by id ascending. A missing id gives a
                // negative index, getOrNull then yields null, and nothing is emitted.
                val index = reels.reelsList.binarySearch { it.id.compareTo(reelId) }
                val reel: Reel? = reels.reelsList.getOrNull(index)?.let { repository.decodeTemplate(it.data) }
                if (reel != null) {
                    (first as FlowCollector<Any?>).emit(reel)
                }
            }
            else -> {
                // Skips values until the predicate first matches, then passes everything through.
                val waiting = first as Ref.BooleanRef
                val collector = third as FlowCollector<Any?>
                if (waiting.element) {
                    if ((second as (Any?) -> Boolean)(value)) {
                        // Once cleared it never resets, and the predicate is not called for later
                        // values.
                        waiting.element = false
                        collector.emit(value)
                    }
                } else {
                    collector.emit(value)
                }
            }
        }
    }
}
