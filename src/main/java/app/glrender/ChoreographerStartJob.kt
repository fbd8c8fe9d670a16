package app.glrender

import android.view.Choreographer
import assets.AssetSource
import app.config.attributes.DisplayState
import app.config.attributes.EglContext
import app.render.EventChannel
import app.exitdialog.RenderOptions
import app.exitdialog.setUpRender
import app.functional.Left
import app.functional.Right
import app.render4.DrawableView
import app.render4.SurfaceState
import app.util.AppHelpers
import arrow.fx.coroutines.use
import com.google.android.gms.internal.play_billing.C_2
import kotlinx.coroutines.android.HandlerDispatcher

class ChoreographerStartJob(
        private val bridge: RenderOptions,
        private val patcher: SurfaceState,
        private val contentView: DrawableView,
        private val eventChannel: EventChannel?,
        private val choreographer: Choreographer,
        private val contextReceiver: HandlerDispatcher
) {
    suspend fun start(): Any? {
        // The whole setup, including the load, runs in one resource scope on the caller's thread (the
        // GL worker, whose Choreographer paces the frames and on which the context is made current).
        return AppHelpers.wrapAction {
            val ctx: AssetSource = this
            // Right must carry an EglContext and Left a DisplayState; Left is passed back as the
            // failure.
            when (val result = ctx.setUpRender(bridge)) {
                is Right<*> -> {
                    // The sync lambda is only built once the context exists.
                    val func = FrameSyncLambda(patcher, choreographer, contextReceiver)
                    C_2.n(patcher, result.value as EglContext, contentView, eventChannel, func)
                }
                is Left<*> -> Left<DisplayState>(result.value as DisplayState)
            }
        }.use<Any?, Any?> { it }
    }
}
