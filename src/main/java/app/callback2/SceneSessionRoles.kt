/*
 * Turns a colour or a file into a new remove-background scene. Each submit sends the world an
 * event carrying a resume callback, wakes the GL render thread, suspends until that callback
 * resumes it, and emits the result into the shared state flow. The one SessionHolder serves the
 * pipeline as both reporting observer and exception handler, and its viewRef holds the view whose
 * thread the wake reaches.
 */
package app.callback2

import app.core.WorldBuilder
import app.debug.ViewportReporter
import app.files.FileSource
import app.removebg.RemoveBgChangeColorEvent
import app.removebg.RemoveBgChangeResolutionEvent
import app.removebg.model.RemoveBgScene
import app.render9.RendererImpl
import app.session.SessionHolder
import glview.GLTextureView
import java.lang.ref.WeakReference
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.values.ColorValue

/**
 * SceneSession's members that can't compile yet (README: the remove-bg scene). Listed in build/left-out.txt.
 */
class SceneSessionRoles(
    val ecsApp: WorldBuilder,
    private val mutableState: MutableStateFlow<RemoveBgScene>,
) {
    val taskCounter = SessionHolder(2)

    val pipeline = RendererImpl(
        lifecycleObserver = ViewportReporter(ecsApp),
        reportingObserver = taskCounter,
        exceptionHandler = taskCounter,
    )

    suspend fun submitScene(colorValue: ColorValue) {
        // The value handed to the callback is cast to RemoveBgScene only after resumption; any
        // other type ends the call with a ClassCastException and nothing is emitted.
        mutableState.emit(suspendCoroutine<Any?> { continuation ->
            ecsApp.sendEvent(
                RemoveBgChangeColorEvent(
                    colorValue = colorValue,
                    onCompletion = ResumeCallback(continuation, 0)
                )
            )

            wakeRenderThread()
        } as RemoveBgScene)
    }

    suspend fun submitAsset(fileSource: FileSource) {
        mutableState.emit(suspendCoroutine<Any?> { continuation ->
            ecsApp.sendEvent(
                RemoveBgChangeResolutionEvent(
                    fileSource = fileSource,
                    onCompletion = ResumeCallback(continuation,0)
                )
            )

            wakeRenderThread()
        } as RemoveBgScene)
    }

    // Flags a render request on the GL thread and wakes it up.
    private fun wakeRenderThread() {
        // Returns without waking when the weak reference has been cleared or the view has no GL
        // thread.
        val renderThread = ((taskCounter.viewRef as WeakReference<*>).get() as GLTextureView?)?.glThread ?: return

        // notifyAll must be called while holding the manager's monitor, and setting the flag under
        // the same lock keeps a thread waiting on it from missing the request.
        synchronized(GLTextureView.sGLThreadManager) {
            renderThread.renderRequested = true
            (GLTextureView.sGLThreadManager as Object).notifyAll()
        }
    }
}
