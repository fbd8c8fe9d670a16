/*
 * Bundles several unrelated callbacks into one class: each constructor sets [kind] and fills the
 * two untyped slots [primary] and [secondary], and each method casts those slots to the types its
 * role expects. A method therefore only works on an instance built by the matching constructor.
 * Some methods write the slots back: applyEditCommands stores the newest TextFieldValue in
 * primary, setSerialName replaces secondary, and createCaptionTracks fills the array that the list
 * constructor allocated. The bounds role converts between platform WindowInsetsAnimation.Bounds
 * and two InsetValues, and toString prints that pair only for kind 4.
 */
package app.bridge

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsAnimation
import android.view.inputmethod.InputMethodManager
import androidx.cardview.widget.CardView
import app.analytics.tasks.DatabaseCallable
import app.analytics.tasks.DispatchHost
import app.analytics3.AssetScopes
import app.asset.AssetLoaderDispatchers
import app.asset.Endpoint
import app.asset.SessionManager
import app.asset.SessionSource
import app.asset.SessionStore
import app.banner.BannerFactory
import app.barcode.AppError
import app.bitmap.ResourceBitmapLoader
import app.callback3.ResultCallback
import app.constants.ConstantsHolder
import app.core.WorldBuilder
import app.egl.logging.ExecutionContext
import app.export.ExportSuccessKeyValue
import app.extractor.CaptionUtil
import app.extractor.InitialPadding
import app.extractor.SampleOutput
import app.extractor.TrackProvider
import app.formats.MediaFormat
import app.formats.MediaFormatBuilder
import app.formats.MimeTypeNames
import app.glyphs.GlyphIndex
import app.graphics.InsetValues
import app.handles.ActiveHandleCounter
import app.insets.DecodeOptions
import app.insets.EmptyMaps
import app.insets.EnumMappings
import app.installation.InstallationManager
import app.loading.LoadResult
import app.log.Logger2
import app.node.LayoutNode
import app.egl.PluginHost
import app.session.Session
import app.sheet.BehaviorInsetsHolder
import app.support.ByteReader
import app.support.Preconditions
import app.tasks.SettingsTask
import app.tasks.SuccessStep
import app.tasks.TaskResults
import telemetry.Sample
import app.text.AnnotatedText
import app.text.TextRange
import app.text.buffer.GapBuffer
import app.text.input.EditCommand
import app.text.input.EditingBuffer
import app.text.input.TextFieldValue
import app.tracks.TrackIds
import app.transition.TransitionLoaderFactory
import app.ui.common.AppUtilsKt
import app.updates.AssetUpdateListener
import app.uri.UriUtils
import app.viewutil.ViewLayouts
import com.google.android.gms.internal.measurement.C_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import facebooklogin.AuthRequest
import facebooklogin.ExportSuccess
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.CoroutineDispatcher

// The kinds and roles of the merged class TaggedAdapter not built (build/left-out.txt, README): each uses a
// name that no built file holds yet. TaggedAdapter.kt keeps the plugin kinds 10 and 15, kinds 0, 2 and 16 and
// the general constructors.
/**
 * Multi-role adapter: [kind] selects the role, and [primary] and [secondary] hold what that role needs.
 */
class TaggedAdapter(val kind: Int) : SuccessStep<Sample?, Void?>, Session, C_2, DecodeOptions {

    /**
     * Kind 1 keeps the tag in secondary and appUtils in primary; the constants argument is
     * accepted but not stored.
     */
    constructor(tag: String, appUtils: AppUtilsKt, constants: ConstantsHolder) : this(1) {
        this.secondary = tag
        this.primary = appUtils
    }

    /**
     * Kind 11 keeps the logger in secondary and, when the reflective lookup succeeds, the
     * LayoutNode layoutDelegate field in primary, made accessible. primary is cleared first, so a
     * failed lookup leaves it null and only the log line records the failure.
     */
    constructor(logger: Logger2) : this(11) {
        this.primary = null
        this.secondary = logger
        try {
            val field = LayoutNode::class.java.getDeclaredField("layoutDelegate")
            this.primary = field
            field.isAccessible = true
        } catch (cause: Exception) {
            logger.log("Could not find LayoutNode.layoutDelegate field")
        }
    }

    /**
     * Kind 17 keeps the caption formats in primary and, in secondary, an output array of the same
     * length whose slots are all null until createCaptionTracks fills slot i from format i.
     * parseMetadata hands this same array to CaptionUtil.
     */
    constructor(list: List<*>) : this(17) {
        this.primary = list
        this.secondary = arrayOfNulls<SampleOutput>(list.size)
    }

