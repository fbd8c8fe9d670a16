package app.glrender

import android.view.Choreographer
import app.assets.AssetSource
import app.config.attributes.DisplayState
import app.config.attributes.EglContext
import app.events.EventChannel
import app.exitdialog.RenderOptions
import app.exitdialog.RenderSetupCoroutine
import app.functional.Left
import app.functional.Right
import app.network2.Dispatchers2
import app.render4.DrawableView
import app.render4.SurfaceState
import app.util.AppHelpers
import com.google.android.gms.internal.play_billing.C_2
import kotlinx.coroutines.android.HandlerDispatcher

class ChoreographerStartJob(
        private val bridge: RenderOptions,
        private val patcher: SurfaceState,
        private val contentView: DrawableView,
        private val eventChannel: EventChannel,
        private val choreographer: Choreographer,
        private val contextReceiver: HandlerDispatcher
) {
    suspend fun start(): Any? {
        // The whole setup, including the load, runs on Dispatchers2.DEFAULT.
        return AppHelpers.wrapAction { ctx: AssetSource ->
            val flow = AppHelpers.wrapAction(RenderSetupCoroutine(bridge, null))
            // Right must carry an EglContext and Left a DisplayState; Left is passed back as the
            // failure.
            when (val result = ctx.load(flow)) {
                is Right<*> -> {
                    // The sync lambda is only built once the context exists.
                    val func = FrameSyncLambda(patcher, choreographer, contextReceiver)
                    C_2.n(patcher, result.value as EglContext, contentView, eventChannel, func)
                }
                is Left<*> -> Left<DisplayState>(result.value as DisplayState)
            }
        }.runOn(Dispatchers2.DEFAULT)
    }
}
