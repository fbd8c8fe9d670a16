/*
 * A no-argument function object returns a value chosen by mode. The value is read from, or acted
 * on through, the single captured target. The modes cover small unrelated jobs: counter checks,
 * splash state, a cache config file, callback removal, log messages, type resolution, controller
 * and MVU construction, and list state. Each mode casts target to its own type, so a target of the
 * wrong type fails when invoked.
 */
package app.ui4

// The modes of DispatchAction0 that are not built (README): 1 to 8, 10, 13, else, and the login constructor. The other
// modes are built in DispatchAction0.kt.

import androidx.media3.exoplayer.ExoPlayer
import auth.FacebookAuthManager
import app.billing3.BillingStatus
import app.billing3.QueryEvent
import cache.FilesCache
import com.android.billingclient.api.Purchase
import common.ResponseCodes
import controllers.ParentController
import core.CallbackRegistry
import core.DistanceUtil
import core.LoginType
import factory.ControllerFactory
import java.io.File
import kotlin.coroutines.resume
import lists.ListState
import logging.Logger
import app.color.DismissedSignal
import app.color.GuardedState
import app.color.PendingRequest
import app.reel.sink.MvuConfig
import navigation.SelectedScreen
import app.media6.PlayerState
import app.dradelix.PreviewCallbacks
import remote.RemoteError
import app.result2.ReadResult
import app.navigation3.ScreenState
import selection.SelectedItem
import types.TypeArgument
import viewmodel.BaseViewModel

class DispatchAction0(
    val target: Any?,
    val mode: Int,
) : () -> Any? {

    /**
     * The auth manager argument is not stored. Only the registry becomes the target, and mode 4 is
     * fixed.
     */
    constructor(owner: FacebookAuthManager, registry: CallbackRegistry) : this(registry, 4)

    override fun invoke(): Any? {
        return when (mode) {
            1 -> {
                val host = target as ActionCounter
                // This returns true only while the counter's current value is above zero.
                host.count.current() > 0
            }

            2 -> {
                val holder = target as SplashController
                holder.state.value as SplashState
            }

            3 -> {
                val cache = target as FilesCache
                // The config file's path is the cache directory plus a fixed file name. Only the
                // File object is created here.
                File(cache.dir, "lift_files_cache.config")
            }

            4 -> {
                // Removing the login request code's entry returns Unit whether or not an entry was
                // present.
                Logger.log(2, "withCallback - unregister callback", "FacebookAuthManager")
                val holder = target as CallbackRegistry
                val key = LoginType.Login.requestCode()
                holder.callbacks.remove(key)
                Unit
            }

            5 -> {
                // A null selection gives the text "Selected: null".
                val selected = target as SelectedItem?
                "Selected: $selected"
            }

            6 -> {
                val purchase = target as Purchase
                "Failed to verify purchase: ${purchase.a()}"
            }

            7 -> {
                val purchase = target as QueryEvent.Unknown
                val data = purchase.result
                val code = data.responseCode
                // The response code is passed to ResponseCodes.check before the message is built.
                ResponseCodes.check(code)
                "Unknown purchase status: ${BillingStatus.describe(code)} for ${purchase.purchases}"
            }

            8 -> {
                ((target as ArrayList<*>)[0] as TypeArgument).resolve()
            }

            10 -> {
                val controller = target as ParentController
                ControllerFactory.create(controller, controller.children)
            }

            13 -> {
                val vm = target as BaseViewModel
                val reducer = vm.reducer()
                val callback = vm.callback()
                val effects = vm.effects()
                val mapper = vm.mapper()
                val scope = androidx.lifecycle.a0_2.k(vm)
                val config = MvuConfig(kotlinx.coroutines.debug.internal.a_2(16), scope, 62)
                // The view model's reducer, callback, effects, mapper, effect handler and
                // invalidator go into one create call, with a config built on a scope taken from
                // the view model.
                DistanceUtil.create(
                    reducer,
                    callback,
                    effects,
                    mapper,
                    config,
                    vm.effectHandler(),
                    vm.invalidator(),
                    PreviewCallbacks(2)
                )
            }

            else -> {
                val state = target as ListState
                // Every mode not listed above, including 0, 9, 11 and 12, ends up here and casts
                // the target to ListState.
                state.currentValue()
            }
        }
    }
}
