/*
 * Pairs a base for one-dimensional barcode writers, whose encode scales a module pattern onto a
 * BitMatrixBase, with a companion of unrelated helpers. They cover text progress weights, a keyed
 * store update, capability flags, layout alignment lines, holder wrapping of TypeRight values,
 * edge bounds, file descriptors, a base64 id encoder, scene builders for text backgrounds,
 * transitions and inherited backgrounds, and composables. The scene builders fetch their stores
 * from the SceneScope and throw IllegalStateException when one is absent. The composables record
 * per-argument change bits, skip unchanged groups, remember callbacks and register a restart
 * block.
 */
package app.barcode

import actions.CallbackAction
import android.content.Context
import android.graphics.Typeface
import android.media.MediaCodecInfo
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.layout.HorizontalAlignmentLine
import androidx.coordinatorlayout.widget.CoordinatorLayout
import answers.AnswerAction
import backgrounds.BackgroundMaterial
import base64.Alphabets
import base64.Base64Codec
import bitflags.has
import bitflags.set
import boxes.StackPolicy
import boxes.StackRestart
import build.EntityBuilder
import callbacks.CloseAction
import callbacks.SheetRestart
import callbacks.ThreeArgRestart
import capabilities.CapabilityFlag
import casing.StringCase
import chains.Chains
import checks.Failures
import choice.TwoLabelRestart
import codecs.CategoryEncoder
import colors.ColorValue
import config.PairConfig
import curvekeys.CurveName
import curves.Curve
import curves.Curves
import decor.BackgroundComponent
import devices.DeviceFlag
import editor.EditorSheets
import encoding.BarcodeWriter
import encoding.EncodeHintType
import effect2.NullRaiser
import failures.ComposeFailures
import feedback.AnswerSink
import fills.ColorFill
import geometry.Bounds3
import handlers.SheetResultHandler
import hierarchy.NodeRef
import ids.EncodedId
import images.ImageViews
import labels.Label
import labels.VisibilityMask
import lambdas.ComposableBlock
import app.format.Arrangements
import layout.AspectFrames
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.RowPolicies
import layout.Snippets
import legacy.LegacyStrategy
import links.EntityLink
import listing.ListSupport
import listing.Listings
import loading.ModifierRestart
import lookup.Lookups
import materials.MaterialStore
import matrix.BitMatrixBase
import measure.AlignmentLineKey
import app.datatypes.AspectRatio
import media.Edges
import media.FillColor
import media.MediaUri
import modern.ModernStrategy
import modifiers.ModifierFunctions
import navigation.ResultController
import nodes.NodeSetters
import nodes.PlaceableNode
import app.render.transition.TransitionMaterial
import platform.PlatformStrategy
import progress.ProgressIndicators
import quiz.Answer
import quiz.Question
import floats.FloatSet
import rendering.RenderSpec
import results.ResultCollectorEffect
import runtime.ComposeFunctions
import runtime.ComposerKeys
import runtime.Effects
import list.Marker
import runtime.MutableValue
import runtime.UiComposer
import runtime.UiComposerImpl
import scene.SceneScope
import scenefilters.AttachedFilter
import scenefilters.BackgroundAttacher
import screens.ScreenSource
import shapes.RoundedShapes
import sheet.ClosedSheet
import sheet.EditingSheet
import sheet.SheetState
import sheets.SheetScreens
import spans.Spans
import store.KeyedStore
import store.StoreKey
import storage.ValueSnapshot
import styles.BlendStyle
import styles.CustomStyle
import styles.DirectionalStyle
import styles.NoTransitionStyle
import styles.ScaledStyle
import styles.TransitionStyle
import tasks.SuspendBlock
import text.StringResources
import textlayout.LineMeasurement
import app.textmetrics.TextMeasurements
import theme.ThemeColors
import timeranges.DurationRanges
import timing.Timeline
import timing.TimelineResource
import timings.Timing
import transforming.TypeTransform
import transforms.TransformStore
import transitionres.TransitionResources
import transitiontypes.BlendTransition
import transitiontypes.CustomTransition
import transitiontypes.DirectionalTransition
import transitiontypes.NoTransition
import transitiontypes.ScaledTransition
import transition.Transition
import typesystem.ColorValueHolder
import typesystem.TypeLeft
import typesystem.TypeRight
import typesystem.TypeWrapper
import typesystem.TypeWrapper2
import typesystem.TypeWrapper2Base
import typesystem.TypeWrapperBase
import app.ui.nav.Alignments
import androidx.compose.ui.Modifier
import app.ui.nav.ModifierChain
import updates.UpdateFunction
import uris.AssetUris
import util.CommonHelpers
import util.HashUtils
import widgets.Buttons
import widgets.ImageLoadEffect
import widgets.ImageLoader
import widgets.ImageLocals
import widgets.PrimaryButtonStyle
import windows.TimeWindow
import windows.TimedComponent
import java.util.Arrays
import java.util.BitSet
import java.util.EnumMap
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.time.Duration

// The parts of BarcodeWriterBase not built (build/left-out.txt, README): the one-dimensional writer's encode,
// which waits on BarcodeWriter, EncodeHintType and BitMatrixBase (zxing's Writer would not fit: this encode
// takes the format as an ordinal), and the companion helpers that name classes no file defines.
/**
 * Base for one-dimensional barcode writers; also hosts shared helper functions.
 */
