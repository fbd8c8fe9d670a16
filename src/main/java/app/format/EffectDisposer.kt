/*
 * Implements `DisposableResult` by switching on `kind` and casting `owner` and `resource` to the
 * types that kind expects. A mismatch fails with ClassCastException at dispose time. The branches
 * remove listeners, observers and callbacks, return an item to a pool, cancel an active
 * interaction, tear down a player, or track a pending analytics event. The two secondary
 * constructors fix kinds 8 and 10 so callers cannot pair the wrong kind with those arguments.
 */
package app.format

import android.content.Context
import android.view.View
import androidx.media3.exoplayer.ExoPlayer
import app.analytics.events2.Analytics
import app.analytics.events2.OpacityApplied
import app.billing.ResumeEventObserver
import app.bridge.ConfigurationCallbacks
import app.bridge.ExportViewModel
import app.bridge.ResourceCallbacks
import app.media6.PlayerPool
import app.media6.PlayerState
import app.media6.PlayerStatus
import app.media6.ReleasePlayer
import app.playback.LifecycleCallback
import app.ui4.KeyboardVisibilityListener
import callbacks.CallbackHolder
import collect.ImmutableArrayList
import cues.CueGroup
import engine.PlayerEngine
import interaction.Interaction
import interaction.InteractionCancel
import interaction.InteractionSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lazyitems.ReusePool
import motion.AnimationEntry
import motion.AnimationHandle
import motion.AnimationState
import motion.TemplateScreenState
import motion.TransitionAnimation
import motion.TransitionContent
import navhost.EntryNavigator
import navhost.EntryObserver
import navigation.DestinationChangedListener
import navstate.SavedStateContext
import navstate.SavedStateHolder
import runtime.DisposableResult
import runtime.EffectScope
import runtime.MutableState
import runtime.ObservableState
import viewsupport.ViewListeners
import viewsupport.ViewSupport

