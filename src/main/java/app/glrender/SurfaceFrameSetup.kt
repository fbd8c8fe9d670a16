/*
 * Builds an EGL surface for a SurfaceHolder or SurfaceTexture inside a resource scope and makes it
 * current. It then passes the surface, the view, the sync action, the optional event channel and a
 * fresh timestamp holder to a SurfaceFactory. The companion helpers draw one frame and present it.
 */
package app.glrender

import android.graphics.SurfaceTexture
import android.os.SystemClock
import android.view.SurfaceHolder
import app.config.attributes.EglContext
import app.config.attributes.EglSurface
import app.export4.execute
import app.render.EventChannel
import app.render4.DrawableView
import assets.AssetSource
import effect2.Releasable
import kotlin.jvm.internal.Ref

class SurfaceFrameSetup(
    private val importer: Releasable,
    private val sessionState: EglContext,
    private val context: DrawableView,
    private val action: FrameSyncLambda,
    private val eventChannel: EventChannel?,
    private val mode: Int
) : suspend (AssetSource, Any?) -> SurfaceFactory {
    override suspend fun invoke(scope: AssetSource, surface: Any?): SurfaceFactory {
        // Mode 0 renders into a SurfaceHolder, any other mode into a SurfaceTexture.
        val request = if (mode == 0) {
            // If the surface is of the other type, the cast fails with ClassCastException, so mode
            // must match what the caller passes.
            sessionState.createContextFlow(surface as SurfaceHolder)
        } else {
            sessionState.createContextFlow(surface as SurfaceTexture)
        }
        val result = with(scope) { request.bind() }
        // The draw helpers use this same importer to bind their presentation-time and swap
        // results.
        val eglSurface = importer.bind(result)
        // One surface serves as both the draw target and the read target. It is made current
        // before startDrawing and the scheduled work, so they run with this context current.
        importer.bind(sessionState.makeCurrent(eglSurface, eglSurface))
        context.startDrawing()
        if (mode == 0) scope.execute(DisposeLambda(context, null)) else scope.execute(DisposeLambda2(context, null))
        scope.execute(GLTextureViewLambda(2, null))
        // Each invocation gets a new LongRef, so frame timestamps are never shared between
        // surfaces.
        return SurfaceFactory(mode, eventChannel, eglSurface, context, action, Ref.LongRef(), importer)
    }

    companion object {
        /**
         * Records the frame time, draws, then sets it as the presentation time and swaps buffers.
         */
        fun drawFrame(
            timestampNs: Ref.LongRef,
            context: DrawableView,
            importer: Releasable,
            eglSurface: EglSurface
        ) {
            // The frame time is written into the caller's LongRef, so it stays visible after the
            // call to anyone holding that ref.
            timestampNs.element = System.nanoTime()
            context.onDraw()
            importer.bind(eglSurface.setPresentationTime(timestampNs.element))
            importer.bind(eglSurface.swapBuffers())
        }

        /**
         * Records the frame time, draws, then sets it as the presentation time and swaps buffers.
         */
        fun drawFrameTimed(
            timestampNs: Ref.LongRef,
            context: DrawableView,
            importer: Releasable,
            eglSurface: EglSurface
        ) {
            timestampNs.element = System.nanoTime()
            context.onDraw()
            importer.bind(eglSurface.setPresentationTime(timestampNs.element))
            importer.bind(eglSurface.swapBuffers())
        }
    }
}
