/*
 * Lays out rich text with a shaping and layout processor, then builds an entity for it with one
 * mesh child per glyph. buildRichText calls layoutLine, which may first probe the content width
 * and then calls shapeText. shapeText shapes and positions the text, reuses or loads glyph images,
 * and derives glyph, line and word measurements. buildRichText attaches those to the entity, and
 * addGlyphLayers spawns the glyph children on the same render layer level from the same
 * measurements. Each scene resource is looked up on use, and a missing one throws
 * IllegalStateException.
 */
@file:JvmName("TextEntityHelper")

package app.editor2

import app.coroutines2.DelegatingEntityStore as EcsScene
import app.datatypes.CenterAlign as TextAlignCenter
import app.datatypes.LeftAlign as TextAlignLeft
import app.datatypes.RightAlign as TextAlignRight
import app.config.ConfigState as Visibility
import app.datatypes.Color
import app.datatypes.Layer
import app.datatypes.LayerLevel
import app.datatypes.MediaItem
import app.datatypes.Modifiers as LayerSettings
import app.datatypes.Size
import app.datatypes.Transform
import app.ecs.EntityId as Entity
import app.export2.ExportSpec
import app.export2.LayerLevelComponent
import app.export2.LayerTable as LayerRegistry
import app.export2.Level2
import app.ids.levelId
import app.info.GlyphInfoComponent as GlyphIndexComponent
import app.info.ImageGlyphsComponent
import app.info.TextBoundsComponent as TextFrame
import app.info.TextLayoutComponent
import app.markers.MovableMarkerComponent
import app.markers.RenderLayersComponent as RenderMask
import app.markers.RotatableMarkerComponent
import app.markers.ScalableMarkerComponent
import app.markers.SelectableMarkerComponent
import app.markers.TagComponent as Name
import app.mesh.MeshHandle as MeshComponent
import app.mesh.MeshStore
import app.render.glyph.RichGlyphMaterial as GlyphMaterial
import app.render10.MaterialMeshBundle as MeshBundle
import app.render6.AssetStore as MaterialStore
import app.richtext.GlyphFormat
import app.tree.CommandPusher as ChildSpawner
import assets.PixelFormat as TextureFormat
import render.filter.MediaLayerComponent as LayerComponent
import support.buildChildren
import Hm.e_2 as Matrix4
import java.util.BitSet
import app.glyph2.GlyphImageCache
import app.glyph2.TextLayoutAssetConfig as TextLayoutConfig
import app.glyph2.TextRenderProvider as TextLayoutManager
import app.logging.Logger2 as Logger
import app.media13.TextMedia
import app.mesh.Rectangle
import app.mesh.Rotation
import app.ranges.RangeList
import app.ranges.RangePacking
import app.richtext.AlignedGlyph
import app.richtext.LayoutProperties as LayoutOptions
import app.richtext.PageIndexResult as LayoutWidth
import app.richtext.Rectangle as BreakType
import app.richtext.TextAlignment
import app.textmetrics.ElementLayout
import app.textmetrics.LinePositionMetrics as LineMetrics
import app.textmetrics.PositionMetrics as HorizontalSpan
import app.textmetrics.TextMeasurements
import app.textmetrics.TextMetrics
import app.info.TextMeasurementsComponent
import com.landetia.android.app.text.processing.processor.TextProcessorBinding
import Hm.k_2
import richtext.ChannelForwarder as ShapeOptions
import text2.TextLayout
import transform.TransformComponent
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.coroutineScope

/**
 * Sums the staggered start delays for [count] lines: 300 ms, then 260 ms, then 200 ms each.
 */
fun totalCharacterDelay(count: Int): Duration {
    var total = Duration.ZERO
    for (index in 0 until count) {
        // Example: count = 4 gives 300 + 260 + 200 + 200 = 960 ms. A count of zero or below leaves
        // the loop empty and returns Duration.ZERO.
        total += when (index) {
            0 -> 300.milliseconds
            1 -> 260.milliseconds
            else -> 200.milliseconds
        }
    }
    return total
}

/**
 * Lays out [text] for [size].
 *
 * With [fitToContent] the text is first measured left-aligned at 90 % of [maxSize] and then laid out
 * at 110 % of the measured width. The returned content width is the width that was used for the layout.
 */
