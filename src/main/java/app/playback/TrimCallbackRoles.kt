/*
 * A one-argument callback whose invoke does one job picked by kind. The first constructor takes
 * the kind and the render inputs for kinds 1 and 2, which draw a story scene into the NodeBuilder
 * they are passed; the second fixes kind 3, which handles an editor menu entry. Both constructors
 * store into the same fields, so a field's meaning depends on which constructor built the
 * callback.
 */
package app.playback

import T.e0_2
import T.i0_2
import T.j0_2
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import app.analytics.events2.Analytics
import app.analytics.events2.MusicSource
import app.background.Backgrounds
import app.canvas.CanvasSpec
import app.drawing.NodeBuilder
import app.editor.ConfirmSheet
import app.editor.EditorMenu
import app.editor5.EditorUiState
import app.editor.LoadedEditorState
import app.editor.MediaPickerMode
import app.editor.MediaPickerSheet
import app.editor.MenuCallback
import app.editor.MenuClickTracking
import app.editor.MusicSheet
import app.editor.OpenEditorEvent
import app.editor.SheetHost
import app.handlers.MenuActionCallback
import app.layers.Layers
import app.layout.LayoutInfo
import app.music.ProjectMusic
import app.overlay.Decorations
import app.render.RenderContext
import app.scene.Scene
import app.sheets.PromptController
import app.template.Template
import app.tracks.MusicSelection
import java.util.BitSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The kinds of the merged TrimCallback that are not built yet (README): the story render (1, 2) and
// the editor menu (3) wait on the classes they cast to. TrimCallback.kt keeps kind 0.
class TrimCallback : Function1<Any?, Any?> {
    val kind: Int
    /**
     * The render context for the drawing kinds, and the holder of the on-event function for the
     * menu kind.
     */
    val context: Any?
    val host: Any?
    val target: Any?
    val source: Any?
    val extra: Any?
    val items: Any?
    val payload: Any?

    constructor(renderContext: RenderContext, layoutInfo: LayoutInfo, scene: Scene, canvas: CanvasSpec, set: BitSet, list: List<*>, payload: Any?, kind: Int) {
        // The caller picks the kind; kinds 1 and 2 differ only in how the template is reached from
        // payload.
        this.kind = kind
        context = renderContext
        host = layoutInfo
        target = scene
        source = canvas
        extra = set
        items = list
        this.payload = payload
    }

    /**
     * Kind 3 is fixed here; host, target, source, extra, items, payload and context hold the sheet
     * host, prompt controller, prompt text, scope, editor state, analytics and event holder.
     */
    constructor(sheetHost: SheetHost, promptController: PromptController, prompt: String, scope: CoroutineScope, editorState: EditorUiState, analytics: Analytics, onEventState: e0_2<*>) {
        kind = 3
        host = sheetHost
        target = promptController
        source = prompt
        extra = scope
        // The music entry casts this to LoadedEditorState to find the project's track.
        items = editorState
        payload = analytics
        context = onEventState
    }

    override fun invoke(input: Any?): Any? {
        return when (kind) {
            // The background, layers and decorations are drawn in that order into the one builder,
            // all with the same BitSet, so each pass comes after the ones before.
            1 -> {
                val builder = input as NodeBuilder
                val scene = target as Scene
                val style = scene.style
                val background = style.background
                val canvas = source as CanvasSpec
                val size = canvas.size
                val alpha = style.alpha
                val renderContext = context as RenderContext
                val layoutInfo = host as LayoutInfo
                val set = extra as BitSet
                Backgrounds.drawBackground(renderContext, builder, layoutInfo, background, alpha, size, set)
                val layerStyle = scene.style
                // Layers use the style's foreground and alpha, and the same layout info as the
                // background.
                Layers.drawLayers(renderContext, builder, items as List<*>, layerStyle.foreground, canvas.size, layerStyle.alpha, layoutInfo, set)
                // Kind 1 keeps the Template itself in payload.
                Decorations.drawDecorations(renderContext, builder, (payload as Template).decorations, canvas.size, set)
                Unit
            }
            // Kind 2 repeats kind 1 step for step.
            2 -> {
                val builder = input as NodeBuilder
                val scene = target as Scene
                val style = scene.style
                val background = style.background
                val canvas = source as CanvasSpec
                val size = canvas.size
                val alpha = style.alpha
                val renderContext = context as RenderContext
                val layoutInfo = host as LayoutInfo
                val set = extra as BitSet
                Backgrounds.drawBackground(renderContext, builder, layoutInfo, background, alpha, size, set)
                val layerStyle = scene.style
                Layers.drawLayers(renderContext, builder, items as List<*>, layerStyle.foreground, canvas.size, layerStyle.alpha, layoutInfo, set)
                // The template is read from a shared reference here.
                Decorations.drawDecorations(renderContext, builder, ((payload as kotlin.jvm.internal.K_2<*>).e as Template).decorations, canvas.size, set)
                Unit
            }
            else -> {
                // Menu entries by ordinal: 0 the prompt, 1 the music sheet, 2 the open-editor
                // event, 3 the confirm sheet, 4 the new-media picker; any other ordinal throws
                // NoWhenBranchMatchedException.
                val menu = input as EditorMenu
                // Menu entries are handled by their position in the enum.
                val ordinal = menu.ordinal
                // Branches other than ordinal 2 pass this holder on to their callbacks instead of
                // its current function.
                val onEventState = context as e0_2<*>
                val analytics = payload as Analytics
                // Stays null when the project has no music track, so the music sheet then gets a
                // null selection.
                var selection: MusicSelection? = null
                if (ordinal != 0) {
                    val sheetHost = host as SheetHost
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    throw NoWhenBranchMatchedException()
                                }
                                // The new-media picker reports through MenuCallback kind 0, the
                                // confirm sheet through kind 1.
                                sheetHost.show(MediaPickerSheet(MediaPickerMode.NewMedia, MenuCallback(analytics, onEventState, 0)))
                            } else {
                                sheetHost.show(ConfirmSheet(MenuCallback(analytics, onEventState, 1)))
                            }
                        } else {
                            (onEventState.value as Function1<Any?, Any?>).invoke(OpenEditorEvent)
                        }
                    } else {
                        val track = ProjectMusic.findMusicTrack((items as LoadedEditorState).project)
                        if (track != null) {
                            // A source name matching no MusicSource id falls back to LiftMusic;
                            // for example an unknown name still gives a selection with the track's
                            // id, title, artist and url.
                            val musicSource = MusicSource.entries.firstOrNull { it.id == track.sourceName } ?: MusicSource.LiftMusic
                            selection = MusicSelection(track.trackId, track.title, track.artist, track.url, musicSource)
                        }
                        sheetHost.show(MusicSheet(selection, MenuActionCallback(analytics, sheetHost, onEventState, 8)))
                    }
                } else {
                    // The prompt is shown first and the click tracking is launched after it,
                    // without waiting for the tracking.
                    val promptController = target as PromptController
                    promptController.show(source as String, MenuActionCallback(promptController, analytics, onEventState, 7))
                    (extra as CoroutineScope).launch(block = MenuClickTracking(analytics, null))
                }
                Unit
            }
        }
    }
}