// Each kind undoes the registration made by the effect that created it.
class EffectDisposer(
    val kind: Int,
    val owner: Any?,
    val resource: Any?,
) : DisposableResult {
    /**
     * The arguments are stored swapped, the listener as `owner` and the view as `resource`, which
     * matches the casts in branch 8.
     */
    constructor(view: View, listener: KeyboardVisibilityListener) : this(8, listener, view)

    /**
     * The effect scope is accepted but not stored, and a null pool makes branch 10 release the
     * engine directly.
     */
    constructor(playerState: PlayerState, pool: PlayerPool?, scope: EffectScope?) : this(10, playerState, pool)

    override fun dispose() {
        when (kind) {
            0 -> {
                val attached = owner as AttachedViewState
                // Several users share one attach registration. Each dispose decrements the count,
                // and only the one that reaches zero clears the view's listener and delegate and
                // removes the attach listener. Example: a count of 2 drops to 1 with no teardown.
                if (--attached.attachCount == 0) {
                    val field = ViewSupport.reflectedField
                    val view = resource as View
                    ViewListeners.setListener(view, null)
                    ViewSupport.setDelegate(view, null)
                    view.removeOnAttachStateChangeListener(attached.attachListener)
                }
            }

            // The resource is handed back to the pool's slot list for reuse instead of being
            // destroyed.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                ((owner as ReusePool).slots as MutableList<Any?>).add(resource)
            }

            2 -> {
                val context = owner as Context
                val callbacks = (resource as ConfigurationCallbacks)
                // Unregistration goes through the application context, not the context passed in.
                val applicationContext = context.getApplicationContext()
                applicationContext.unregisterComponentCallbacks(callbacks)
            }

            3 -> {
                val context = (owner as Context)
                val callbacks = (resource as ResourceCallbacks)
                val applicationContext1 = context.getApplicationContext()
                applicationContext1.unregisterComponentCallbacks(callbacks)
            }

            4 -> {
                (owner as ExportViewModel).removeObserver(resource as ResumeEventObserver)
            }

            5 -> {
                val state = owner as MutableState<Any?>
                // Only an active interaction is handled. A cancel for it is emitted so collectors
                // see it end, and the state is cleared even when the source is null.
                val value = state.value as Interaction?
                if (value != null) {
                    val cancel = InteractionCancel(value)
                    val source = resource as InteractionSource?
                    source?.emit(cancel)
                    state.value = null
                }
            }

            6 -> {
                @Suppress("UNCHECKED_CAST")
                ((owner as CallbackHolder).callbacks as MutableList<Any?>).remove(resource as Function1<*, *>)
            }

            7 -> {
                (owner as ExportViewModel).removeObserver(resource as ResumeEventObserver)
            }

            8 -> {
                (resource as View).viewTreeObserver.removeOnGlobalLayoutListener(owner as KeyboardVisibilityListener)
            }

            9 -> {
                (owner as androidx.lifecycle.LifecycleOwner).h().T0(resource as LifecycleCallback)
            }

            10 -> {
                val playerState = owner as PlayerState
                // The player is read before the observable fields are reset, so teardown below
                // still has it.
                val value = playerState.player.value as ExoPlayer?
                if (value != null) {
                    // The listener is detached first so that resetting the state and releasing
                    // cannot call back into `playerState`.
                    playerState.listener.also { (value as PlayerEngine).removeListener(it) }
                }
                // The observable state is reset to empty, no player and not playing, whether or
                // not a player was present.
                playerState.player.value = null
                playerState.state.value = PlayerStatus.Empty
                playerState.playing.value = false

                if (value != null) {
                    val engine = value as PlayerEngine
                    // The thread is checked before any engine calls in the teardown.
                    engine.verifyThread()

                    engine.audioFocus.update(1, engine.playWhenReady())

                    engine.setOutputSurface(null)

                    val emptyCues = CueGroup.EMPTY
                    val immutableList = ImmutableArrayList.EMPTY
                    val position = engine.playbackInfo.positionUs
                    engine.currentCues = CueGroup(immutableList)
                    // With a pool, release runs as a coroutine launched in the pool's scope.
                    // Without one, the engine is released synchronously right here.
                    val playerPool = resource as PlayerPool?
                    if (playerPool != null) {
                        @Suppress("UNCHECKED_CAST")
                        val release = ReleasePlayer(playerPool, value, null) as suspend CoroutineScope.() -> Unit
                        playerPool.scope.launch(block = release)
                    } else {
                        engine.release()
                    }
                }
            }

            11 -> {
                // At dispose, any pending event still held in the state is tracked. A null value
                // sends nothing.
                val value = (owner as MutableState<Any?>).value as OpacityApplied?
                if (value != null) {
                    (resource as Analytics).track(value)
                }
            }

            12 -> {
                val savedStateContext =
                    owner as SavedStateContext
                val listener =
                    resource as DestinationChangedListener
                savedStateContext.listeners.remove(listener)
            }

            13 -> {
                (owner as TransitionContent).transition.removeAnimation(resource as TransitionAnimation)
            }

            14 -> {
                val screenState = owner as TemplateScreenState
                // Only the animation of the handle's current entry is removed from the running
                // set. If there is no current entry, nothing changes.
                val value = (resource as AnimationHandle).current.value as AnimationEntry?
                if (value != null) {
                    val e: AnimationState =
                        value.animation
                    screenState.runningAnimations.remove(e)
                }
            }

            15 -> {
                (owner as SavedStateHolder).registry.T0(resource as EntryObserver)
            }

            else -> {
                // The fallback kind releases every entry in the observable list through the
                // navigator's entry state.
                @Suppress("UNCHECKED_CAST")
                for (entry in (owner as ObservableState<Any?>).value as List<SavedStateHolder>) {
                    (resource as EntryNavigator).entryState().release(entry)
                }
            }
        }
    }
}