suspend fun layoutLine(
    scene: EcsScene,
    size: Size,
    text: TextMedia,
    maxSize: Size,
    fitToContent: Boolean,
    glyphs: List<LoadedGlyph>,
    regenerateGlyphs: Boolean,
): TextMeasureResult? {
    var targetSize = if (size.width > maxSize.width) size else maxSize
    if (fitToContent) {
        // The probe is forced to left alignment so that its measured width is taken from an
        // unaligned layout.
        val probeText = text.copy(parameters = text.parameters.copy(textAlign = TextAlignLeft))
        val probeSize = maxSize.copy(width = maxSize.width * 0.9f)
        val probe = shapeText(scene, probeText, probeSize, glyphs, regenerateGlyphs) ?: return null
        // Example: a maxSize width of 1000 probes at 900. If probe.maxWidth is 400, the final
        // layout runs at width 440 and keeps the height of size.
        targetSize = size.copy(width = probe.maxWidth * 1.1f)
    }
    val layoutSize = if (fitToContent) targetSize else size
    val result = shapeText(scene, text, layoutSize, glyphs, regenerateGlyphs) ?: return null
    // The maxWidth of the result is overwritten with the width actually used: the fitted width, or
    // size.width without fitting.
    val width = if (fitToContent) targetSize.width else size.width
    return result.copy(maxWidth = width)
}

/**
 * Shapes and lays out [text] at the width of [size] and measures its glyphs, lines and words.
 *
 * Existing [glyphs] are rescaled and reused unless [regenerateGlyphs] is set or there are none.
 * An empty layout is retried with a placeholder text; `null` is returned when shaping or layout fails.
 */