    /**
     * Kind 14 puts one GlyphIndex, with a 16-entry LongArray, in both slots, so a change made
     * through either slot is seen through the other.
     */
    constructor() : this(14) {
        val index = GlyphIndex()
        index.values = LongArray(16)
        this.primary = index
        this.secondary = index
    }

    /**
     * Kind 4 converts the animation's lower bound into primary and its upper bound into secondary;
     * toBounds reverses this and toString prints the pair.
     */
    constructor(bounds: WindowInsetsAnimation.Bounds) : this(4) {
        this.primary = InsetValues.fromPlatform(bounds.lowerBound)
        this.secondary = InsetValues.fromPlatform(bounds.upperBound)
    }

    /**
     * Runs when app settings arrive. With null settings it only logs a warning, so cached reports
     * are not sent. Otherwise it reaches the InstallationManager through the DatabaseCallable in
     * secondary and that callable's DispatchHost owner, prepares it, runs its task queue on the
     * ExecutorService in primary and clears its cleaner. Both paths return a task that has already
     * completed with a null result.
     */
    override fun onSettingsLoaded(settings: Sample?): SettingsTask<Void?> {
        val task: SettingsTask<Void?>
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            task = TaskResults.completed(null)
        } else {
            val callable = secondary as DatabaseCallable
            InstallationManager.prepare((callable.owner as DispatchHost).secondary as InstallationManager)
            val host = callable.owner as DispatchHost
            (host.secondary as InstallationManager).taskQueue.executeOn(primary as ExecutorService?, null)
            (host.secondary as InstallationManager).cleaner.clear(null)
            task = TaskResults.completed(null)
        }
        return task
    }

    /**
     * primary must hold the ExportSuccess handler and secondary the AuthRequest it answers; bundle
     * and error are passed on unchanged, and either may be null.
     */
    override fun performRequest(bundle: Bundle?, error: AppError?) {
        val exporter = primary as ExportSuccess
        val request = secondary as AuthRequest
        exporter.handleRequest(request, bundle, error)
    }

    /**
     * Registers the event under the name in secondary with the AssetScopes in primary, then
     * returns that same scopes object.
     */
    override fun c(event: o_2): AssetScopes {
        val name = secondary as String
        val scopes = primary as AssetScopes
        scopes.register(name, event)
        return scopes
    }

    /**
     * Inset listener for a bottom sheet: secondary holds the view's padding from before any
     * insets, and primary holds the holder of its BottomSheetBehavior. The behavior's flags choose
     * which insets are applied. Each padding that a flag selects is rebuilt from the initial
     * padding plus the inset, so repeated dispatches do not add up. The insets object is returned
     * unchanged.
     */
    override fun applyWindowInsets(view: View, insets: EmptyMaps): EmptyMaps {
        val initialPadding = secondary as InitialPadding
        val start = initialPadding.start
        val holder = primary as BehaviorInsetsHolder
        val compat: EnumMappings = insets.insets
        val systemBars = compat.getInsets(7)
        val gestures = compat.getInsets(32)
        val behavior = holder.behavior as BottomSheetBehavior<*>
        // The top system-bar inset is stored on the behavior on every call, whatever its flags
        // are.
        behavior.w = systemBars.top
        val rtl = ViewLayouts.isRtl(view)
        var paddingBottom = view.paddingBottom
        var leftPadding = view.paddingLeft
        var rightPadding = view.paddingRight
        val adjustBottom = behavior.o
        // With this flag set, the stable bottom inset is recorded on the behavior and added to the
        // initial bottom padding; for example, an initial 16 and an inset of 48 give 64.
        if (adjustBottom) {
            val stableInsets = compat.getStableInsets()
            behavior.v = stableInsets.bottom
            paddingBottom = initialPadding.bottom + stableInsets.bottom
        }
        val end = initialPadding.end
        // In left-to-right layout the left padding starts from the initial start padding, and in
        // right-to-left from the end padding, plus the left bar inset. For example, RTL with end 8
        // and an inset of 0 gives 8. The right side mirrors this.
        if (behavior.p) {
            leftPadding = (if (rtl) end else start) + systemBars.left
        }
        if (behavior.q) {
            rightPadding = (if (rtl.not()) end else start) + systemBars.right
        }
        val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // A margin is written only when its flag is set and the value differs, and layoutParams is
        // reassigned once, only if a margin changed, so an unchanged dispatch does not request a
        // new layout.
        var needsUpdate = false
        if (behavior.s && marginLayoutParams.leftMargin != systemBars.left) {
            marginLayoutParams.leftMargin = systemBars.left
            needsUpdate = true
        }
        if (behavior.t && marginLayoutParams.rightMargin != systemBars.right) {
            marginLayoutParams.rightMargin = systemBars.right
            needsUpdate = true
        }
        if (behavior.u && marginLayoutParams.topMargin != systemBars.top) {
            marginLayoutParams.topMargin = systemBars.top
            needsUpdate = true
        }
        if (needsUpdate) {
            view.layoutParams = marginLayoutParams
        }
        // Top padding keeps the value the view already has.
        view.setPadding(leftPadding, view.paddingTop, rightPadding, paddingBottom)
        val handleGestureInsets = holder.handleGestureInsets
        if (handleGestureInsets) {
            behavior.m = gestures.bottom
        }
        // The behavior is told to recompute once, and only when a bottom or gesture inset was
        // stored on it.
        if (adjustBottom || handleGestureInsets) {
            behavior.I()
        }
        return insets
    }

    /**
     * Applies the commands to the EditingBuffer in secondary in list order. It then builds a
     * TextFieldValue from the buffer's text, selection and composition, stores it in primary and
     * returns it. primary must hold the previous value, because the previous selection's direction
     * decides the direction of the new one.
     */
    fun applyEditCommands(list: List<EditCommand>): TextFieldValue {
        // Holds the command being applied, so that the error report can point at it.
        var failedCommand: EditCommand? = null
        try {
            val size = list.size
            for (i in 0 until size) {
                failedCommand = list.get(i)
                failedCommand.applyTo(secondary as EditingBuffer)
            }
        } catch (e: Exception) {
            val builder = StringBuilder()
            builder.appendLine(
                "Error while applying EditCommand batch to buffer (length=" +
                    ((secondary as EditingBuffer).gapBuffer as GapBuffer).length() +
                    ", composition=" +
                    (secondary as EditingBuffer).composition.toString() +
                    ", selection=" +
                    TextRange.formatRange(
                        UriUtils.pack(
                            (secondary as EditingBuffer).selectionStart,
                            (secondary as EditingBuffer).selectionEnd
                        )
                    ) +
                    "):"
            )
            list.joinTo(builder, "\n") { command ->
                if (command === failedCommand) "> $command" else command.toString()
            }
            val message = builder.toString()
            throw RuntimeException(message, e)
        }
        val annotatedText = AnnotatedText(((secondary as EditingBuffer).gapBuffer as GapBuffer).toString())
        val packed = UriUtils.pack(
            (secondary as EditingBuffer).selectionStart,
            (secondary as EditingBuffer).selectionEnd
        )
        val current = TextRange(packed)
        var keptRange: TextRange? = null
        // A previous selection that was not reversed keeps the buffer's current range as is.
        val previous = (primary as TextFieldValue).selection
        // pack(max, min) equals previous only when previous already runs from its larger end to
        // its smaller one. The current range is therefore kept when the previous selection is
        // collapsed or runs forward. For example, a previous selection from 7 to 3 is reversed, so
        // a buffer range from 2 to 6 is stored as 6 to 2.
        if (TextRange.isCollapsed(previous) ||
            UriUtils.pack(TextRange.max(previous), TextRange.min(previous)) != previous
        ) {
            keptRange = current
        }
        // Otherwise the new selection is stored with its ends swapped.
        val selection = if (keptRange != null) keptRange.packed else UriUtils.pack(
            TextRange.max(packed),
            TextRange.min(packed)
        )
        // The composition is read from the buffer as it stands after the whole batch.
        val composition = (secondary as EditingBuffer).composition
        val newValue = TextFieldValue(annotatedText, selection, composition)
        primary = newValue
        return newValue
    }

    /**
     * Replaces secondary with the banner built from name and leaves primary as it is.
     */
    fun setSerialName(name: String) {
        secondary = BannerFactory.of(name)
    }

    /**
     * Returns the pair only when both slots hold non-null Strings. Otherwise the exception names
     * each missing part; for example, both null give "Missing required properties: key value".
     */
    fun buildKeyValue(): ExportSuccessKeyValue {
        val key = primary as String?
        if (key != null) {
            val value = secondary as String?
            if (value != null) {
                return ExportSuccessKeyValue(key, value)
            }
        }
        val builder = StringBuilder()
        if ((primary as String?) == null) {
            builder.append(" key")
        }
        if ((secondary as String?) == null) {
            builder.append(" value")
        }
        throw IllegalStateException("Missing required properties:" + builder)
    }

    fun parseMetadata(timestamp: Long, data: ByteReader) {
        // Needs at least 9 bytes, two 4-byte ints and one byte; shorter data is skipped without
        // reading anything.
        if (!(data.bytesLeft() >= 9)) return
        // These reads advance the reader, so the 9 bytes are consumed even when the values do not
        // match.
        val startCode = data.readInt()
        val identifier = data.readInt()
        val typeCode = data.readUnsignedByte()
        // Start code, "GA94" identifier and closed-caption type code.
        if (startCode == 434) {
            if (identifier == 1195456820) {
                if (typeCode == 3) {
                    // Only when all three values match is the rest of the data handed to
                    // CaptionUtil, together with the output array in secondary.
                    CaptionUtil.consume(timestamp, data, secondary as Array<SampleOutput?>)
                }
            }
        }
    }

    /**
     * For each index of the output array, asks the extractor for a new track with a fresh id and
     * type 3. It copies format i's selection flags, language, accessibility channel and
     * initialization data into a new format with the normalized MIME type, then stores the output
     * at index i. When the list constructor built the array, its length matches the format list.
     */
    fun createCaptionTracks(extractorOutput: TrackProvider, idGenerator: TrackIds) {
        var i = 0
        while (true) {
            val closedCaptionsTrackOutputs = secondary as Array<SampleOutput?>
            if (!(i < closedCaptionsTrackOutputs.size)) {
                return
            }
            idGenerator.nextId()
            idGenerator.ensureInitialized()
            val output = extractorOutput.track(idGenerator.trackId, 3)
            val format = (primary as List<MediaFormat>).get(i)
            val mimeType = format.sampleMimeType
            // Only CEA-608 and CEA-708 MIME types are accepted; any other type throws before its
            // format is written, and the later slots stay null.
            Preconditions.checkArgument(
                "application/cea-608".equals(mimeType) ||
                "application/cea-708".equals(mimeType),
                "Invalid closed caption MIME type provided: $mimeType"
            )
            val builder = MediaFormatBuilder()
            idGenerator.ensureInitialized()
            builder.id = idGenerator.formatId
            builder.sampleMimeType = MimeTypeNames.normalize(mimeType)
            builder.selectionFlags = format.selectionFlags
            builder.language = format.language
            builder.accessibilityChannel = format.accessibilityChannel
            builder.initializationData = format.initializationData
            output.format(MediaFormat(builder))
            closedCaptionsTrackOutputs[i] = output
            i++
        }
    }

    /**
     * Posts to the Handler in secondary so that the PluginHost in primary is called on that
     * handler's thread: code 0 delivers the value, and any other code is passed to onFailed.
     */
    fun dispatchEvent(result: LoadResult) {
        val code = result.code
        val handler = secondary as Handler
        val host = primary as PluginHost
        if (code == 0) {
            val value = result.value
            handler.post { host.onLoaded(value) }
        } else {
            handler.post { host.onFailed(code) }
        }
    }

    /**
     * Copies the four values into the card, then passes each one plus the matching side of
     * shadowBounds to CardView.a; for example, left 4 with shadowBounds.left 2 gives 6.
     */
    fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val view = secondary as CardView
        view.N.set(left, top, right, bottom)
        val shadowBounds: Rect = view.M
        CardView.a(view, left + shadowBounds.left, top + shadowBounds.top, right + shadowBounds.right, bottom + shadowBounds.bottom)
    }

    /**
     * Rebuilds platform bounds from the kind-4 slots, taking the lower bound from primary and the
     * upper from secondary.
     */
    fun toBounds(): WindowInsetsAnimation.Bounds {
        return WindowInsetsAnimation.Bounds((primary as InsetValues).toPlatform(), (secondary as InsetValues).toPlatform())
    }

    /**
     * Only kind 4 has its own text; every other kind prints the default.
     */
    override fun toString(): String {
        return when (kind) {
            4 -> {
                val str = "Bounds{lower=${primary as InsetValues?} upper=${secondary as InsetValues?}}"
                str
            }
            else -> super.toString()
        }
    }

    /**
     * Builds the bounds role the same way as the bounds constructor.
     */
    companion object {
        @JvmStatic
        fun ofBounds(bounds: WindowInsetsAnimation.Bounds): TaggedAdapter {
            return TaggedAdapter(bounds)
        }
    }
}
