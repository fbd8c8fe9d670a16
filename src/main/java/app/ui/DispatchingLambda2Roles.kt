/*
 * A one-argument callback that dispatches on caseIndex, with p1 and p2 holding captured values
 * whose types depend on the case. Its cases pass UI events to sinks and launch editing or codec
 * work on captured scopes. Others store sizes in Compose state, register a schedule function, fill
 * a lazy row with format options, or attach a keyboard-visibility listener. It can also create or
 * resume a GL texture view, or add a session entry to a store. Case 24 puts the view it creates
 * into an ObjectRef, and case 23 reads that ref, so 23 resumes rendering only after 24 has filled
 * the same ref.
 */
package app.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.viewModelScope
import app.asset.AssetManager
import app.asset.SessionEntry
import app.asset.SessionSource
import app.asset.SessionStore
import app.background.ItemContent
import app.bitmap.BitmapInfo
import app.bitmap.NotFoundFailure
import app.bitmap.ResourceBitmapLoader
import app.bitmap.withFileDescriptor
import app.render4.SurfaceState
import app.categories.TemplateCategory
import app.codec.AsyncMediaCodec
import app.codec.CodecOutput
import app.codec.calculateAsyncEffect
import app.commands.ReelsMakerController
import app.commands.setPackedSize
import app.core.ScheduleTarget
import app.core.WorldBuilder
import app.datatypes.MediaUri
import app.debug.ViewDisposer
import app.ui4.ColorProvider
import app.ui4.ConfirmColor
import app.ui4.KeyboardVisibilityListener
import app.ui4.PreviewColor
import app.ui4.ResetColor
import app.editor.handleBorderWidth
import app.editor.handleCornerRadius
import app.editor.handleOpacity
import app.editor.handleShadowSize
import app.editor.handleTextAlign
import app.editor.handleTextBackgroundColor
import app.editor.handleTextColor
import app.editor.handleTextFont
import app.editor.action2.CutoutPerformed
import app.editor.action2.ObjectFormat
import app.editor.action2.RemoveBgEditorState
import app.editor.action2.RemoveBgEditorViewModel
import app.editor.removebg.bindSession
import app.login.viewmodel.LoginState
import app.login.viewmodel.TextChangedEvent
import export.ExportDescription
import app.fill.event.AppEvent
import app.fill.event.BorderWidthUpdate
import app.fill.event.CornerRadiusUpdate
import app.fill.event.OpacityUpdate
import app.fill.event.ShadowSizeUpdate
import app.fill.event.TextAlign
import app.fill.event.TextBackgroundColor
import app.fill.event.TextColor
import app.fill.event.TextFont
import app.gallery.MediaPickResult
import glview.GLTextureView
import app.keyboard.KeyboardEvent
import app.keyboard.KeyboardUiState
import app.overlay.PreviewHost
import paywall.ui.MediaPicker
import app.ui.focus.ComposeOwner
import app.playback.PreviewSizeChanged
import app.premium.IndexAccessor
import image.ProcessingConfig
import app.reel.sink.Sink
import app.removebg.model.PlayerOptions
import app.removebg.model.RemoveBgScene
import app.render9.EglConfigChooser
import app.callback2.SceneFactory
import app.callback2.SceneSession
import app.support.UriUtils
import app.music.ui.ReelTemplateUiState
import arrow.core.raise.either
import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.utils.io.streams.asInput
import java.io.FileDescriptor
import java.io.InputStream
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

// The cases of the merged DispatchingLambda2 that are not built (README): each waits on the classes it casts to.
// DispatchingLambda2.kt keeps the others.
/**
 * Single-argument callback whose behaviour is selected by [caseIndex]; [p1] and [p2] are the captured values.
 */