suspend fun shapeText(
    scene: EcsScene,
    text: TextMedia,
    size: Size,
    glyphs: List<LoadedGlyph>,
    regenerateGlyphs: Boolean,
): TextMeasureResult? {
    // The glyph image cache is only needed when glyphs are not reused, but the lookup, and its
    // throw, happen on every call.
    val glyphRenderer = scene.resource(GlyphImageCache.logger) as GlyphImageCache?
        ?: throw IllegalStateException("No such resource: ${GlyphImageCache.logger.type}")
    val width = size.width
    val content = text.value
    val parameters = text.parameters
    val font = parameters.font
    // The mapping is exhaustive over the three alignments, so no fallback branch is needed.
    val alignment = when (parameters.textAlign) {
        TextAlignCenter -> TextAlignment.Center
        TextAlignLeft -> TextAlignment.Left
        TextAlignRight -> TextAlignment.Right
    }
    val fontSize = parameters.textSize
    val config = TextLayoutConfig(
        content, font, fontSize, width, alignment, parameters.kerning, parameters.leading,
    )
    val layoutManager = scene.resource(TextLayoutManager.logger) as TextLayoutManager?
        ?: throw IllegalStateException("No such resource: ${TextLayoutManager.logger.type}")
    val processor = layoutManager.processor
    // Without a registered font file, nothing is shaped and the function logs a warning and
    // returns null.
    val fontId = layoutManager.fonts.findFontFile(font)?.id
    val layout: TextLayout? = if (fontId != null) {
        // runCatching turns shaping and layout exceptions into a logged error and a null layout,
        // so the caller sees null instead of an exception.
        val shaped = runCatching {
            (processor as TextProcessorBinding).shape(content, fontId, ShapeOptions(fontSize))
        }.onFailure {
            Logger.error("Shaping failed for ${config.font}", "TextLayoutManager", it)
        }.getOrNull()
        if (shaped != null) {
            val positioned = runCatching {
                val options = LayoutOptions(
                    LayoutWidth(config.width), config.alignment, config.kerning, config.leading,
                )
                (processor as TextProcessorBinding).layout(shaped, options)
            }.onFailure {
                Logger.error("Layout failed for ${config.font}", "TextLayoutManager", it)
            }.getOrNull()
            if (positioned != null) TextLayout(content, shaped, positioned) else null
        } else {
            null
        }
    } else {
        Logger.warn { "No font registered for ${config.font}" }
        null
    }
    if (layout == null) {
        Logger.debug("RichText") { "Text layout is not available" }
        return null
    }

    // The bounds are centred on x = 0 with top 0 and grow downward. Example: width 400,
    // lineAdvance 30, last line index 2 and padding 24 give x from −200 to 200 and a bottom of
    // −84. With no glyphs, lastLine is null and only the padding remains.
    val halfWidth = width / 2.0f
    val shapeMetrics = layout.shaped.metrics
    val lineHeight = shapeMetrics.ascent + shapeMetrics.descent + shapeMetrics.leading
    val positionedText = layout.layout
    val lineInfo = positionedText.metrics
    // The line height from the shaped font metrics is multiplied by the layout's leading factor to
    // get the distance between lines.
    val lineAdvance = lineHeight * lineInfo.leading
    val verticalPadding = lineInfo.ascent + lineInfo.descent
    val positionedGlyphs = positionedText.glyphs
    val lastLine = positionedGlyphs.maxOfOrNull { it.line }
    val bounds = Rectangle(
        -halfWidth, halfWidth, 0.0f, -(lineAdvance * (lastLine ?: 0).toFloat() + verticalPadding), false, false, Rotation.Straight,
    )

    // Reuse keeps the list length of glyphs. Each glyph is matched by index to the positioned
    // glyph with the same id and source and takes its new origin. Glyphs that do not match stay as
    // they were, and extra positioned glyphs are not added.
    val finalGlyphs: List<LoadedGlyph> = if (glyphs.isNotEmpty() && !regenerateGlyphs) {
        glyphs.mapIndexed { index, glyph ->
            val positionedGlyph = positionedGlyphs.getOrNull(index)
            val aligned = glyph.alignedGlyph
            if (positionedGlyph != null &&
                positionedGlyph.id == aligned.id &&
                positionedGlyph.source == aligned.source
            ) {
                // Example: a glyph aligned at font size 20, now at text size 40, gives scale 2, so
                // a positioned origin of (10, 5) becomes (20, 10).
                val scale = parameters.textSize / aligned.fontSize
                glyph.copy(
                    alignedGlyph = AlignedGlyph(
                        positionedGlyph.id, positionedGlyph.fontId,
                        positionedGlyph.originX * scale,
                        positionedGlyph.originY * scale,
                        parameters.textSize, positionedGlyph.line, positionedGlyph.source,
                    )
                )
            } else {
                glyph
            }
        }
    } else {
        // New glyphs are loaded from the layout inside a coroutineScope, so the call suspends
        // until that block and its children finish.
        coroutineScope { RichTextLoadBlock(layout, glyphRenderer, scene)(this) }
    }

    val glyphLayouts = ArrayList<ElementLayout>(finalGlyphs.size)
    val lineRanges = RangeList()
    val wordRanges = RangeList()
    val lineMetrics = ArrayList<LineMetrics>()

    // Words end at every shaped glyph that carries a break.
    val shapedGlyphs = layout.shaped.glyphs
    val shapedCount = shapedGlyphs.size
    var wordStart = 0
    for (index in 0 until shapedCount) {
        // Each break glyph closes a word that ends at its own index. Example: 5 glyphs with a
        // break at index 2 add pack(0, 2), and the trailing step then adds pack(3, 5).
        if (shapedGlyphs[index].split != BreakType.None) {
            wordRanges.mutableRanges.add(RangePacking.pack(wordStart, index))
            wordStart = index + 1
        }
    }
    if (wordStart < shapedGlyphs.size) {
        wordRanges.mutableRanges.add(RangePacking.pack(wordStart, shapedGlyphs.size))
    }

    // Lines hold inclusive glyph index ranges.
    val glyphCount = positionedGlyphs.size
    var currentLine = 0
    var lastIndex = 0
    var lineStart = 0
    for (index in 0 until glyphCount) {
        // Lines are expected in increasing order, since the counter moves up by one each time the
        // line changes. Example: lines [0, 0, 1, 1, 1] give pack(0, 1) and pack(2, 4).
        if (positionedGlyphs[index].line != currentLine) {
            lineRanges.mutableRanges.add(RangePacking.pack(lineStart, lastIndex))
            currentLine++
            lineStart = index
        }
        lastIndex = index
    }
    // With no positioned glyphs, no line range is added, which later leads to the placeholder
    // retry.
    if (glyphCount > 0) {
        lineRanges.mutableRanges.add(RangePacking.pack(lineStart, lastIndex))
    }

    // This equals −halfWidth, the left edge of the bounds, so glyph x positions are relative to
    // that edge.
    val originX = -(bounds.right - bounds.left) / 2.0f
    var totalWidth = 0
    var minY = 0.0f
    val ascent = lineInfo.ascent
    for (glyph in finalGlyphs) {
        val rendered = glyph.renderedGlyph
        // Bitmap size and bearings are rescaled from the rendered font size to the shaped font
        // size and rounded to whole pixels. totalWidth still sums the unscaled bitmap widths.
        val scale = layout.shaped.metrics.fontSize / rendered.fontSize
        val scaledWidth = (rendered.width.toFloat() * scale).roundToInt()
        val scaledHeight = (rendered.height.toFloat() * scale).roundToInt()
        val scaledBearingX = (rendered.left * scale).roundToInt()
        val scaledBearingY = (scale * rendered.top).roundToInt()
        totalWidth += rendered.width
        val aligned = glyph.alignedGlyph
        // minY starts at 0 and only decreases, so it holds the most negative −originY, or 0.
        minY = min(-aligned.originY, minY)
        val rect = Rectangle(0.0f, scaledWidth.toFloat(), 0.0f, scaledHeight.toFloat(), false, false, Rotation.Straight)
        val x = aligned.originX + originX + scaledBearingX
        // y is the bottom of the glyph rectangle below the ascent. Example: ascent 16, originY 0,
        // scaled height 12 and bearing 10 give y = −16 − 0 − 2 = −18.
        val y = -ascent - aligned.originY - (scaledHeight.toFloat() - scaledBearingY)
        val transform = TransformComponent(k_2(x, y, 0.0f))
        val right = scaledWidth.toFloat() + x
        glyphLayouts.add(ElementLayout(rect, transform, HorizontalSpan(x, right)))
    }

    // coerceAtLeast(1) keeps an empty glyph list from dividing by zero, so the average width is
    // then 0.
    val averageWidth = totalWidth.toFloat() / finalGlyphs.size.coerceAtLeast(1)
    val descent = lineInfo.descent
    val textMetrics = TextMetrics(averageWidth, minY - descent, layout, bounds)
    val fullLineHeight = descent + ascent
    val ranges = lineRanges.ranges
    lineMetrics.ensureCapacity(ranges.size)
    // Each range is inclusive. Its start comes from RangePacking.start and its end from the low 32
    // bits of the packed Long through toInt(). glyphLayouts and finalGlyphs must therefore hold
    // every positioned index, including on the reuse path.
    ranges.forEach { range ->
        val first = glyphLayouts[RangePacking.start(range)]
        val last = glyphLayouts[range.toInt()]
        val lineWidth = (last.extra as HorizontalSpan).endPositionX - (first.extra as HorizontalSpan).startPositionX
        // lowest is the largest originY on the line, and its negation becomes the top y of that
        // line.
        val lowest = sequence {
            for (index in RangePacking.start(range)..range.toInt()) yield(index)
        }.maxOf { finalGlyphs[it].alignedGlyph.originY }
        val top = -lowest
        val left = (first.extra as HorizontalSpan).startPositionX
        // The line box spans from the left edge of its first glyph to the right edge of its last
        // glyph. Its height is ascent plus descent, and its baseline sits one ascent below the
        // top.
        lineMetrics.add(LineMetrics(lineWidth, fullLineHeight, top, top - ascent, left))
    }

    val lineLayouts = ArrayList<ElementLayout>(lineMetrics.size)
    for (line in lineMetrics) {
        val rect = Rectangle(0.0f, line.width, line.height, 0.0f, false, true, Rotation.Straight)
        val y = -line.height + line.textLineTopY
        // Line rectangles sit at z −0.1, offset from the glyph transforms at z 0, with their
        // bottom one full line height below the line top.
        val transform = TransformComponent(k_2(line.startPositionX, y, -0.1f))
        lineLayouts.add(ElementLayout(rect, transform, null))
    }
    val measurements = TextMeasurements(glyphLayouts, lineLayouts, lineRanges, wordRanges, lineMetrics, textMetrics)
    if (lineMetrics.isNotEmpty()) {
        // The content width is the widest line.
        val contentWidth = lineMetrics.maxOf { it.width }
        return TextMeasureResult(width, bounds, layout, finalGlyphs, contentWidth, text, measurements)
    }
    // When no lines came out, the whole function runs again with a placeholder value at the same
    // size and with the same glyph arguments.
    val placeholder = text.copy(value = "Your text here")
    return shapeText(scene, placeholder, size, glyphs, regenerateGlyphs)
}

