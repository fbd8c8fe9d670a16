/*
 * Implements many unrelated interfaces on one class, whose integer kind is meant to select a
 * behaviour, though every shown method ignores kind except through a when whose only branch is
 * else. Most overrides give fixed answers: no-op entity and tick hooks, subtitle formats that are
 * never supported, and a permission task that is always true. The substantial work is in three
 * methods: onResult wires a resource and a startup system into a world builder, onEntityExecute
 * seeks a player to the frame for the elapsed time, and createStorage assembles event storage. The
 * companion object holds independent helpers for styles, method signatures, span deletion in an
 * editor and crash report upload.
 */
package app.analytics.tasks

// MultiPlugin's roles that can't compile yet (README: the ECS app); listed in build/left-out.txt.
// MultiPlugin.kt keeps the kind, the flag constructor, isEmpty, findOffset and the kind-23 EGL window
// surface role.

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.Selection
import androidx.datastore.preferences.protobuf.g_2
import app.analytics.AnalyticsConfiguration
import analytics2.EventConfig
import app.animation.TimelineAnimationBuilder
import app.animation.easing.SwitchFunction1
import app.callback3.ResultCallback
import app.config.RuntimeFlags
import app.core.StartupStage
import app.core.UpdateStage
import app.core.WorldBuilder
import app.coroutines.EffectContext
import app.crop2.CropResolver
import app.ecs.EntityId
import app.ecs.lookup.Lookups
import app.flow.SystemDispatch
import app.formats.ValueKind
import app.gif.decoder.GifPlayback
import app.gif.components.PlayerComponent
import app.gif.components.PlayerRegistry
import app.input.EditorSession
import app.io.ReportLoader
import app.media.common.ErrorMessages
import app.media.common.MediaFormat
import app.media.decoding.DecoderSource
import app.media.extract.MediaInput
import app.media.extract.SeekMapping
import app.media.extract.UnseekableMapping
import app.media.seeking.StreamSeeker
import app.media.text.SubtitleParser
import app.media.text.SubtitleParserFactory
import app.plugins.Plugin
import app.render.SurfaceFactory
import app.reports.ReportFileFilter
import response.reports.ReportResponseHandler
import app.resources.Styleables
import app.shape.FixedCornerSize
import app.shape.ShapeAppearance
import app.signatures.MethodSignature
import app.signatures.SpecialSignatures
import app.sorting.EntryComparator
import app.storage.EventStorageProvider
import app.core4.EventStorage
import app.support.ResourceHelper
import app.symbols.SymbolName
import app.tasks.PendingTask
import app.tasks.TaskContinuation
import app.tasks.TaskResults
import app.text.AtomicSpan
import app.ui.util.ClickableModifiers
import app.util.AppUtils
import com.google.android.gms.internal.measurement.r4_2
import java.io.File
import java.util.Arrays
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.json.JSONArray