class DispatchingLambda2(
    private val caseIndex: Int, private val p1: Any?, private val p2: Any?
) : Function1<Any?, Any?> {
    /**
     * Each branch casts arg, p1 and p2 to its own types. A call whose values do not match the case
     * fails with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            // The chosen template is paired with the category's name as TemplateSelected and sent
            // to the captured sink.
            0 -> {
                val event = arg as ReelTemplateUiState
                val original = event.template
                val name = (p2 as TemplateCategory).name
                val selected = TemplateSelected(original, name)
                (p1 as Sink).invoke(selected)
                return Unit
            }

            1 -> {
                val event = arg as CodecOutput
                val scope = (p1 as AsyncMediaCodec).scope
                val endpoint = p2 as String
                // The effect is launched in the codec's own scope, so invoke returns at once and
                // the effect is cancelled along with that scope.
                scope.launch { calculateAsyncEffect(event, endpoint) }
                return Unit
            }

            5 -> {
                // The size is stored in state before the packing job starts, so readers of the
                // state see the new size while the job is still pending.
                val size = arg as IntSize
                (p2 as MutableState<IntSize>).value = size
                val maker = (p1 as PreviewHost).reelsMaker
                // The Deferred from async is not awaited; packing runs in the reels maker's scope.
                maker.scope.async { setPackedSize(maker, size) }
                return Unit
            }

            6 -> {
                arg as Int
                // A KeyboardEvent goes to the sink currently in the state only while the field is
                // focused.
                if ((p1 as KeyboardUiState).isFocused) {
                    val lamb = (p2 as MutableState<Sink>).value
                    lamb.invoke(KeyboardEvent)
                }
                return Unit
            }

            7 -> {
                val ev = arg as AppEvent
                val scope = p1 as CoroutineScope
                val controller = p2 as ReelsMakerController
                // Each listed event type has its handler launched on the scope. Any other AppEvent
                // throws NoWhenBranchMatchedException at once, before anything is launched.
                if (ev is TextAlign) scope.launch { handleTextAlign(controller, ev) }
                else if (ev is TextColor) scope.launch { handleTextColor(controller, ev) }
                else if (ev is TextBackgroundColor) scope.launch { handleTextBackgroundColor(controller, ev) }
                else if (ev is TextFont) scope.launch { handleTextFont(controller, ev) }
                else if (ev is OpacityUpdate) scope.launch { handleOpacity(controller, ev) }
                else if (ev is BorderWidthUpdate) scope.launch { handleBorderWidth(controller, ev) }
                else if (ev is ShadowSizeUpdate) scope.launch { handleShadowSize(controller, ev) }
                else if (ev is CornerRadiusUpdate) scope.launch { handleCornerRadius(controller, ev) }
                else throw NoWhenBranchMatchedException()
                return Unit
            }

            11 -> {
                // Registers the function for the target and returns the same builder, so
                // registrations can be chained.
                val schedule = arg as WorldBuilder
                val function = p2 as Function1<Any?, Any?>
                schedule.register(p1 as ScheduleTarget, function)
                return schedule
            }

            12 -> {
                val size = arg as IntSize
                (p1 as MutableIntState).intValue = size.width
                val lamb = (p2 as State<Sink>).value
                lamb.invoke(PreviewSizeChanged(size))
                return Unit
            }

            16 -> {
                val objectFormat = arg as ObjectFormat
                // Takes the first format of the group that the chosen format belongs to and copies
                // it with the cutout's resolution. An empty group throws
                // IndexOutOfBoundsException.
                val format = (p1 as RemoveBgEditorState).formatOptions.groupOf(objectFormat).formats[0] as ObjectFormat
                val resolution = (p2 as CutoutPerformed).resolution
                return format.copy(resolution = resolution)
            }

            19 -> {
                val lazyRow = arg as LazyListScope
                val state = p1 as RemoveBgEditorState
                val options = state.formatOptions
                val count = options.size
                // Adds one row item per format option. IndexAccessor over the options gives each
                // item's content type, and ItemContent builds each item's body from the options,
                // the state and the click action.
                val contentType = IndexAccessor(options, 1)
                val action = p2 as Function2<Any?, Any?, Any?>
                val generator = ItemContent(options, state, action, 1)
                lazyRow.items(count, null, contentType, ItemSectionBuilder(true, -1091073711, generator))
                return Unit
            }

            22 -> {
                arg as DisposableEffectScope
                val flag = p2 as MutableState<Any?>
                val view = p1 as View
                // The listener updates the flag on each global layout of the view. The returned
                // EffectDisposer holds both the view and the listener for disposal.
                val listener = KeyboardVisibilityListener(view, flag)
                view.viewTreeObserver.addOnGlobalLayoutListener(listener)
                return EffectDisposer(view, listener)
            }

            23 -> {
                // The ref is filled by case 24. While it is still null nothing is resumed, but a
                // disposer is returned all the same.
                val viewRef = p1 as Ref.ObjectRef<GLTextureView?>
                val owner = p2 as ComposeOwner
                val scope = arg as LifecycleResumePauseEffectScope
                val view = viewRef.element
                if (view != null) {
                    // Resume the render thread and wait until it has left the paused state or rendered a frame.
                    val thread = view.glThread
                    val manager = GLTextureView.glThreadManager
                    // The flags change under the manager's monitor, and notifyAll wakes the render
                    // thread. The loop then waits on that monitor until the thread exits, leaves
                    // the paused state or reports a finished render. An interrupt is restored as
                    // the thread's interrupt flag instead of being thrown.
                    synchronized(manager) {
                        thread.requestPaused = false
                        thread.requestRender = true
                        thread.renderComplete = false
                        (manager as Object).notifyAll()
                        while (!thread.exited && thread.paused && !thread.renderComplete) {
                            try {
                                (GLTextureView.glThreadManager as Object).wait()
                            } catch (e: InterruptedException) {
                                Thread.currentThread().interrupt()
                            }
                        }
                    }
                }
                return ViewDisposer(scope, viewRef, owner)
            }

            24 -> {
                val context = arg as Context
                val renderer = (p1 as SceneSession).renderer
                // One new view is made for each call, from the given context.
                val view = GLTextureView(context)

                // -1 is MATCH_PARENT, so the view fills its parent in both directions.
                view.layoutParams = FrameLayout.LayoutParams(-1, -1)

                // Asks for the EGL context to be kept across pause. Client version 2 selects
                // OpenGL ES 2, and the config chooser, the renderer and then the render mode are
                // set before the view is returned.
                view.preserveEGLContextOnPause = true
                view.setEGLContextClientVersion(2)
                view.setEGLConfigChooser(EglConfigChooser())
                view.setRenderer(renderer.glRenderer)
                view.setRenderMode(0)

                // The renderer's view holder keeps only a weak reference, while the ObjectRef
                // keeps the view strongly for case 23.
                renderer.viewHolder.viewRef = WeakReference(view)

                (p2 as Ref.ObjectRef<GLTextureView?>).element = view
                return view
            }

            else -> {
                // Entries are read under the asset's session key, and a new entry is built with
                // the asset manager's config. Example: if the stored ids are a and b, an asset
                // with id b adds nothing, while one with id c adds a single entry, so repeated
                // calls with the same asset leave the store as it is.
                val store = arg as SessionStore
                val asset = p1 as SessionSource
                val entries: Iterable<*> = store.get(asset.sessionKey())
                // Only add the entry when no stored entry has the same id yet.
                if (entries.none { (it as SessionEntry).id() == asset.id() }) {
                    store.put(asset.sessionKey(), asset.toEntry((p2 as AssetManager).config))
                }
                return Unit
            }
        }
    }
}