/**
 * Spawns one mesh child per glyph through [spawner], with its material, render layer and name.
 *
 * The [mask] is added to every glyph when it is not `null`.
 */
fun addGlyphLayers(
    context: EcsScene,
    spawner: ChildSpawner,
    glyphs: List<LoadedGlyph>,
    color: Color,
    layerLevel: Long,
    opacity: Float,
    measurements: TextMeasurements,
    mask: BitSet?,
) {
    // All three stores must already be registered in the scene; the lookups throw before any glyph
    // is spawned.
    val meshes = context.resource(MeshStore.LOG) as MeshStore?
        ?: throw IllegalStateException("No such resource: ${MeshStore.LOG.type}")
    val materials = context.resource(MaterialStore.KEY) as MaterialStore?
        ?: throw IllegalStateException("No such resource: ${MaterialStore.KEY.type}")
    val layers = context.resource(ExportSpec.DEFAULT_TYPE) as LayerRegistry?
        ?: throw IllegalStateException("No such resource: ${ExportSpec.DEFAULT_TYPE.type}")

    for (index in glyphs.indices) {
        val glyph = glyphs[index]
        val handle = glyph.handle
        // measurements.glyphs is read in parallel with glyphs by index, so it needs at least as
        // many entries.
        val layout = measurements.glyphs[index]
        val format = when (glyph.renderedGlyph.format) {
            GlyphFormat.Alpha -> TextureFormat.ALPHA
            GlyphFormat.Rgba -> TextureFormat.RGBA
        }
        val material = GlyphMaterial(handle, color, format, opacity)
        // Every glyph gets its own mesh, built from its layout rectangle, and its own material
        // added to the stores.
        val mesh = meshes.add(layout.rect.toMesh())
        val materialHandle = materials.add(material)
        val transform = layout.transform
        val glyphCommands = spawner.buildAndPush(MeshBundle(mesh, materialHandle, transform))
        // getOrCreate is called with the same level on each iteration, so every glyph child joins
        // the layer of the parent text.
        val layer = layers.getOrCreate(layerLevel)
        val glyphIndex = GlyphIndexComponent(glyph.key.packed)
        glyphCommands.addBundles(layer, glyphIndex, Name("Glyph"))
        // The mask is optional per glyph and is added as a separate bundle only when given.
        if (mask != null) {
            glyphCommands.addBundles(RenderMask(mask))
        }
    }
}

