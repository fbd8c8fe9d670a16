/*
 * Routes each value collected from a flow to one handler, chosen by the integer kind fixed at
 * construction, with target serving as that handler's receiver. emit casts both target and value
 * to the kind's own types. Some kinds then launch snackbars on the export controller's scope, some
 * send into channels, one writes selection fields into mutable state, and one registers fonts on
 * the registry's dispatcher. A kind with no branch is accepted by the constructor and throws only
 * when the first value arrives.
 */
package app.export

import androidx.compose.ui.unit.Dp
import androidx.media3.common.PlaybackException
import app.datatypes.AssetPath
import app.flow3.FontRegistration
import app.flow3.FontRegistry
import app.logging.Logger2
import app.login.viewmodel.LoginFailure
import app.login.viewmodel.LoginSuccess
import app.login.viewmodel.TermsResult
import app.obsalin.ObsaLin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import options.ItemList
import app.ui4.ActionLogger
import app.ui4.StateHolder
import paywall.ui.MediaPicker
import paywall.ui.ShowMediaPicker
import reels.DispatchLambda
import com.landetia.android.app.R

// Forwards each collected value to the target; the kind selects how it is handled.
public class DispatchingCollector(val target: Any, val kind: Int) : FlowCollector<Any?> {

    /**
     * A bare channel maps to kind 12, so emit suspends in send while the channel is full, which
     * slows the upstream flow.
     */
    public constructor(channel: SendChannel<*>) : this(channel, 12)

    override suspend fun emit(value: Any?) {
        // Each kind casts target and value to its own types, so a mismatch throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val controller = target as ExportController
                // Each notification launches its own coroutine on the controller's scope, so emit
                // returns before the snackbar is shown.
                when (value as ConnectedAction) {
                    SavedToGalleryNotification -> controller.scope.launch { ExportSuccessSnackbar(controller).run() }
                    ShareErrorNotification -> controller.scope.launch { controller.snackBarSetWithTimeout(R.string.stories_maker_export_error_instagram) }
                    ShareUnavailableNotification -> controller.scope.launch { controller.snackBarSetWithTimeout(R.string.stories_maker_export_error_facebook) }
                    ExportErrorNotification -> controller.scope.launch { controller.snackBarSetWithTimeout(R.string.stories_maker_export_error_failed) }
                }
            }
            2 -> {
                val itemList = value as ItemList<ObsaLin>
                val list = itemList.map { it.path }
                val registry = target as FontRegistry
                // emit suspends until the registration has been built on the registry's load
                // dispatcher; the paths are copied into a new ArrayList first.
                withContext(registry.loadDispatcher) {
                    FontRegistration(ArrayList<AssetPath>(list), registry)
                }
            }
            3 -> {
                // CloudAuthEvent is held as TermsResult, which the e-mail sign-in's LoginSuccess (started) and LoginFailure (ended) are.
                val authEvent = value as TermsResult
                val logger = target as ActionLogger
                // Any other TermsResult value is ignored, so nothing is logged for it.
                when (authEvent) {
                    LoginSuccess -> logger.onStart("EmailLogin", null)
                    LoginFailure -> logger.onEnd("EmailLogin")
                }
            }
            5 -> {
                val appEvent = value as ShowMediaPicker
                val p = DispatchLambda(appEvent, 2)
                val state = MediaPicker(p)
                (target as StateHolder).setState(state)
            }
            // Like kind 12, send can suspend, forwarding the value into the producer's channel.
            6 -> {
                val scope = target as ProducerScope<Any?>
                scope.send(value)
            }
            8 -> {
                val errorCode = value as PlaybackException
                Logger2.logError(errorCode.errorCodeName, (target as String), errorCode)
            }
            10 -> {
                val state = value as app.gesture.SelectionState?
                val menuManager = target as app.draw.SelectionState
                // For example, a null state sets isLocked to false and hitResult to null, but
                // leaves the offset, transform, size and scaling values as they were.
                val isLocked = state != null
                menuManager.isLocked.value = isLocked
                menuManager.hitResult.value = state?.id
                state?.let {
                    menuManager.handleOffset.value = it.transform
                    menuManager.transformState.value = it.quad
                    // For example, border padding gives 16 dp, and otherwise 0 dp.
                    val paddingBorder = if (it.shouldApplyBorderPadding) 16f else 0f
                    menuManager.sizeState.value = Dp(paddingBorder)
                    menuManager.isScaling.value = it.showSideControls
                }
            }
            12 -> {
                val channel = target as SendChannel<Any?>
                channel.send(value)
            }
            // trySend never suspends, so if the channel is full or closed this signal is dropped
            // and the flow keeps going.
            14 -> {
                (target as Channel<Unit>).trySend(Unit)
            }
            // The kinds not built yet (DispatchingCollectorRoles.kt).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