/** [kind] selects which of the shared behaviours an instance provides. */
class MultiPlugin(val kind: Int) :
    AppPlugin,
    TaskContinuation<Void?, Boolean>,
    Plugin,
    ResultCallback,
    g_2,
    StreamSeeker,
    DecoderSource,
    SurfaceFactory,
    SubtitleParserFactory,
    EventStorageProvider {

    /**
     * Returns the same value whatever input is passed.
     */
    override fun getUnknownDuration(m: MediaInput): Long = -1L

    override fun createTimeline(): SeekMapping = UnseekableMapping(-9223372036854775807L)

    /**
     * Builds an EventStorage for one instance, naming its shared preferences file after
     * instanceName so differently named instances keep separate preferences, while events go to an
     * events folder under storageDirectory. The cast of configuration throws ClassCastException
     * for any other configuration type.
     */
    override fun createStorage(amplitude: EventConfig): EventStorage {
        val dbHelper = amplitude.configuration as AnalyticsConfiguration
        val storageIdentifier = "amplitude-events-${dbHelper.instanceName}"
        val preferences = dbHelper.context.getSharedPreferences(storageIdentifier, Context.MODE_PRIVATE)
        val eventDatabase = dbHelper.loggerProvider.create(amplitude)
        val storageDirectory = dbHelper.storageDirectory().let { File(it, "events") }
        val logger = amplitude.diagnostics
        return EventStorage(dbHelper.instanceName, eventDatabase, preferences, storageDirectory, logger)
    }

    /**
     * Resolves at once with true, whatever the input.
     */
    override fun checkAllowed(p0: Void?): PendingTask<Boolean> = TaskResults.forResult(true)

    override fun onTick(time: Long) {

    }

    /**
     * Because supportsFormat always answers false, callers that check support first never reach
     * this throw.
     */
    override fun createParser(s: MediaFormat): SubtitleParser {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun supportsFormat(s: MediaFormat): Boolean = false

    /**
     * Returns 1 for every format.
     */
    override fun getSupportedFormat(s: MediaFormat): Int = 1

    /**
     * Every kind takes the else path. The animation resource is checked before anything is
     * inserted, so a missing AnimationPlugin fails without leaving a CropResolver or the startup
     * system in the world.
     */
    override fun onResult(builder: WorldBuilder) {
        // Kind 12 (the HierarchyPlugin) is built in MultiPlugin.kt.
        when (kind) {
            else -> {
                val animation = builder.world.findResource(TimelineAnimationBuilder.LOG) as TimelineAnimationBuilder?
                if (animation == null) {
                    throw IllegalStateException("CropAnimationPlugin requires AnimationPlugin")
                }
                builder.insertResource(CropResolver())
                builder.addSystemToStage(
                    StartupStage.DEFAULT,
                    SystemDispatch(12)
                )
            }
        }
    }

    override fun onEntityCreated(receiver: EffectContext, entity: EntityId) {

    }

    override fun onEntityDestroyed(receiver: EffectContext, entity: EntityId) {

    }

    /**
     * Loops playback by wrapping elapsed time into the player's total duration, then seeks to the
     * frame whose display range holds that time. For example, 2500 ms elapsed with a 1000 ms total
     * gives 500 ms, and the frame covering 500 ms is chosen. A missing component or lookup returns
     * quietly and a missing resource throws. A total under one millisecond makes the remainder
     * divide by zero and throw ArithmeticException, and a time that no frame range covers makes
     * the !! throw.
     */
    override fun onEntityExecute(context: EffectContext, entity: EntityId, startTime: Duration, elapsed: Duration) {
        val planePagerState =
            ClickableModifiers.queryComponent(context, entity, PlayerComponent.TYPE, SwitchFunction1(14)) ?: return
        val result = planePagerState.firstComponent
        val resourceKey = PlayerRegistry.RESOURCE
        val todoItemParser = context.getResource(resourceKey)
            ?: throw IllegalStateException(ErrorMessages.describe(resourceKey.type, "No such resource: "))
        val screen = Lookups.find(todoItemParser, result.player) ?: return
        val player = (screen as GifPlayback).timing
        val paidBooksScreen = (elapsed.inWholeMilliseconds % player.totalDuration.inWholeMilliseconds)
            .toDuration(DurationUnit.MILLISECONDS)
        val frameRange = player.frameRanges.find { it.displayRange.contains(paidBooksScreen) }!!
        screen.seekTo(frameRange.index)
    }

    /**
     * The third argument of copyOfRange is an exclusive end index, so size is added to offset. An
     * end past the array pads the copy with zeros.
     */
    override fun copyFrom(bytes: ByteArray?, offset: Int, size: Int): ByteArray =
        Arrays.copyOfRange(bytes, offset, size + offset)

    override fun createEmptyInstance() = r4_2.j()

    companion object {
        // Returns the first entry whose value equals the string, or null when none does.
        fun findByValue(value: String): ValueKind? = ValueKind.entries.find { it.value == value }

        // A styleResId of zero fails the argument check before any attribute is read. The typed
        // array is recycled before the plugin is built, so every read from it must stay above
        // recycle. The result has kind 16, and each side of the padding rectangle is passed
        // through checkDimension.
        fun fromStyleResource(context: Context, styleResId: Int): MultiPlugin {
            ClickableModifiers.checkArgument(
                "Cannot create a CalendarItemStyle with a styleResId of 0",
                styleResId != 0
            )
            val array = context.obtainStyledAttributes(styleResId, Styleables.calendarItem)

            val iconSize = array.getDimensionPixelOffset(0, 0)
            val iconVerticalPadding = array.getDimensionPixelOffset(2, 0)
            val iconHorizontalPadding = array.getDimensionPixelOffset(1, 0)
            val strokeWidth = array.getDimensionPixelOffset(3, 0)

            val iconPadding =
                Rect(iconSize, iconVerticalPadding, iconHorizontalPadding, strokeWidth)

            val textColor = ResourceHelper.getColorStateList(context, array, 4)
            val backgroundColor = ResourceHelper.getColorStateList(context, array, 9)
            val strokeColor = ResourceHelper.getColorStateList(context, array, 7)

            val cornerRadius = array.getDimensionPixelSize(8, 0)

            val shapeAppearanceModel = ShapeAppearance.builder(
                context,
                array.getResourceId(5, 0),
                array.getResourceId(6, 0),
                FixedCornerSize(0)
            )
            shapeAppearanceModel.build()

            array.recycle()
            return MultiPlugin(16).apply {
                ClickableModifiers.checkDimension(iconPadding.left)
                ClickableModifiers.checkDimension(iconPadding.top)
                ClickableModifiers.checkDimension(iconPadding.right)
                ClickableModifiers.checkDimension(iconPadding.bottom)
            }
        }


        // Tests membership in the shared set of special names.
        fun SymbolName.isSpecialName(): Boolean =
            this in SpecialSignatures.specialNames
        fun createMethodRef(internalName: String, name: String, parameters: String, returnType: String) =
            MethodSignature(SymbolName.identifier(name), "$internalName.$name($parameters)$returnType")


        // Deletes text around a collapsed cursor and widens the deletion to cover every AtomicSpan
        // it touches, so such spans are never partly removed. Returns false without editing on
        // null text, a negative radius, no selection, a non-empty selection, findOffset giving -1,
        // or no AtomicSpan in the range.
        fun deleteSpanAtCursor(
            editor: EditorSession,
            editable: Editable?,
            startRadius: Int,
            endRadius: Int,
            deleteEntireSpan: Boolean
        ): Boolean {
            // Early exit conditions
            if (editable == null || startRadius < 0 || endRadius < 0) return false

            val editableLength = editable.length

            var selectionStart = Selection.getSelectionStart(editable)
            var selectionEnd = Selection.getSelectionEnd(editable)

            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) return false

            // With deleteEntireSpan, the bounds come from findOffset on each side of the cursor.
            // Otherwise they are the cursor moved by each radius and clamped to the text: cursor
            // 10, radii 2 and 3 and length 12 give 8 to 12.
            val deleteStart = if (deleteEntireSpan) {
                val beforeCursorIndex =
                    selectionStart.findOffset(false, Math.max(startRadius, 0), editable)

                val afterCursorIndex =
                    selectionEnd.findOffset(true, Math.max(endRadius, 0), editable)

                if (beforeCursorIndex == -1 || afterCursorIndex == -1) return false
                beforeCursorIndex
            } else {
                Math.max(selectionStart - startRadius, 0)
            }

            val deleteEnd = if (deleteEntireSpan) {
                selectionEnd.findOffset(true, Math.max(endRadius, 0), editable)
            } else {
                Math.min(
                    selectionEnd + endRadius,
                    editableLength
                )
            }

            val spansToDelete = editable.getSpans(
                deleteStart, deleteEnd, AtomicSpan::class.java
            )
            if (spansToDelete.isNullOrEmpty()) return false

            var finalDeleteStart = deleteStart
            var finalDeleteEnd = deleteEnd

            // A span may start before or end after the range, so the bounds grow to its full
            // extent.
            for (span in spansToDelete) {
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                finalDeleteStart = Math.min(spanStart, finalDeleteStart)
                finalDeleteEnd = Math.max(spanEnd, finalDeleteEnd)
            }

            // Clamping keeps the widened range inside the text before deleting.
            finalDeleteStart = Math.max(finalDeleteStart, 0)
            finalDeleteEnd = Math.min(finalDeleteEnd, editableLength)

            // Bracketing the delete in a batch edit lets the editor session see it as one change.
            editor.beginBatchEdit()
            editable.delete(finalDeleteStart, finalDeleteEnd)
            editor.endBatchEdit()

            return true
        }

        // Sends at most five valid reports, ordered by EntryComparator(7), while the response
        // handler receives the whole sorted list. With eight valid reports, only the first five
        // are sent. A missing directory or a null listing still sends an empty array.
        fun uploadCrashReports() {
            // Nothing is read or sent while the runtime flag is disabled.
            if (RuntimeFlags.isDisabled()) {
                return
            }
            val directory = AppUtils.getInstrumentDir()
            val files = directory?.listFiles(ReportFileFilter(0)) ?: emptyArray()
            val reports = files.map { ReportLoader.load(it) }
            val validReports = reports.filter { it.isValid() }
            val sortedReports = validReports.sortedWith(EntryComparator(7))
            val array = JSONArray()
            (0 until Math.min(sortedReports.size, 5)).forEach { array.put(sortedReports[it]) }
            AppUtils.sendReports("crash_reports", array, ReportResponseHandler(1, sortedReports))
        }
    }
}
