/*
 * Bundles many small callbacks into one Function1. left and right hold captured values, and the
 * call input is the argument each branch reads. Depending on kind, a branch schedules a system,
 * handles a notification permission result, configures a Ktor client, or ties observers and
 * listeners to a lifecycle or navigation host. Other kinds emit selection or close events,
 * describe a key-value serial descriptor, build a store flow or resolve tab titles. Branches that
 * register something return a DisposeLambda holding what they registered.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.core

import android.content.Context
import android.os.Build
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import app.analytics.events2.Analytics
import app.analytics.events2.PermissionStatus
import app.analytics.events2.PushPopupPressed
import app.config2.ConfigState
import clientconfig.AgentConfigLambda
import clientconfig.JsonConfigLambda
import effects.DisposeLambda
import events.EventChannel
import events.EventSource
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.resources.Resources
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.android.`HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1`
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.Json
import listeners.DestinationTracker
import navigation.NavigationHost
import observers.StateObserver
import schedule.Schedule
import screens.ScreenDisposable
import screens.ScreenModel
import selection.ItemsChanged
import selection.SelectedItem
import app.functions2.Stage
import store.Store
import store.StoreBlock
import store.StoreBlockFlow
import store.StoreDispatcher
import systems.SystemDescriptor
import tabs.TabSelection
import tabs.TabsState

// A single Function1 whose behaviour is selected by [kind].
class LambdaAdapter(val kind: Int, val left: Any?, val right: Any?) : Function1<Any?, Any?> {

    /**
     * Fixes kind 10, which wraps the Store and function into a StoreBlockFlow on each call.
     */
    constructor(store: Store, function: Function1<*, *>) : this(10, store, function)

    /**
     * Each branch casts left, right and input to the types it needs, so a mismatch throws
     * ClassCastException.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            // Adds the system in right to the schedule at the stage in left, and returns the same
            // schedule.
            0 -> {
                val schedule = input as Schedule
                val system = right as SystemDescriptor
                schedule.add(left as Stage, system)
                schedule
            }
            // Input is a permission result map. ConfigState.Initial is dispatched through the
            // dispatcher held in the State on every call, before any analytics.
            1 -> {
                val map = input as Map<*, *>
                ((left as State<*>).value as StoreDispatcher).invoke(ConfigState.Initial)
                // From API 33 on, PushPopupPressed is tracked only when the map has a
                // POST_NOTIFICATIONS entry. A missing entry tracks nothing, and earlier versions
                // never track.
                if (Build.VERSION.SDK_INT >= 33) {
                    val granted = map["android.permission.POST_NOTIFICATIONS"] as Boolean?
                    if (granted != null) {
                        val status = if (granted) PermissionStatus.Granted else PermissionStatus.NotGranted
                        (right as Analytics).track(PushPopupPressed(status))
                    }
                }
                Unit
            }
            2 -> {
                val config = input as HttpClientConfig<*>
                val json = right as Json
                // ContentNegotiation with the given Json is installed before the caller's block in
                // left runs, so that block sees it already installed.
                config.install(ContentNegotiation, JsonConfigLambda(json, 23))
                (left as (HttpClientConfig<*>) -> Unit).invoke(config)
                Unit
            }
            3 -> {
                val config = input as HttpClientConfig<*>
                config.install(Resources)
                // left and right become the two strings of the UserAgent config, in that order.
                config.install(UserAgent, AgentConfigLambda(15, left as String, right as String))
                Unit
            }
            4 -> {
                // Registers a StateObserver for the State in right on the owner's lifecycle, and
                // returns a DisposeLambda holding both.
                val observer = StateObserver(right as State<*>, 1)
                val lifecycleOwner = left as LifecycleOwner
                lifecycleOwner.lifecycle.addObserver(observer)
                DisposeLambda(9, lifecycleOwner, observer)
            }
            // Ignores input.
            5 -> ScreenDisposable(left as ScreenModel, right as String, 1)
            6 -> {
                val list = input as List<*>
                val sink = (left as EventSource).sink
                val id = (right as SelectedItem).id
                (sink as EventChannel).emit(ItemsChanged(id, list))
                Unit
            }
            7 -> {
                val error = input as Throwable?
                (left as (Throwable?) -> Unit).invoke(error)
                (right as EventChannel).channel.close(error)
                Unit
            }
            8 -> HandlerContext.A(
                left as HandlerContext,
                right as `HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1`,
                input as Throwable?,
            )
            9 -> {
                val builder = input as ClassSerialDescriptorBuilder
                val keySerializer = left as KSerializer<*>
                val valueSerializer = right as KSerializer<*>
                // Describes two elements, first with the key descriptor and second with the value
                // descriptor, neither optional, so their indices are 0 and 1.
                builder.element("first", keySerializer.descriptor, emptyList(), false)
                builder.element("second", valueSerializer.descriptor, emptyList(), false)
                Unit
            }
            // The call input becomes the last StoreBlock argument.
            10 -> StoreBlockFlow(StoreBlock(null, left as Store, right as Function1<*, *>, input))
            11 -> {
                val listener = DestinationTracker(right as State<*>)
                val host = left as NavigationHost
                host.listeners.add(listener)
                val backStack = host.backStack
                // Report the current destination to the new listener right away.
                if (!backStack.isEmpty()) {
                    val entry = backStack.last()
                    listener.onDestinationChanged(host, entry.destination, entry.arguments)
                }
                // The returned DisposeLambda holds the host and the listener.
                DisposeLambda(12, host, listener)
            }
            12 -> {
                // An index outside tabs throws IndexOutOfBoundsException.
                val index = input as Int
                val title = (left as TabsState).tabs[index].title
                val context = right as Context
                context.resources.getString(title.resId)
            }
            else -> {
                // Any other kind lands here. The first list element is the selected index, so an
                // empty list throws NoSuchElementException.
                val list = input as List<*>
                val index = (list.first() as Number).toInt()
                TabSelection(left as ArrayList<*>, index, right as Function1<*, *>)
            }
        }
    }
}