abstract class BarcodeWriterBase : BarcodeWriter {
    /**
     * Subclasses supply encodePattern, which gives one Boolean per module, and defaultMargin. The
     * pattern is scaled by a whole-number factor and centered in a matrix at least MIN_ECL wide,
     * and MIN_ECL rows tall with at least one row.
     */
    override fun encode(
        contents: String, format: Int, hints: EnumMap<EncodeHintType, *>
    ): BitMatrixBase {
        // Empty contents fail with IllegalArgumentException before any hint is read.
        require(!contents.isEmpty()) { "Found empty contents" }

        val defaultMargin = this.defaultMargin
        val margin: Int = if (hints.containsKey(EncodeHintType.MARGIN)) {
            // The hint value goes through toString().toInt(), so an Integer or a numeric String
            // both work; any other value throws NumberFormatException.
            hints.get(EncodeHintType.MARGIN)!!.toString().toInt()
        } else {
            defaultMargin
        }

        // A null pattern throws NullPointerException here.
        val code = this.encodePattern(contents)!!
        val inputWidth = code.size
        // The margin counts once in fullWidth. With margin 10 and a 67-module pattern, fullWidth
        // is 77, and outputWidth stays 77 unless MIN_ECL is larger.
        val fullWidth = margin + inputWidth
        val outputWidth = max(MIN_ECL, fullWidth)
        val outputHeight = max(1, MIN_ECL)

        // multiple is the integer scale. In the example above it is 1 and leftPadding is (77 - 67)
        // / 2 = 5, so the margin splits evenly. If MIN_ECL were 160, multiple would be 2 and
        // leftPadding (160 - 134) / 2 = 13.
        val multiple = outputWidth / fullWidth
        val leftPadding = (outputWidth - (inputWidth * multiple)) / 2

        val output = BitMatrixBase(outputWidth, outputHeight)
        var inputX = 0
        var outputX = leftPadding
        // Each dark module fills a strip multiple wide over the full height; light modules only
        // advance outputX.
        while (inputX < inputWidth) {
            if (code[inputX]) {
                output.setRegion(outputX, 0, multiple, outputHeight)
            }
            inputX++
            outputX += multiple
        }
        return output
    }