/**
 * Lays out [text] and spawns (or fills [entity] with) a rich text entity with its glyphs, measurements,
 * frame, visibility and layer components.
 *
 * Returns the entity and its layer, or `null` when the text could not be laid out.
 * Its style items, visibility controller, animator and restored animation wait in TextEntityHelperRoles.kt.
 */
suspend fun buildRichText(
    scene: EcsScene,
    text: TextMedia,
    size: Size,
    transform: Transform,
    maxSize: Size,
    layer: Layer? = null,
    duration: ClosedRange<Duration>? = null,
    entity: Entity? = null,
    mask: BitSet? = null,
): Pair<Entity, Layer>? {
    // Bounds are fitted to the content unless the text asks for fixed bounds. No glyphs are passed
    // and regeneration is forced, so glyph images are always loaded fresh here.
    val result = layoutLine(scene, size, text, maxSize, !text.useFixedBounds, emptyList(), true) ?: return null
    val meshes = scene.resource(MeshStore.LOG) as MeshStore?
        ?: throw IllegalStateException("No such resource: ${MeshStore.LOG.type}")
    val layers = scene.resource(ExportSpec.DEFAULT_TYPE) as LayerRegistry?
        ?: throw IllegalStateException("No such resource: ${ExportSpec.DEFAULT_TYPE.type}")

    val renderLayer = if (layer != null) {
        // The layer level is the upper half of the packed render layer level.
        val packedLevel = layer.level.level.toInt().levelId
        // An existing layer is registered under its packed level with its own id. If put returns
        // null, a new top layer is added instead.
        layers.put(packedLevel, layer.id) ?: layers.addTop()
    } else {
        layers.addTop()
    }
    // The layer level kept on the Layer is the high half of the render layer's packed level.
    val level = LayerLevel(Level2.highBits(renderLayer.level).toUInt())
    // Text with a positive start delay begins hidden. Otherwise it takes the default enabled
    // state.
    val visible = if (duration != null) {
        if (duration.start > Duration.ZERO) false else Visibility.DEFAULT.enabled
    } else {
        Visibility.DEFAULT.enabled
    }

    // Passing an entity fills that entity with the components; otherwise a new one is created.
    val commands = if (entity != null) scene.commands().of(entity) else scene.commands().create()
    // New text is always selectable. Text on an existing layer is selectable only when its
    // modifiers mark it clickable.
    if (layer == null || layer.mediaItem.modifiers.clickable) {
        commands.addBundles(SelectableMarkerComponent.INSTANCE)
    }

    val measurements = result.textMeasurements
    val bounds = result.rect
    val meshComponent = MeshComponent(meshes.add(bounds.toMesh()))
    val layoutComponent = TextLayoutComponent(result.textLayout)
    val visibility = Visibility(visible)
    val transformComponent = TransformComponent(Matrix4().apply { set(transform.matrix) })
    // The frame height is top minus bottom of the bounds, positive because the bottom is negative.
    // Example: 0 − (−84) = 84.
    val frame = TextFrame(
        size.copy(width = result.maxWidth, height = bounds.top - bounds.bottom),
        maxSize,
        result.text.useFixedBounds,
    )
    val measurementsComponent = TextMeasurementsComponent(text.parameters.textAlign, measurements)
    // The cast assumes imageGlyphs holds LoadedGlyph values, as shapeText builds it from
    // finalGlyphs.
    @Suppress("UNCHECKED_CAST")
    val imageGlyphs = result.imageGlyphs as List<LoadedGlyph>
    val glyphsComponent = ImageGlyphsComponent(imageGlyphs)
    commands.addBundles(
        meshComponent, layoutComponent, visibility, transformComponent, renderLayer, frame,
        measurementsComponent, glyphsComponent, MovableMarkerComponent.INSTANCE, RotatableMarkerComponent.INSTANCE,
        ScalableMarkerComponent.INSTANCE, Name("RichText"),
    )

    // The glyph children are spawned through the child builder with the render layer level and the
    // measurements already attached to the parent.
    commands.buildChildren {
        addGlyphLayers(
            scene, this, imageGlyphs, Color(text.parameters.textColor), renderLayer.level,
            text.parameters.opacity, measurements, mask,
        )
    }

    // The mask is added to the parent as well as to each glyph child.
    if (mask != null) {
        commands.addBundles(RenderMask(mask))
    }

    val mediaSize = size.copy(width = result.maxWidth)
    // Without a layer, the media item gets fresh modifiers built with true.
    val settings = layer?.mediaItem?.modifiers ?: LayerSettings(true)
    val mediaItem = MediaItem(transform, mediaSize, result.text, modifiers = settings)
    // An existing layer keeps its id and level, and only its media item size changes. A new layer
    // takes the render layer identifier and the derived level.
    val newLayer = if (layer != null) {
        layer.copy(mediaItem = layer.mediaItem.copy(size = mediaSize))
    } else {
        Layer(renderLayer.identifier, mediaItem, level)
    }
    // The returned Layer is the same value stored in the entity's layer component.
    commands.addBundles(LayerComponent(newLayer))
    return Pair(commands.entity, newLayer)
}
