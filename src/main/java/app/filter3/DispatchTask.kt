package app.filter3

import app.editor5.EditCommand
import app.editor5.EditorEvent
import app.editor5.EditorViewModel
import app.files.DataStoreRepository
import app.util4.CommonUtils
import gl.RenderShader
import app.editor5.EditorUiState
import app.glyph2.TextLayoutAssetConfig
import app.media13.ShapeMediaType
import app.network.response.SplitTestEntry
import app.categories.Template
import system.TimelineSystem
import java.util.UUID
import kotlin.coroutines.Continuation as ContinuationHolder

// The kinds of DispatchTask not built yet (1, 3-7, 12) wait in DispatchTaskRoles.kt (README): they
// name classes that no file defines or that are still out. This file keeps the messages, kind 0 (TextureImage's shader log),
// 2 (DataStoreRepository's temp directory), 13 (a continuation resumed: the reel timeline's play,
// ReelsMakerController.play), 15, the reel timeline's end, and 16 (the editor's page transition).
// Runs one of several small actions on [target], chosen by [kind].
class DispatchTask(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {
    /**
     * Picks the branch by kind; any value outside 0..18, negatives included, falls to the last
     * branch. target must have the type cast in that branch, or a ClassCastException is thrown.
     */
    override fun invoke(): Any? = when (kind) {
        // Needs a TextureImage from the Bitmap constructor, whose shaderProgram was set before
        // this task is created.
        0 -> CommonUtils.shaderInfoLog((target as TextureImage).shaderProgram as RenderShader)
        // The directory is created if needed and marked for removal when the JVM exits; the mkdirs
        // result is not checked.
        2 -> (target as DataStoreRepository).run { directory.resolve("temp_files").apply { mkdirs(); deleteOnExit() } }
        16 -> {
            (target as EditorViewModel).runTransition()
            Unit
        }
        17 -> "Event: " + target as EditorEvent?
        // as binds tighter than +, so target is cast first; a null target prints as "null".
        8 -> "Failed to delete media scene:\n" + target as UUID?
        9 -> "Failed to update user template:\n" + target as Template?
        10 -> "Missing font: " + (target as TextLayoutAssetConfig).font
        11 -> "Unknown split tests id for " + target as SplitTestEntry?
        14 -> "Failed to create shape " + target as ShapeMediaType?
        13 -> {
            (target as ContinuationHolder<Any?>).resumeWith(Result.success(Unit))
            Unit
        }
        15 -> {
            (target as TimelineSystem).finished = true
            Unit
        }
        18 -> "State: " + target as EditorUiState?
        else -> "Effect: " + target as EditCommand?
    }
}