    companion object {
        /**
         * Writes one weight per text line into range, with evenIndex clamped to 0..1 as the
         * progress point. Lines wholly before it get 1, the line it falls in gets the fractional
         * part, and later lines get 0. With 4 lines and 0.6, relativeIndex is 0.6 / 0.25 = 2.4,
         * giving [1, 1, 0.4, 0]; at 1.0 all four lines get 1.
         */
        fun fillProgressWeights(
            a: TextMeasurements,
            evenIndex: Float,
            range: FloatSet
        ) {
            val count = a.lineCount
            // Resetting size first makes the new weights replace what range held rather than
            // append to it. The backing array then grows to at least count, or to 1.5 times its
            // size, before the adds.
            range.size = 0
            val data = range.values
            if (data.size < count) {
                range.values = Arrays.copyOf(data, max(count, data.size * 3 / 2))
            }

            // With zero lines, 1 / count is infinite, so relativeIndex is 0, the loop writes
            // nothing and range stays empty.
            val relativeIndex = evenIndex.coerceIn(0.0f, 1.0f) / (1.0f / count)
            val filled = floor(relativeIndex).toInt()
            val partial = relativeIndex - filled

            for (i in 0..<count) {
                if (i < filled) {
                    range.add(1.0f)
                } else if (i == filled) {
                    range.add(partial)
                } else {
                    range.add(0.0f)
                }
            }
        }

        /**
         * Snapshots the value currently stored under key and hands it to the store's transform,
         * with update wrapped in a SuspendBlock. The result is whatever transform returns.
         */
        suspend fun updateStored(store: KeyedStore, key: StoreKey, update: UpdateFunction): Any? {
            val current = store.read(key)
            return store.transform(ValueSnapshot(current, null), SuspendBlock(9, update, null))
        }

        /**
         * Translates device capability bits into CapabilityFlag bits. DeviceFlag(1) gives
         * CapabilityFlag(2), and DeviceFlag(4) gives CapabilityFlag(4) only on API 26 (O) and
         * later. A Quest device adds CapabilityFlag(16). With no matching bits and a non-Quest
         * device the result is 0.
         */
        fun computeCapabilityFlags(capabilities: Int, isQuestDevice: Boolean): Int {
            var flags = 0

            if (capabilities has DeviceFlag(1)) {
                flags = flags set CapabilityFlag(2)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (capabilities has DeviceFlag(
                    4
                ))
            ) {
                flags = flags set CapabilityFlag(4)
            }

            if (isQuestDevice) {
                flags = flags set CapabilityFlag(16)
            }

            return flags
        }

        /**
         * Answers the position of alignmentLine for node. That is the value already recorded in
         * its measure result, or else the child's own position for the line offset by where the
         * child is placed. Int.MIN_VALUE means the line is unknown, and a missing child throws
         * IllegalStateException.
         */
        fun resolveAlignmentLine(node: PlaceableNode, alignmentLine: AlignmentLineKey): Int {
            val child = node.child()
                ?: Failures.illegalState("Child of " + node + " cannot be null when calculating alignment line")

            val containsKey = node.measureResult().alignmentLines().containsKey(alignmentLine)
            var position = Int.MIN_VALUE
            if (containsKey) {
                // A recorded key whose value is null also yields Int.MIN_VALUE.
                val value = node.measureResult().alignmentLines().get(alignmentLine) as Int?
                if (value != null) {
                    position = value
                }
            } else {
                val linePosition = child.alignmentPosition(alignmentLine)
                if (linePosition != Int.MIN_VALUE) {
                    // Both flags are raised only around replace, so that this one re-placement is
                    // marked as placement for alignment. They are cleared straight after so later
                    // placements are not marked.
                    child.placingForAlignment = true
                    node.placingChildForAlignment = true
                    node.replace()
                    child.placingForAlignment = false
                    node.placingChildForAlignment = false

                    // The child's position packs two ints in a Long: a HorizontalAlignmentLine
                    // adds the low 32 bits, any other line the high 32 bits. For a child whose low
                    // half is 12 and a line at 20 inside the child, a horizontal line gives 32.
                    position = linePosition + (if (alignmentLine is HorizontalAlignmentLine) child.position() and 0xffffffffL
                    else child.position() shr 32).toInt()
                }
            }
            return position
        }

        /**
         * Copies origin's holder onto type; only a TypeLeft origin has one. For any other origin
         * the holder is null, and type comes back with just its TypeLeft layers removed.
         */
        fun inheritHolder(type: TypeRight, origin: ColorValueHolder): TypeRight {
            return wrapInHolderChain(type, unwrapHolder(origin))
        }

        fun replaceHolder(
            child: TypeRight,
            origin: TypeRight,
            transform: TypeTransform
        ): TypeRight {
            // transform runs only when origin carries a holder. Its result must be a
            // ColorValueHolder, or the cast throws ClassCastException.
            val holder = unwrapHolder(origin)
            return wrapInHolderChain(child, if (holder != null) transform.invoke(holder) as ColorValueHolder else null)
        }

        /**
         * Strips every TypeLeft layer from child, then wraps the inner type with holder. A
         * TypeWrapperBase goes into a TypeWrapper, a TypeWrapper2Base into a TypeWrapper2, and any
         * other kind throws NoWhenBranchMatchedException. A null holder, or one equal to the
         * stripped child, returns the stripped child as it is.
         */
        fun wrapInHolderChain(child: TypeRight, holder: ColorValueHolder?): TypeRight {
            if (child is TypeLeft) {
                return wrapInHolderChain(child.inner(), holder)
            }
            if (holder != null && holder != child) {
                val wrapped: TypeRight
                if (child is TypeWrapperBase) {
                    wrapped = TypeWrapper(child, holder)
                } else {
                    if (child !is TypeWrapper2Base) {
                        throw NoWhenBranchMatchedException()
                    }
                    wrapped = TypeWrapper2(child, holder)
                }
                return wrapped
            }
            return child
        }

        /**
         * Only a TypeLeft carries a holder; every other type answers null.
         */
        fun unwrapHolder(type: ColorValueHolder): ColorValueHolder? {
            return if (type is TypeLeft) type.holder() else null
        }

        fun defaultConfig(): PairConfig {
            return PairConfig(2, 0)
        }

        fun platformStrategy(): PlatformStrategy {
            // API 28 and later get ModernStrategy and older releases get LegacyStrategy, with a
            // new instance on each call.
            return if (Build.VERSION.SDK_INT >= 28) ModernStrategy(7) else LegacyStrategy(23)
        }

        /**
         * Orders each axis so the first corner holds the minima and the second the maxima, with z
         * 0 on both. Edges x1 = 5, x2 = 2, y1 = 1, y2 = 8 give (2, 1, 0) to (5, 8, 0).
         */
        fun toBounds(edges: Edges): Bounds3 {
            val x1 = edges.x1
            val x2 = edges.x2
            val y2 = edges.y2
            val y1 = edges.y1
            return Bounds3(min(x1, x2), min(y2, y1), 0.0f, max(x1, x2), max(y2, y1), 0.0f)
        }

        /**
         * Opens uriString for reading. An asset uri goes through the app's AssetManager, where
         * openFd needs the asset stored uncompressed and otherwise throws FileNotFoundException.
         * Any other uri goes through the ContentResolver in read-only mode, and a null descriptor
         * goes to onError.raise.
         */
        fun openParcelFileDescriptor(
            onError: NullRaiser,
            context: Context,
            uriString: String
        ): ParcelFileDescriptor {
            return if (AssetUris.isAssetUri(uriString)) {
                val assetName = AssetUris.assetPath(uriString)
                val descriptor = context.getAssets().openFd(assetName)
                descriptor.getParcelFileDescriptor()
            } else {
                context.getContentResolver().openFileDescriptor(Uri.parse(uriString), "r")
                    ?: onError.raise(null)
            }
        }

        /**
         * Builds a text from a fixed prefix, category, a dash and index, then base64-encodes it
         * with this encoder's codec settings. Those settings are the URL-safe or standard
         * alphabet, MIME line breaks every 19 groups (76 characters), and '=' padding. The index
         * is printed unsigned, so -1 appears as 4294967295.
         */
        fun CategoryEncoder.encode(category: String, index: Int): EncodedId {
            val bytes = Snippets.concat("BelriLio:", category, "-", Integer.toUnsignedString(index))
                .toByteArray(kotlin.text.b_2.b)
            val length = bytes.size
            val codec = this.base64
            ListSupport.RangeCheck.check(0, length, bytes.size)
            // capacity and needed both come from encodedSize for the whole input. The checks below
            // throw IndexOutOfBoundsException if that size is negative or smaller than needed.
            val capacity = codec.encodedSize(length)
            val encoded = ByteArray(capacity)
            ListSupport.RangeCheck.check(0, length, bytes.size)
            val needed = codec.encodedSize(length)
            if (capacity < 0) {
                throw IndexOutOfBoundsException(
                    androidx.datastore.preferences.protobuf.b0_2.h(capacity, "destination offset: 0, destination size: ")
                )
            }
            if (needed < 0 || needed > capacity) {
                throw IndexOutOfBoundsException(
                    Snippets.formatTwoInts(
                        capacity, needed,
                        "The destination array does not have enough capacity, destination offset: 0, destination size: ",
                        ", capacity needed: "
                    )
                )
            }
            val alphabet = if (codec.urlSafe) Alphabets.URL_SAFE else Alphabets.STANDARD
            val groupsPerLine = if (codec.mimeScheme) 19 else Int.MAX_VALUE
            var src = 0
            var dst = 0
            // The outer loop runs while at least three bytes remain, and each pass encodes up to
            // groupsPerLine whole groups. Without MIME mode, one pass therefore covers every full
            // group.
            while (src + 2 < length) {
                val groups = min((length - src) / 3, groupsPerLine)
                for (g in 0..<groups) {
                    val first = bytes[src].toInt() and 0xff
                    val thirdIndex = src + 2
                    val second = bytes[src + 1].toInt() and 0xff
                    src += 3
                    // Three bytes form one 24-bit number that is cut into four 6-bit alphabet
                    // indices. Bytes 0x4D 0x61 0x6E give 19, 22, 5 and 46, which the standard
                    // alphabet writes as TWFu.
                    val bits = (second shl 8) or (first shl 16) or (bytes[thirdIndex].toInt() and 0xff)
                    encoded[dst] = alphabet[bits ushr 18]
                    encoded[dst + 1] = alphabet[(bits ushr 12) and 0x3f]
                    encoded[dst + 2] = alphabet[(bits ushr 6) and 0x3f]
                    encoded[dst + 3] = alphabet[bits and 0x3f]
                    dst += 4
                }
                // Line break after a full line in MIME mode
                if (groups == groupsPerLine && src != length) {
                    // The separator is written only when input is still left after a full line, so
                    // the output never ends in a line break.
                    encoded[dst] = Base64Codec.LINE_SEPARATOR[0]
                    encoded[dst + 1] = Base64Codec.LINE_SEPARATOR[1]
                    dst += 2
                }
            }
            // Remaining one or two bytes, padded with '='
            val remaining = length - src
            if (remaining == 1) {
                // One leftover byte becomes 12 bits, two characters and two '=' (byte 61). Byte
                // 0x4D gives indices 19 and 16, which the standard alphabet writes as TQ==.
                val bits = (bytes[src].toInt() and 0xff) shl 4
                encoded[dst] = alphabet[bits ushr 6]
                encoded[dst + 1] = alphabet[bits and 0x3f]
                encoded[dst + 2] = 61
                encoded[dst + 3] = 61
                src++
            } else if (remaining == 2) {
                val first = bytes[src].toInt() and 0xff
                // Two leftover bytes become 18 bits, three characters and one '='. Bytes 0x4D 0x61
                // give 79236, split into 19, 22 and 4, written as TWE=.
                val bits = ((bytes[src + 1].toInt() and 0xff) shl 2) or (first shl 10)
                encoded[dst] = alphabet[bits ushr 12]
                encoded[dst + 1] = alphabet[(bits ushr 6) and 0x3f]
                encoded[dst + 2] = alphabet[bits and 0x3f]
                encoded[dst + 3] = 61
                src += 2
            }
            // Every input byte must have been consumed by now; otherwise IllegalStateException is
            // thrown.
            if (src != length) {
                throw IllegalStateException("Check failed.")
            }
            return EncodedId(String(encoded, kotlin.text.b_2.d))
        }

        /**
         * Adds one background entity per measured text line. Each is placed by the line's
         * transform and shaped by its shape, with a BackgroundMaterial of color, inset and the
         * line's size. It gets the timeline point at time, a ColorFill, the label Background and,
         * when mask is given, a VisibilityMask. FillColor.NONE adds nothing.
         */
        fun SceneScope.createBackground(
            builder: EntityBuilder,
            textMeasurements: TextMeasurements,
            color: ColorValue,
            inset: Float,
            time: Long,
            mask: BitSet?
        ) {
            if (color == FillColor.NONE) {
                return
            }
            val transformKey = TransformStore.KEY
            // Every resource is looked up before the loop. A missing TransformStore, MaterialStore
            // or TimelineResource therefore throws IllegalStateException naming its class, even
            // when there are no lines.
            val transformResource = this.resource(transformKey)
                ?: throw IllegalStateException(CommonHelpers.describe(transformKey.type as Class<*>, "No such resource: "))
            val transforms = transformResource as TransformStore
            val materialKey = MaterialStore.KEY
            val materialResource = this.resource(materialKey)
                ?: throw IllegalStateException(CommonHelpers.describe(materialKey.type as Class<*>, "No such resource: "))
            val materials = materialResource as MaterialStore
            val timelineKey = TimelineResource.KEY
            val timelineResource = this.resource(timelineKey)
                ?: throw IllegalStateException(CommonHelpers.describe(timelineKey.type as Class<*>, "No such resource: "))
            val timeline = timelineResource as TimelineResource
            for (line in textMeasurements.lines as ArrayList<LineMeasurement>) {
                val material = BackgroundMaterial(color, inset, line.geometry.size())
                val entity = builder.create(
                    RenderSpec(transforms.create(line.geometry.transform()), materials.create(material), line.shape, false, 56)
                )
                // All lines share the same timeline point at time.
                val timePoint = (timeline as Timeline).at(time)
                val fill = ColorFill(color)
                entity.add(timePoint, fill, Label("Background"))
                if (mask != null) {
                    entity.add(VisibilityMask(mask))
                }
            }
        }

        /**
         * Adds one entity that renders transition and links startEntities to endEntities. It sits
         * at the root, or under parent when one is given. It draws through a TransitionMaterial
         * and is active from start for the transition's duration.
         */
        fun SceneScope.createTransition(
            startEntities: List<*>,
            endEntities: List<*>,
            transition: Transition,
            start: Duration,
            parent: NodeRef?
        ) {
            val entity = if (parent == null) this.entityFactory().create() else this.entityFactory().createUnder(parent)
            val transformKey = TransformStore.KEY
            val transformResource = this.resource(transformKey)
                ?: throw IllegalStateException(CommonHelpers.describe(transformKey.type as Class<*>, "No such resource: "))
            val transforms = transformResource as TransformStore
            val materialKey = MaterialStore.KEY
            val materialResource = this.resource(materialKey)
                ?: throw IllegalStateException(CommonHelpers.describe(materialKey.type as Class<*>, "No such resource: "))
            val materials = materialResource as MaterialStore
            val resourcesKey = TransitionResources.KEY
            val transitionResource = this.resource(resourcesKey)
                ?: throw IllegalStateException(CommonHelpers.describe(resourcesKey.type as Class<*>, "No such resource: "))
            val resources = transitionResource as TransitionResources
            val type = transition.type
            val style: TransitionStyle
            // NoTransition is matched by equality and the other kinds by type; a type outside
            // these five throws NoWhenBranchMatchedException.
            if (type == NoTransition) {
                style = NoTransitionStyle
            } else if (type is DirectionalTransition) {
                style = DirectionalStyle(type)
            } else if (type is ScaledTransition) {
                style = ScaledStyle(type)
            } else if (type is BlendTransition) {
                style = BlendStyle(type)
            } else {
                if (type !is CustomTransition) {
                    throw NoWhenBranchMatchedException()
                }
                style = CustomStyle(type)
            }
            // Progress starts at 0, and the from and to handles come from the transition resources
            // rather than from the linked entities.
            val material = TransitionMaterial(resources.fromHandle, resources.toHandle, style, 0.0f)
            // With start at 2 s and a 500 ms duration, the span runs from 2 s to 2.5 s and the
            // timing length is 500 ms.
            val end = start + transition.duration
            val span = Spans.between(start, end)
            val transformHandle = transforms.create(resources.frame.transform())
            val materialHandle = materials.create(material)
            val spec = RenderSpec(transformHandle, materialHandle, null, false, 52)
            val window = TimeWindow(span)
            val length = DurationRanges.lengthOf(span)
            // The easing curve is looked up by the transition's name, and an unknown name falls
            // back to Curves.DEFAULT.
            val curve = Curves.byName.getOrDefault(CurveName(transition.name), Curves.DEFAULT) as Curve
            val timing = Timing(length, curve)
            entity.add(spec, TimedComponent(window, timing), EntityLink(startEntities, endEntities))
        }

        /**
         * Returns at once when parent has no BackgroundComponent. Otherwise a fresh
         * BackgroundComponent with the same style goes through AttachedFilter and, if it passes,
         * to BackgroundAttacher with the looked-up stores and timeline. Chains.drain consumes the
         * chain so that each passing element reaches the attacher.
         */
        fun SceneScope.applyBackground(parent: NodeRef) {
            val found = Lookups.findComponent(this, parent, BackgroundComponent.KEY) ?: return
            val background = found.component as BackgroundComponent
            val transformKey = TransformStore.KEY
            val transformResource = this.resource(transformKey)
                ?: throw IllegalStateException(CommonHelpers.describe(transformKey.type as Class<*>, "No such resource: "))
            val transforms = transformResource as TransformStore
            val materialKey = MaterialStore.KEY
            val materialResource = this.resource(materialKey)
                ?: throw IllegalStateException(CommonHelpers.describe(materialKey.type as Class<*>, "No such resource: "))
            val materials = materialResource as MaterialStore
            val timelineKey = TimelineResource.KEY
            val timelineResource = this.resource(timelineKey)
                ?: throw IllegalStateException(CommonHelpers.describe(timelineKey.type as Class<*>, "No such resource: "))
            val timeline = timelineResource as TimelineResource
            Chains.drain(
                Chains.mapped(
                    Chains.filtered(Listings.listOfOne(BackgroundComponent(background.style)), AttachedFilter(this, 1)),
                    BackgroundAttacher(this, transforms, materials, timeline, 1)
                )
            )
        }

        // Compiled composable: drives the composer directly.
        fun choiceButtonsRow(
            firstLabel: String,
            secondLabel: String,
            onFirst: Function0<Unit>,
            onSecond: Function0<Unit>,
            composer: UiComposer,
            changed: Int
        ) {
            // Lays out a full-width row holding two primary buttons of buttonWidth, one for
            // firstLabel and one for secondLabel. Each argument owns a 3-bit slot in changed and
            // dirty, under masks 0xe, 0x70, 0x380 and 0x1c00. In a slot, 4 means changed and 2
            // unchanged. A slot the caller left at zero is filled by asking the composer, while a
            // filled one is taken as it is.
            val c = composer as UiComposerImpl
            c.startRestartGroup(1354427151)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (c.changed(firstLabel)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.changed(secondLabel)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (c.changedInstance(onFirst)) 256 else 128)
            }
            val dirty2 = if ((changed and 0xc00) == 0) dirty or (if (c.changedInstance(onSecond)) 2048 else 1024) else dirty
            // Mask 0x493 keeps the low bit and each slot's unchanged bit. The group is skipped
            // only when all four slots read unchanged (2 + 16 + 128 + 1024 = 1170) and the
            // composer allows skipping.
            if ((dirty2 and 0x493) == 1170 && c.skipping()) {
                c.skipToGroupEnd()
            } else {
                val arrangement = Arrangements.forRow
                val verticalAlignment = Alignments.rowVertical
                val empty = Modifier
                val rowModifier = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.d_2.d(
                            empty.fillMaxWidth(1.0f), 120f
                        ),
                        ColorSupport.fromLong(4278256658L),
                        ColorSupport.rectangleShape
                    ),
                    30f, 0.0f, 2
                )
                val policy = RowPolicies.rowMeasurePolicy(arrangement, verticalAlignment, c, 54)
                val hash = c.compoundKeyHash
                val locals = c.currentCompositionLocalMap
                val materialized = ModifierFunctions.materialize(c, rowModifier)
                val factory = NodeSetters.constructor
                // On first composition the layout node is created from the factory; later passes
                // reuse the existing node.
                c.startNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                ComposeFunctions.setNodeProperty(c, policy, NodeSetters.setMeasurePolicy)
                ComposeFunctions.setNodeProperty(c, locals, NodeSetters.setLocals)
                val setHash = NodeSetters.setCompositeHash
                // The compound hash is written on insertion, or when the value remembered for it
                // differs.
                if (c.inserting || c.rememberedValue() != hash) {
                    CommonHelpers.updateCompoundHash(hash, c, hash, setHash)
                }
                ComposeFunctions.setNodeProperty(c, materialized, NodeSetters.setModifier)
                val style = PrimaryButtonStyle
                val buttonWidth = 124f
                val firstModifier = androidx.compose.foundation.layout.d_2.m(empty, buttonWidth, 0.0f, 2)
                c.startReplaceGroup(635211936)
                // The click wrapper is rebuilt only when onFirst's slot reads changed (256) or
                // nothing is remembered yet. An unchanged callback therefore keeps the same
                // CallbackAction across recompositions.
                val firstInvalid = (dirty2 and 0x380) == 256
                var firstClick = c.rememberedValue()
                val emptySlot = ComposerKeys.EMPTY
                if (firstInvalid || firstClick === emptySlot) {
                    firstClick = CallbackAction(24, onFirst)
                    c.updateRememberedValue(firstClick)
                }
                val firstAction = firstClick as Function0<Unit>
                c.endReplaceGroup()
                // firstLabel's slot bits pass straight into the button's first slot. The second
                // button's call shifts secondLabel's bits down by three so they land in that same
                // slot.
                Buttons.primaryButton(
                    firstLabel, firstModifier, false, style, null, false, null, true, firstAction, c,
                    (dirty2 and 0xe) or 0xc00030, 116
                )
                val secondModifier = androidx.compose.foundation.layout.d_2.m(empty, buttonWidth, 0.0f, 2)
                c.startReplaceGroup(635220161)
                val secondInvalid = (dirty2 and 0x1c00) == 2048
                var secondClick = c.rememberedValue()
                if (secondInvalid || secondClick === emptySlot) {
                    secondClick = CallbackAction(25, onSecond)
                    c.updateRememberedValue(secondClick)
                }
                val secondAction = secondClick as Function0<Unit>
                c.endReplaceGroup()
                Buttons.primaryButton(
                    secondLabel, secondModifier, false, style, null, false, null, true, secondAction, c,
                    ((dirty2 shr 3) and 0xe) or 0xc00030, 116
                )
                c.endNode()
            }
            // endRestartGroup answers a scope when this group can be recomposed on its own. Its
            // block is given the four arguments and changed.
            val scope = c.endRestartGroup()
            if (scope != null) {
                scope.block = TwoLabelRestart(firstLabel, secondLabel, onFirst, onSecond, changed, 7)
            }
        }

        // Compiled composable: drives the composer directly.
        fun sheetContent(sheetState: SheetState, close: Function0<Unit>, composer: UiComposer, changed: Int) {
            // Shows the reels-maker editing sheet while sheetState is an EditingSheet, and the
            // dismiss screen while it is ClosedSheet. Any other state throws through
            // ComposeFailures. Bit 3 of changed decides whether sheetState is compared by equality
            // or by instance.
            val c = composer as UiComposerImpl
            c.startRestartGroup(1287828022)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (if ((changed and 8) == 0) c.changed(sheetState) else c.changedInstance(sheetState)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.changedInstance(close)) 32 else 16)
            }
            // Skips when both slots read unchanged: 2 + 16 = 18 under mask 0x13.
            if ((dirty and 0x13) == 18 && c.skipping()) {
                c.skipToGroupEnd()
            } else {
                val isEditing = sheetState is EditingSheet
                val emptySlot = ComposerKeys.EMPTY
                if (isEditing) {
                    c.startReplaceGroup(-124862425)
                    val screen = ScreenSource.ReelsMakerEditing
                    c.startReplaceGroup(-835306257)
                    // The result handler is rebuilt when sheetState's slot reads changed (4), or
                    // bit 3 is set and the instance differs. It is also rebuilt when close's slot
                    // reads changed (32).
                    val invalid = (if ((dirty and 0xe) != 4 && ((dirty and 8) == 0 || !c.changedInstance(sheetState))) 0 else 1) or
                            (if ((dirty and 0x70) != 32) 0 else 1)
                    var handler = c.rememberedValue()
                    if (invalid != 0 || handler === emptySlot) {
                        handler = SheetResultHandler(8, sheetState, close)
                        c.updateRememberedValue(handler)
                    }
                    val onResult = handler as Function1<Any?, Unit>
                    c.endReplaceGroup()
                    EditorSheets.editorSheet(screen, true, true, false, false, onResult, c, 438, 24)
                    c.endReplaceGroup()
                } else {
                    if (sheetState != ClosedSheet) {
                        throw ComposeFailures.unexpectedBranch(-835313463, c, false)
                    }
                    c.startReplaceGroup(-124475545)
                    c.startReplaceGroup(-835298537)
                    val invalid = (dirty and 0x70) == 32
                    var closeAction = c.rememberedValue()
                    // The close wrapper depends only on close, so it is rebuilt just when close's
                    // slot reads changed or nothing is remembered yet.
                    if (invalid || closeAction === emptySlot) {
                        closeAction = CloseAction(15, close)
                        c.updateRememberedValue(closeAction)
                    }
                    val onClose = closeAction as Function0<Unit>
                    c.endReplaceGroup()
                    SheetScreens.dismissScreen(onClose, c, 0)
                    c.endReplaceGroup()
                }
            }
            val scope = c.endRestartGroup()
            if (scope != null) {
                scope.block = SheetRestart(sheetState, changed, 4, close)
            }
        }

        // Compiled composable: drives the composer directly.
        fun questionPage(question: Question, sink: AnswerSink, onNext: Function0<Unit>, composer: UiComposer, changed: Int) {
            // Renders a question as a column: its title, a spacer, and the question's media image
            // clipped to rounded corners at a 9:16 aspect ratio. Below that come another spacer
            // and a row of two answer buttons. Each button's action is an AnswerAction built from
            // sink, its answer, onNext and the index 0 or 1.
            val c = composer as UiComposerImpl
            c.startRestartGroup(-900571223)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (c.changedInstance(question)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (if ((changed and 0x40) == 0) c.changed(sink) else c.changedInstance(sink)) 32 else 16)
            }
            val dirty2 = if ((changed and 0x180) == 0) dirty or (if (c.changedInstance(onNext)) 256 else 128) else dirty
            // Skips when all three slots read unchanged (2 + 16 + 128 = 146) and the composer
            // allows skipping.
            if ((dirty2 and 0x93) == 146 && c.skipping()) {
                c.skipToGroupEnd()
            } else {
                val empty = Modifier
                val policy = ColumnPolicies.columnMeasurePolicy(Arrangements.forColumn, Alignments.columnHorizontal, c, 0)
                val hash = c.compoundKeyHash
                val locals = c.currentCompositionLocalMap
                val materialized = ModifierFunctions.materialize(c, empty)
                val factory = NodeSetters.constructor
                c.startNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                ComposeFunctions.setNodeProperty(c, policy, NodeSetters.setMeasurePolicy)
                ComposeFunctions.setNodeProperty(c, locals, NodeSetters.setLocals)
                val setHash = NodeSetters.setCompositeHash
                if (c.inserting || c.rememberedValue() != hash) {
                    CommonHelpers.updateCompoundHash(hash, c, hash, setHash)
                }
                ComposeFunctions.setNodeProperty(c, materialized, NodeSetters.setModifier)
                val title = StringResources.resolve(question.titleRes, c)
                val horizontalPadding = 30f
                kotlin.jvm.internal.q_2.p(
                    title,
                    androidx.compose.foundation.layout.a_2.n(empty, horizontalPadding, 0.0f, horizontalPadding, 4f, 2),
                    c, 0
                )
                val spacing = 16f
                c.startReplaceGroup(677000392)
                val zero = 0f
                Snippets.verticalSpacer(empty, zero, spacing, c, false)
                val questionMedia = question.media
                c.startReplaceGroup(435289775)
                val loaderLocal = ImageLocals.loader
                val uri = questionMedia.uri
                c.startReplaceGroup(1156562938)
                val loader = c.consume(loaderLocal) as ImageLoader
                c.startReplaceGroup(632254103)
                // The image state is created only when its slot is empty, so a loaded url survives
                // recomposition. It starts null, so imageUrl is null until the effect sets it.
                var stateSlot = c.rememberedValue()
                val emptySlot = ComposerKeys.EMPTY
                if (stateSlot === emptySlot) {
                    stateSlot = ComposeFunctions.mutableStateOf(null, Marker.STRUCTURAL)
                    c.updateRememberedValue(stateSlot)
                }
                val state = stateSlot as MutableValue
                c.endReplaceGroup()
                val effectKey = MediaUri(uri)
                c.startReplaceGroup(632256273)
                // The load effect is rebuilt when uri or the loader from ImageLocals changes, and
                // Effects.launched is keyed by MediaUri(uri).
                val effectInvalid = c.changed(uri) or c.changedInstance(loader)
                var effect = c.rememberedValue()
                if (effectInvalid || effect === emptySlot) {
                    effect = ImageLoadEffect(state, loader, uri, null)
                    c.updateRememberedValue(effect)
                }
                val effectBlock = effect as Function2<Any?, Any?, Any?>
                c.endReplaceGroup()
                Effects.launched(c, effectKey, effectBlock)
                c.endReplaceGroup()
                val loaded = state.getValue() as MediaUri?
                val imageUrl = loaded?.value
                val clipped = ModifierFunctions.clip(
                    androidx.compose.foundation.layout.a_2.l(empty, horizontalPadding, 0.0f, 2),
                    RoundedShapes.of(spacing)
                )
                val centerHorizontally = Alignments.imageHorizontal
                val framed = AspectFrames.wrap(
                    clipped.then(HorizontalAlignElement(centerHorizontally)).aspectRatio(
                        AspectRatio(9, 16).value, false
                    )
                )
                ImageViews.image(imageUrl, questionMedia.placeholder, "LikeTemplatePage", framed, 0L, null, c, 384, 48)
                c.endReplaceGroup()
                c.startReplaceGroup(677000392)
                Snippets.verticalSpacer(empty, zero, spacing, c, false)
                val answers = question.answers
                // Only the first two answers are shown. A list shorter than two throws from get,
                // and an element that is not an Answer throws ClassCastException.
                val firstAnswer = answers.get(0) as Answer
                val secondAnswer = answers.get(1) as Answer
                val secondLabel = StringResources.resolve(secondAnswer.label, c)
                val firstLabel = StringResources.resolve(firstAnswer.label, c)
                c.startReplaceGroup(1538091106)
                val sinkBits = dirty2 and 0x70
                // A press callback is rebuilt when sink's slot reads changed, or bit 6 is set and
                // its instance differs. It is also rebuilt when its answer instance differs or
                // onNext's slot reads changed.
                val firstChanged = (sinkBits == 32 || (dirty2 and 0x40) != 0 && c.changedInstance(sink)) or
                        c.changedInstance(firstAnswer)
                val nextBits = dirty2 and 0x380
                val firstInvalid = firstChanged or (nextBits == 256)
                var firstClick = c.rememberedValue()
                if (firstInvalid || firstClick === emptySlot) {
                    firstClick = AnswerAction(sink, firstAnswer, onNext, 0)
                    c.updateRememberedValue(firstClick)
                }
                val onFirst = firstClick as Function0<Unit>
                c.endReplaceGroup()
                c.startReplaceGroup(1538087203)
                val secondInvalid = (sinkBits == 32 || (dirty2 and 0x40) != 0 && c.changedInstance(sink)) or
                        c.changedInstance(secondAnswer) or (nextBits == 256)
                var secondClick = c.rememberedValue()
                if (secondInvalid || secondClick === emptySlot) {
                    secondClick = AnswerAction(sink, secondAnswer, onNext, 1)
                    c.updateRememberedValue(secondClick)
                }
                val onSecond = secondClick as Function0<Unit>
                c.endReplaceGroup()
                // Passing changed 0 leaves every slot empty, so choiceButtonsRow compares all four
                // arguments itself.
                choiceButtonsRow(firstLabel, secondLabel, onFirst, onSecond, c, 0)
                c.endNode()
            }
            val scope = c.endRestartGroup()
            if (scope != null) {
                scope.block = ThreeArgRestart(question, sink, onNext, changed, 24)
            }
        }

        // Compiled composable: drives the composer directly.
        fun loadingIndicatorBox(modifier: ModifierChain, composer: UiComposer, changed: Int) {
            // Draws a box with modifier that holds a circular progress indicator in
            // ThemeColors.indicator. It skips when modifier's slot reads unchanged, that is when
            // dirty and 3 equals 2.
            val c = composer as UiComposerImpl
            c.startRestartGroup(-1103467155)
            val dirty = if ((changed and 6) == 0) (if (c.changed(modifier)) 4 else 2) or changed else changed
            if ((dirty and 3) == 2 && c.skipping()) {
                c.skipToGroupEnd()
            } else {
                val policy = BoxPolicies.measurePolicy(Alignments.boxContent, false)
                val hash = c.compoundKeyHash
                val locals = c.currentCompositionLocalMap
                val materialized = ModifierFunctions.materialize(c, modifier)
                val factory = NodeSetters.constructor
                c.startNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                ComposeFunctions.setNodeProperty(c, policy, NodeSetters.setMeasurePolicy)
                ComposeFunctions.setNodeProperty(c, locals, NodeSetters.setLocals)
                val setHash = NodeSetters.setCompositeHash
                if (c.inserting || c.rememberedValue() != hash) {
                    CommonHelpers.updateCompoundHash(hash, c, hash, setHash)
                }
                ComposeFunctions.setNodeProperty(c, materialized, NodeSetters.setModifier)
                val indicatorModifier = androidx.compose.foundation.layout.d_2.i(Modifier, 44f)
                ProgressIndicators.circular(indicatorModifier, ThemeColors.indicator, 2f, 0L, 0, c, 390, 24)
                c.endNode()
            }
            val scope = c.endRestartGroup()
            if (scope != null) {
                scope.block = ModifierRestart(changed, 11, modifier)
            }
        }

        // Compiled composable: drives the composer directly.
        fun resultEffect(
            controller: ResultController,
            handle: androidx.lifecycle.X_2,
            onResult: Function1<Any?, Unit>,
            composer: UiComposer,
            changed: Int
        ) {
            // Starts ResultCollectorEffect for controller and handle, keyed by handle. onResult
            // goes through rememberUpdatedState, so the effect reads the newest callback from a
            // state holder instead of keeping the first one.
            val c = composer as UiComposerImpl
            c.startRestartGroup(615438307)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (if ((changed and 8) == 0) c.changed(controller) else c.changedInstance(controller)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.changedInstance(handle)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (c.changedInstance(onResult)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && c.skipping()) {
                c.skipToGroupEnd()
            } else {
                val latestOnResult = ComposeFunctions.rememberUpdatedState(onResult, c)
                c.startReplaceGroup(94564811)
                // The remembered effect is rebuilt when controller's slot reads changed, or bit 3
                // is set and its instance differs. It is also rebuilt when handle changes or when
                // the updated-state holder itself changes.
                val invalid = ((dirty and 0xe) == 4 || (dirty and 8) != 0 && c.changedInstance(controller)) or
                        c.changedInstance(handle) or c.changed(latestOnResult)
                var effect = c.rememberedValue()
                if (invalid || effect === ComposerKeys.EMPTY) {
                    effect = ResultCollectorEffect(controller, handle, latestOnResult, null)
                    c.updateRememberedValue(effect)
                }
                val effectBlock = effect as Function2<Any?, Any?, Any?>
                c.endReplaceGroup()
                Effects.launched(c, handle, effectBlock)
            }
            val scope = c.endRestartGroup()
            if (scope != null) {
                scope.block = ThreeArgRestart(controller, handle, onResult, changed, 23)
            }
        }

        // Compiled composable: drives the composer directly.
        fun stackLayout(modifier: ModifierChain, content: ComposableBlock, composer: UiComposer, changed: Int) {
            // Emits one layout node with modifier, measured by StackPolicy, and runs content
            // inside it, passing on content's own change bits.
            val c = composer as UiComposerImpl
            c.startRestartGroup(-2105228848)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (c.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.changedInstance(content)) 32 else 16)
            }
            // Skips when modifier and content both read unchanged (2 + 16 = 18) and the composer
            // allows skipping.
            if ((dirty and 0x13) == 18 && c.skipping()) {
                c.skipToGroupEnd()
            } else {
                val policy = StackPolicy
                val hash = c.compoundKeyHash
                val locals = c.currentCompositionLocalMap
                val materialized = ModifierFunctions.materialize(c, modifier)
                val factory = NodeSetters.constructor
                // The shifts move content's slot bits from bits 4 to 6 down to bits 1 to 3, and
                // the call below extracts them again; modifier's bits are masked away. Unchanged
                // content (16 in dirty) gives 134 and passes 2; changed content (32) gives 262 and
                // passes 4.
                val contentChanged =
                    (((((dirty shl 3) and 0x70) or (((dirty shr 3) and 0xe) or 0x180)) shl 6) and 0x380) or 6
                c.startNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                ComposeFunctions.setNodeProperty(c, policy, NodeSetters.setMeasurePolicy)
                ComposeFunctions.setNodeProperty(c, locals, NodeSetters.setLocals)
                val setHash = NodeSetters.setCompositeHash
                if (c.inserting || c.rememberedValue() != hash) {
                    CommonHelpers.updateCompoundHash(hash, c, hash, setHash)
                }
                ComposeFunctions.setNodeProperty(c, materialized, NodeSetters.setModifier)
                content.invoke(c, (contentChanged shr 6) and 0xe)
                c.endNode()
            }
            val scope = c.endRestartGroup()
            if (scope != null) {
                scope.block = StackRestart(modifier, content, changed, 0)
            }
        }
    }
}
