// Left out of the build: TextEntityHelper's functions that do not compile yet (the editor's text paragraphs
// in the README say what each waits on). The layout (layoutLine, shapeText) and totalCharacterDelay stay in
// TextEntityHelper.kt.
@file:JvmName("TextEntityHelper")

package app.editor2

import app.animation.AlphaAnimation
import app.animation.BlinkingTextAnimation
import app.animation.LineByLineAnimation
import app.animation.LinesAnimation
import app.animation.RectMoveAnimation
import app.animation.RectMoveLeftAnimation
import app.animation.TextAnimator
import app.animation.TypewriterAnimation
import app.animation.ZoomInAnimation
import app.animation.dsl.append
import app.animation.easing.Easings
import app.animation.lines.DoubleLinesAnimation
import app.animation.model.Animation
import app.animation.model.AnimationDelay
import app.animation.model.CompositeAnimation
import app.animation.model.NoRepeat
import app.animation.preview.AnimationPreviewState
import app.animation.preview.AnimationRegistry
import app.animation.rect.RectMoveUpAnimation
import app.common.ChildSpawning
import app.common.Handles
import app.convert.TransformConversions
import app.datatypes.ColorValue
import app.datatypes.Layer
import app.datatypes.LayerSettings
import app.datatypes.MediaItem
import app.datatypes.Size
import app.datatypes.TextAlignCenter
import app.datatypes.TextAlignLeft
import app.datatypes.TextAlignRight
import app.datatypes.TextAnimationType
import app.datatypes.Transform
import app.media13.TextMedia
import app.ecs.EcsContext
import app.ecs.EcsScene
import app.ecs.Entity
import app.ecs.commands.ChildSpawner
import app.ecs.commands.Commands
import app.ecs.commands.DespawnRequest
import app.ecs.components.AnimatableMarker
import app.ecs.components.EditableMarker
import app.ecs.components.MovableMarker
import app.ecs.components.Name
import app.ecs.components.RenderMask
import app.ecs.components.ResizableMarker
import app.ecs.components.RotatableMarker
import app.ecs.components.ScalableMarker
import app.ecs.components.SelectableMarker
import app.ecs.hierarchy.ChildrenComponent
import app.ecs.hierarchy.Hierarchy
import app.ecs.query.Queries
import app.ecs.state.Visibility
import app.ecs.visibility.AlwaysVisible
import app.ecs.visibility.TimedVisibility
import app.ecs.visibility.VisibilityController
import app.editor2.changes.AlignmentChange
import app.editor2.changes.AnimationChange
import app.editor2.changes.DecorationColorChange
import app.editor2.changes.FontChange
import app.editor2.changes.FontSizeChange
import app.editor2.changes.LetterSpacingChange
import app.editor2.changes.LineSpacingChange
import app.editor2.changes.OpacityChange
import app.editor2.changes.ResizeChange
import app.editor2.changes.TextChange
import app.editor2.changes.TextColorChange
import app.editor2.changes.TextContentChange
import app.graphics.Color
import app.info.AnimationProgressComponent
import app.info.AnimationStartComponent
import app.info.GlyphIndexComponent
import app.info.ImageGlyphsComponent
import app.info.TextFrame
import app.info.TextLayoutComponent
import app.info.TextMeasurementsComponent
import app.info.TextStyleComponent
import app.layers.LayerComponent
import app.logging.Logger
import app.ranges.RangeList
import app.ranges.RangePacking
import app.render.bundle.MeshBundle
import app.render.glyph.GlyphMaterial
import app.render.layers.LayerLevels
import app.render.layers.LayerRegistry
import app.render.layers.RenderLayer
import app.render6.BaseMaterial
import app.render.materials.MaterialComponent
import app.render.materials.MaterialStore
import app.render.mesh.MeshComponent
import app.mesh.MeshStore
import app.render.mesh.Rects
import app.render.mesh.cleanup.MeshCleanup
import app.render.mesh.update.MeshUpdates
import app.render.texture.TextureFormat
import transform.TransformComponent
import app.richtext.BreakType
import app.richtext.GlyphFormat
import app.richtext.LayoutOptions
import app.richtext.LayoutWidth
import app.richtext.ShapeOptions
import app.richtext.TextAlignment
import text2.TextLayout
import app.text.animation.TextAnimatorHolder
import app.text.layout.GlyphRenderer
import app.text.layout.TextLayoutConfig
import app.text.layout.TextLayoutManager
import app.textmetrics.ElementLayout
import app.textmetrics.HorizontalSpan
import app.textmetrics.LineMetrics
import app.textmetrics.TextMeasurements
import app.textmetrics.TextMetrics
import app.textstyle.AdditionalItem
import app.textstyle.PlainStyleProvider
import app.textstyle.items.StyleItems
import app.textstyle.styles.StyleProviders
import app.timeline.DurationSource
import app.util.Messages
import com.landetia.android.app.text.processing.processor.TextProcessorBinding
import java.util.BitSet
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import org.joml.Vector2f
import org.joml.Vector3f

/**
 * Builds the entry animation for the animation type of [animation] and appends it to [animator].
 *
 * Returns `null` for types without an entry animation. The typewriter type first waits until
 * the animation's duration has passed [startTime].
 */
suspend fun applyTextAnimation(
    animation: AnimationChange,
    animator: TextAnimator,
    startTime: Duration,
    frame: TextFrame,
    text: TextMedia,
    lineCount: Int,
): Animation? {
    // Every branch except TYPEWRITER returns from inside the when, so only the typewriter case
    // reaches the TypewriterAnimation append after the when. Types without a branch return null
    // and append nothing to the animator.
    when (animation.type) {
        TextAnimationType.FADE_IN -> {
            // The fade runs from 0 up to the text's own opacity rather than to 1, so a text set to
            // 0.6 ends its fade at 0.6.
            val alpha = text.parameters.opacity
            return animator.append(AlphaAnimation(startTime, 0.0f, alpha, 0.8.seconds, Easings.LINEAR, NoRepeat))
        }
        TextAnimationType.ZOOM_IN -> {
            val alpha = text.parameters.opacity
            return animator.append(
                ZoomInAnimation(startTime, 1.2f, 1.0f, 1.seconds, Easings.EASE_IN_OUT_SINE, alpha, Duration.ZERO)
            )
        }
        TextAnimationType.MOVE_UP -> {
            // The travel distance is a fifth of the frame height; a 500-high frame moves 100
            // units.
            val distance = frame.size.height * 0.2f
            val alpha = text.parameters.opacity
            return animator.append(
                RectMoveUpAnimation(
                    startTime, distance, 0.53.seconds, Easings.EASE_IN_OUT_SINE, alpha, 0.26.seconds,
                    Easings.EASE_IN_OUT_SINE,
                )
            )
        }
        // MOVE_DOWN and MOVE_RIGHT build the same RectMoveAnimation class with the same timing.
        // Only the distance axis (height here, width there) and the last argument (0 here, 1
        // there) differ.
        TextAnimationType.MOVE_DOWN -> {
            val distance = frame.size.height * 0.2f
            val alpha = text.parameters.opacity
            return animator.append(RectMoveAnimation(startTime, distance, 0.53.seconds, alpha, 0.26.seconds, 0))
        }
        TextAnimationType.MOVE_RIGHT -> {
            // The horizontal moves measure their distance on the frame width instead; a 400-wide
            // frame moves 80 units.
            val distance = frame.size.width * 0.2f
            val alpha = text.parameters.opacity
            return animator.append(RectMoveAnimation(startTime, distance, 0.53.seconds, alpha, 0.26.seconds, 1))
        }
        TextAnimationType.MOVE_LEFT -> {
            val distance = frame.size.width * 0.2f
            val alpha = text.parameters.opacity
            return animator.append(
                RectMoveLeftAnimation(startTime, distance, 0.53.seconds, Easings.EASE_IN_OUT_SINE, alpha, 0.26.seconds)
            )
        }
        // This branch appends nothing itself; it may suspend and then falls out of the when into
        // the append below it.
        TextAnimationType.TYPEWRITER -> {
            val totalDuration = animation.duration
            // Example: a 3 s animation duration with a 1 s start time waits 2 s; a duration at or
            // below the start time does not wait at all.
            if (totalDuration > startTime) {
                delay(totalDuration - startTime)
            }
        }
        TextAnimationType.BLINKING -> {
            // The offset is negative: a 500-high frame gives -100.
            val offset = -frame.size.height * 0.2f
            val alpha = text.parameters.opacity
            return animator.append(BlinkingTextAnimation(offset, alpha, startTime))
        }
        TextAnimationType.SIDELINES -> {
            // The line-based types all derive their total delay from the line count through
            // totalCharacterDelay, which lives in TextEntityHelper.kt. SIDELINES and
            // SIMPLE_UNDERLINE build the same LinesAnimation and differ only in the last argument
            // (1 here, 0 there).
            val totalDelay = totalCharacterDelay(lineCount)
            return animator.append(LinesAnimation(startTime, totalDelay, Duration.ZERO, 600.milliseconds, 1))
        }
        TextAnimationType.LINE_BY_LINE -> {
            val totalDelay = totalCharacterDelay(lineCount)
            // Unlike the other line-based types, this one starts at Duration.ZERO and ignores
            // startTime.
            return animator.append(LineByLineAnimation(Duration.ZERO, totalDelay, Easings.LINEAR))
        }
        TextAnimationType.SIMPLE_UNDERLINE -> {
            val totalDelay = totalCharacterDelay(lineCount)
            return animator.append(LinesAnimation(startTime, totalDelay, Duration.ZERO, 600.milliseconds, 0))
        }
        TextAnimationType.DOUBLE_LINES -> {
            val totalDelay = totalCharacterDelay(lineCount)
            return animator.append(
                DoubleLinesAnimation(startTime, totalDelay, 600.milliseconds, Easings.LINEAR, 2)
            )
        }
        else -> return null
    }
    // Reached only after the TYPEWRITER branch. Each character step is 0.05 s, and the animation
    // covers the whole text string of the media.
    return animator.append(
        TypewriterAnimation(startTime, text.text, 0.05.seconds, Easings.EASE_IN_LINEAR, NoRepeat)
    )
}

/**
 * Spawns one mesh child per glyph through [spawner], with its material, render layer, index and name.
 *
 * The [mask] is added to every glyph when it is not `null`.
 */
fun addGlyphLayers(
    context: EcsContext,
    spawner: ChildSpawner,
    glyphs: List<TextGlyph>,
    color: Color,
    layerLevel: ULong,
    opacity: Float,
    measurements: TextMeasurements,
    mask: BitSet?,
) {
    // All three resources are looked up once before the loop. A missing resource throws
    // IllegalStateException before any glyph is spawned, so nothing is half-built.
    val meshes = (context.resource(MeshStore.KEY)
        ?: throw IllegalStateException(Messages.prefixed(MeshStore.KEY.type as Class<*>, "No such resource: "))) as MeshStore
    val materials = (context.resource(MaterialStore.KEY)
        ?: throw IllegalStateException(Messages.prefixed(MaterialStore.KEY.type as Class<*>, "No such resource: "))) as MaterialStore
    val layers = (context.resource(LayerRegistry.KEY)
        ?: throw IllegalStateException(Messages.prefixed(LayerRegistry.KEY.type as Class<*>, "No such resource: "))) as LayerRegistry

    // The glyph list and measurements.glyphs are read at the same index. measurements.glyphs must
    // therefore hold at least as many entries as glyphs.
    for (index in glyphs.indices) {
        val glyph = glyphs[index]
        val handle = glyph.handle
        val layout = measurements.glyphs[index]
        // The when covers both glyph formats, so every glyph maps to a texture format without a
        // fallback.
        val format = when (glyph.renderedGlyph.format) {
            GlyphFormat.Alpha -> TextureFormat.ALPHA
            GlyphFormat.Rgba -> TextureFormat.RGBA
        }
        // Each glyph gets its own material and its own mesh. Each glyph therefore adds one entry
        // to the material store and one to the mesh store; the release path in applyTextStyles
        // frees them again.
        val material = GlyphMaterial(handle, color, format, opacity)
        val mesh = meshes.add(layout.rect.toMesh())
        val materialHandle = materials.add(material)
        val transform = layout.transform
        // The child is spawned through the parent's child spawner, which makes it part of the
        // entity's children. Later calls that walk ChildrenComponent see it there.
        val glyphCommands = spawner.spawn(MeshBundle(mesh, materialHandle, transform))
        val layer = layers.layerAt(layerLevel)
        val glyphIndex = GlyphIndexComponent(glyph.index)
        // The glyph index component marks the child as a glyph. applyTextProperties uses it to
        // tell glyph children apart from style-item children.
        glyphCommands.insert(layer, glyphIndex, Name("Glyph"))
        if (mask != null) {
            glyphCommands.insert(RenderMask(mask))
        }
    }
}

/**
 * Lays out [text] and spawns (or fills [entity] with) a rich text entity with its glyphs, measurements,
 * style, visibility and layer components.
 *
 * Returns the entity and its layer, or `null` when the text could not be laid out.
 */
suspend fun buildRichText(
    scene: EcsScene,
    text: TextMedia,
    size: Size,
    transform: Transform,
    maxSize: Size,
    layer: Layer? = null,
    duration: DurationSource? = null,
    entity: Entity? = null,
    mask: BitSet? = null,
): Pair<Entity, Layer>? {
    // fit is true only for texts without a fixed width. An empty current-glyph list with
    // regeneration on means every glyph is produced fresh. A failed layout returns null before any
    // resource lookup or entity change.
    val result = layoutLine(scene, size, text, maxSize, !text.fixedWidth, emptyList(), true) ?: return null
    val meshes = (scene.resource(MeshStore.KEY)
        ?: throw IllegalStateException(Messages.prefixed(MeshStore.KEY.type as Class<*>, "No such resource: "))) as MeshStore
    val layers = (scene.resource(LayerRegistry.KEY)
        ?: throw IllegalStateException(Messages.prefixed(LayerRegistry.KEY.type as Class<*>, "No such resource: "))) as LayerRegistry

    // With a known layer, the render layer matching its packed level and id is reused. If there is
    // none, or no layer was passed, a new one is created.
    val renderLayer = if (layer != null) {
        // The layer level is the upper half of the packed render layer level.
        val packedLevel = (layer.level.toULong() shl 32) or 0uL
        layers.find(packedLevel, layer.id) ?: layers.create()
    } else {
        layers.create()
    }
    val level = LayerLevels.primary(renderLayer.level)
    // A text with a positive timed duration starts hidden; its TimedVisibility controller decides
    // when it shows. A zero or missing duration uses the default visibility.
    val visible = if (duration != null) {
        if (duration.value() > Duration.ZERO) false else Visibility.DEFAULT_VISIBLE
    } else {
        Visibility.DEFAULT_VISIBLE
    }

    val world = scene.world
    // When an entity is passed, its existing id is filled with components; otherwise a new entity
    // is spawned.
    val commands = if (entity != null) world.commands().entity(entity) else world.commands().spawn()
    // The entity is selectable when it has no layer yet, or when its layer's settings allow
    // selection.
    if (layer == null || layer.mediaItem.settings.selectable) {
        commands.insert(SelectableMarker)
    }

    // Only the three line-based animation types get a decorated style provider, and the others use
    // the plain provider. The provider fills styleItems from the measurements; those items are
    // later spawned as children beside the glyphs.
    val styleProvider = when (text.parameters.animationType) {
        TextAnimationType.SIDELINES -> StyleProviders.SIDELINES
        TextAnimationType.SIMPLE_UNDERLINE -> StyleProviders.SIMPLE_UNDERLINE
        TextAnimationType.DOUBLE_LINES -> StyleProviders.DOUBLE_LINES
        else -> PlainStyleProvider
    }
    val measurements = result.textMeasurements
    val styleItems = ArrayList<ElementLayout>()
    styleProvider.collect(text, measurements, styleItems)
    val style = TextStyleComponent(styleProvider, styleItems)

    val bounds = result.rect
    val meshComponent = MeshComponent(meshes.add(bounds.toMesh()))
    val layoutComponent = TextLayoutComponent(result.textLayout)
    val visibility = Visibility(visible)
    val transformComponent = TransformConversions.toComponent(transform)
    val visibilityMode = if (duration != null) TimedVisibility(duration) else AlwaysVisible
    val visibilityController = VisibilityController(visibilityMode, RichTextVisibilityListener())
    // The frame keeps the laid-out content width and the bounds height, but the caller's maxSize.
    // Its fixed-width flag comes from the text as returned by the layout, not from the argument.
    val frame = TextFrame(
        size.copy(width = result.contentWidth, height = bounds.size().height),
        maxSize,
        result.text.fixedWidth,
    )
    val measurementsComponent = TextMeasurementsComponent(text.parameters.alignment, measurements)
    val imageGlyphs = result.imageGlyphs
    val glyphsComponent = ImageGlyphsComponent(imageGlyphs)
    commands.insert(
        meshComponent, layoutComponent, visibility, transformComponent, renderLayer, visibilityController, frame,
        measurementsComponent, style, glyphsComponent, MovableMarker, RotatableMarker, ScalableMarker,
        ResizableMarker, Name("RichText"),
    )
    commands.insert(EditableMarker, AnimatableMarker)

    val animatorHolder = (scene.resource(TextAnimatorHolder.KEY)
        ?: throw IllegalStateException(Messages.prefixed(TextAnimatorHolder.KEY.type as Class<*>, "No such resource: "))) as TextAnimatorHolder
    // A fresh TextAnimator replaces whatever the shared holder held. Building any rich text
    // therefore resets the animator that applyTextParameter's AnimationChange branch reads.
    animatorHolder.animator = TextAnimator()

    // Glyph children are spawned before style-item children, so the style items follow the glyphs
    // in the children order. The glyph color and opacity come from the passed text.
    ChildSpawning.withChildren(commands) { spawner ->
        addGlyphLayers(
            scene, spawner, imageGlyphs, text.parameters.color.color, renderLayer.level, text.parameters.opacity,
            measurements, mask,
        )
        style.spawnItems(scene, spawner)
    }

    // This runs only when the layer's media item already carries an animation.
    layer?.mediaItem?.animation?.let { animation ->
        val registry = (scene.resource(AnimationRegistry.KEY)
            ?: throw IllegalStateException(Messages.prefixed(AnimationRegistry.KEY.type as Class<*>, "No such resource: "))) as AnimationRegistry
        val previewState = (scene.resource(AnimationPreviewState.KEY)
            ?: throw IllegalStateException(Messages.prefixed(AnimationPreviewState.KEY.type as Class<*>, "No such resource: "))) as AnimationPreviewState
        val animationComponent = registry.createComponent(animation)
        // The start time is the offset of the first AnimationDelay part of a composite animation.
        // A plain animation, or a composite without a delay part, starts at zero.
        val startTime = (animation as? CompositeAnimation)?.parts
            ?.filterIsInstance<AnimationDelay>()
            ?.firstOrNull()
            ?.offset
            ?: Duration.ZERO
        // The component is stored with progress 1.0. The preview state is pointed at it and
        // unpaused, so the preview plays this animation.
        commands.insert(
            animationComponent, MovableMarker, RotatableMarker, AnimatableMarker,
            AnimationStartComponent(startTime), AnimationProgressComponent(1.0f),
        )
        previewState.component = animationComponent
        previewState.paused = false
    }

    // The mask also goes on the parent, not only on each glyph child.
    if (mask != null) {
        commands.insert(RenderMask(mask))
    }

    // The media size keeps the caller's height but takes the laid-out content width.
    val mediaSize = size.copy(width = result.contentWidth)
    val settings = layer?.mediaItem?.settings ?: LayerSettings(true)
    val mediaItem = MediaItem(transform, mediaSize, result.text, settings)
    // An existing layer keeps its id, level and media item and only gets the new size. A new layer
    // takes the render layer's id and its primary level, with default selectable settings.
    val newLayer = if (layer != null) {
        layer.copy(mediaItem = layer.mediaItem.copy(size = mediaSize))
    } else {
        Layer(renderLayer.id, mediaItem, level)
    }
    commands.insert(LayerComponent(newLayer))
    return Pair(commands.id(), newLayer)
}

/**
 * Despawns the glyph children of [entity] and releases their meshes, materials and layers.
 */
fun applyTextStyles(context: EcsContext, entity: Entity) {
    // An entity without children returns before any resource lookup.
    val childrenResult = Queries.find(context, entity, ChildrenComponent) ?: return
    val children = childrenResult.component as ChildrenComponent
    val meshes = (context.resource(MeshStore.KEY)
        ?: throw IllegalStateException(Messages.prefixed(MeshStore.KEY.type as Class<*>, "No such resource: "))) as MeshStore
    val materials = (context.resource(MaterialStore.KEY)
        ?: throw IllegalStateException(Messages.prefixed(MaterialStore.KEY.type as Class<*>, "No such resource: "))) as MaterialStore
    val layers = (context.resource(LayerRegistry.KEY)
        ?: throw IllegalStateException(Messages.prefixed(LayerRegistry.KEY.type as Class<*>, "No such resource: "))) as LayerRegistry
    val glyphRenderer = (context.resource(GlyphRenderer.KEY)
        ?: throw IllegalStateException(Messages.prefixed(GlyphRenderer.KEY.type as Class<*>, "No such resource: "))) as GlyphRenderer
    // Children already removed from the context are skipped. toList is the terminal step that
    // makes the lazy sequence run; without it no release call would happen.
    ChildrenComponent(children.entities).asSequence()
        .filter { child -> context.contains(child) }
        .map { child -> glyphRenderer.release(context, child, meshes, materials, layers) }
        .toList()
}

/**
 * Releases the mesh, glyphs and style items of a text entity and despawns it.
 *
 * Returns the layer the entity belonged to, if any.
 */
fun cleanupTextEntity(context: EcsContext, entity: Entity): Layer? {
    // The entity's own bounds mesh is released first, and only if it has one.
    val meshResult = Queries.find(context, entity, MeshComponent)
    if (meshResult != null) {
        val meshComponent = meshResult.component as MeshComponent
        val meshes = (context.resource(MeshStore.KEY)
            ?: throw IllegalStateException(Messages.prefixed(MeshStore.KEY.type as Class<*>, "No such resource: "))) as MeshStore
        MeshCleanup.remove(meshes, meshComponent.handle)
    }
    // The layer and the style are read before the children are cleared. StyleItems.remove needs
    // the old items, and the layer is the return value.
    val layerResult = Queries.findMatching(context, entity, LayerComponent) { true }
    val layer = if (layerResult != null) (layerResult.component as LayerComponent).layer else null
    val styleResult = Queries.findMatching(context, entity, TextStyleComponent) { true }
    val style = if (styleResult != null) styleResult.component as TextStyleComponent else null
    // Glyph children release their meshes, materials and layers here. clearChildren then detaches
    // whatever children remain.
    applyTextStyles(context, entity)
    Hierarchy.clearChildren(context, entity)
    if (style != null) {
        StyleItems.remove(context, entity, style.items)
    }
    val entityCommands = context.commands().entity(entity)
    val id = entityCommands.id()
    // The despawn is queued as a request, not done at once. The entity may still be found until
    // the command queue is applied.
    entityCommands.queue().push(DespawnRequest(id))
    return layer
}


/**
 * Lays out [text] again for an existing rich text [entity] and replaces its glyphs, style, measurements
 * and frame.
 *
 * Returns the text that was laid out, or `null` when the entity lacks the needed components or the
 * layout fails.
 */
suspend fun updateRichText(
    scene: EcsScene,
    text: TextMedia,
    frame: TextFrame,
    entity: Entity,
    regenerateGlyphs: Boolean = true,
    allowFit: Boolean = true,
    pausePreview: Boolean = true,
): TextMedia? {
    val previewState = (scene.resource(AnimationPreviewState.KEY)
        ?: throw IllegalStateException(Messages.prefixed(AnimationPreviewState.KEY.type as Class<*>, "No such resource: "))) as AnimationPreviewState
    // The preview pause flag is set first, so it changes even when this call later returns null.
    previewState.paused = pausePreview
    // An entity without an ImageGlyphsComponent is not a rich text entity here. The call returns
    // null before any layout work.
    val glyphsResult = Queries.findMatching(scene, entity, ImageGlyphsComponent) { true } ?: return null
    val currentGlyphs = glyphsResult.component as ImageGlyphsComponent
    // Fitting happens only when the frame has no fixed width and the caller allows it. The current
    // glyphs go to the layout so it can reuse them when regenerateGlyphs is false.
    val fit = !frame.fixedWidth && allowFit
    val result = layoutLine(
        scene, frame.size, text, frame.maxSize, fit, currentGlyphs.glyphs, regenerateGlyphs,
    ) ?: return null

    // The mask is read before the children are cleared, so the new glyphs receive the same mask as
    // the old ones.
    val maskResult = Queries.find(scene, entity, RenderMask)
    val mask = if (maskResult != null) (maskResult.component as RenderMask).bits else null
    val styleResult = Queries.findMatching(scene, entity, TextStyleComponent) { true }
    var style: TextStyleComponent? = if (styleResult != null) styleResult.component as TextStyleComponent else null
    // Old glyph children and style items are torn down before new ones are built, so the entity
    // never keeps both sets.
    applyTextStyles(scene, entity)
    Hierarchy.clearChildren(scene, entity)
    val previousStyle = style
    if (previousStyle != null) {
        StyleItems.remove(scene, entity, previousStyle.items)
    }

    // The provider is chosen again from the new text's animation type. Changing the animation type
    // can therefore switch between plain and line-decorated styles.
    val styleProvider = when (text.parameters.animationType) {
        TextAnimationType.SIDELINES -> StyleProviders.SIDELINES
        TextAnimationType.SIMPLE_UNDERLINE -> StyleProviders.SIMPLE_UNDERLINE
        TextAnimationType.DOUBLE_LINES -> StyleProviders.DOUBLE_LINES
        else -> PlainStyleProvider
    }
    val measurements = result.textMeasurements
    val styleItems = ArrayList<ElementLayout>()
    styleProvider.collect(text, measurements, styleItems)
    val newStyle = TextStyleComponent(styleProvider, styleItems)
    style = newStyle

    val meshes = (scene.resource(MeshStore.KEY)
        ?: throw IllegalStateException(Messages.prefixed(MeshStore.KEY.type as Class<*>, "No such resource: "))) as MeshStore
    // The bounds mesh is replaced in place in the mesh store, so the mesh handle stays the same.
    val components = Queries.findBoth(scene, entity, MeshComponent, RenderLayer) { true } ?: return null
    val meshComponent = components.first as MeshComponent
    val renderLayer = components.second as RenderLayer
    val bounds = result.rect
    MeshUpdates.replace(meshes, meshComponent, bounds.toMesh())

    val world = scene.world
    val imageGlyphs = result.imageGlyphs
    // The frame keeps its max size and fixed-width flag but takes the new content width and bounds
    // height. Progress is set to -1.0 here, unlike the 1.0 used when building.
    world.commands().entity(entity).insert(
        ImageGlyphsComponent(imageGlyphs),
        TextMeasurementsComponent(text.parameters.alignment, measurements),
        newStyle,
        frame.copy(size = frame.size.copy(width = result.contentWidth, height = bounds.size().height)),
        AnimationProgressComponent(-1.0f),
    )
    val meshCommands = world.commands().entity(entity)
    meshCommands.insert(meshComponent)
    val resultText = result.text
    // Glyph color and opacity are taken from the laid-out result text, not from the text argument.
    // The render layer level is the entity's existing one.
    ChildSpawning.withChildren(meshCommands) { spawner ->
        addGlyphLayers(
            scene, spawner, imageGlyphs, resultText.parameters.color.color, renderLayer.level,
            resultText.parameters.opacity, measurements, mask,
        )
        style?.spawnItems(scene, spawner)
    }
    return resultText
}

/**
 * Recomputes the style items of [entity] for [text], updates the matching child entities and stores
 * the new style component through [commands].
 */
fun applyTextProperties(scene: EcsScene, entity: Entity, text: TextMedia, commands: Commands) {
    // Nothing happens unless the entity has both measurement and style components.
    val components = Queries.findBoth(scene, entity, TextMeasurementsComponent, TextStyleComponent) { true } ?: return
    val measurementsComponent = components.first as TextMeasurementsComponent
    val style = components.second as TextStyleComponent
    // toMutableList copies the items, so clearing and refilling this list leaves the old
    // component's list untouched. The new items are built from the stored measurements with the
    // same provider; only the text parameters change.
    val items = style.items.toMutableList()
    items.clear()
    val provider = style.provider
    provider.collect(text, measurementsComponent.measurements, items)

    val meshes = (scene.resource(MeshStore.KEY)
        ?: throw IllegalStateException(Messages.prefixed(MeshStore.KEY.type as Class<*>, "No such resource: "))) as MeshStore
    val materials = (scene.resource(MaterialStore.KEY)
        ?: throw IllegalStateException(Messages.prefixed(MaterialStore.KEY.type as Class<*>, "No such resource: "))) as MaterialStore
    val childrenResult = Queries.findMatching(scene, entity, ChildrenComponent) { true }
    if (childrenResult != null) {
        // Glyph children carry a GlyphIndexComponent, so filtering them out leaves the style-item
        // children. These are zipped with the new items in order, and zip stops at the shorter of
        // the two.
        val pairs = (childrenResult.component as ChildrenComponent).entities.asSequence()
            .filter { child -> scene.contains(child) }
            .filter { child -> Queries.findMatching(scene, child, GlyphIndexComponent) { true } == null }
            .zip(items.asSequence())
        for ((child, layout) in pairs) {
            // Each item's extra value must be an AdditionalItem; its renderer redraws the matching
            // child with the new rect, transform and properties.
            val item = layout.extra as AdditionalItem
            item.renderer.update(scene, child, layout.rect, layout.transform, item.properties, meshes, materials)
        }
    }
    // The new style component is queued through the caller's commands, not applied at once.
    commands.entity(entity).insert(TextStyleComponent(provider, items))
}

/**
 * Applies one text [change] to the rich text [entity] and stores the updated layer on it.
 *
 * Returns the updated layer, or `null` when the entity is not a text layer or the change could not be
 * applied.
 */
suspend fun applyTextParameter(scene: EcsScene, entity: Entity, change: TextChange): Layer? {
    // Returns null unless the entity has a layer holding text media and a TextFrame.
    val layerResult = Queries.find(scene, entity, LayerComponent) ?: return null
    val layer = (layerResult.component as LayerComponent).layer
    val text = layer.mediaItem.mediaType as? TextMedia ?: return null
    val frameResult = Queries.findMatching(scene, entity, TextFrame) { true } ?: return null
    var frame = frameResult.component as TextFrame
    val previewState = (scene.resource(AnimationPreviewState.KEY)
        ?: throw IllegalStateException(Messages.prefixed(AnimationPreviewState.KEY.type as Class<*>, "No such resource: "))) as AnimationPreviewState
    val world = scene.world
    val commands = world.commands()
    // animation and position are updated by only some branches. They are written into the layer
    // after the when.
    var animation = layer.mediaItem.animation
    var position: Vector3f? = null

    val updatedText: TextMedia? = when (change) {
        is TextContentChange -> {
            val newText = text.copy(text = change.text)
            // An empty text is refused: the entity and its layer stay unchanged and the call
            // returns null.
            if (newText.text.isEmpty()) {
                return null
            }
            updateRichText(scene, newText, frame, entity)
        }
        is FontChange -> {
            val newText = text.copy(parameters = text.parameters.copy(font = change.item.font))
            updateRichText(scene, newText, frame, entity)
        }
        is FontSizeChange -> {
            val newText = text.copy(parameters = text.parameters.copy(fontSize = change.size))
            val oldSize = text.parameters.fontSize
            // Glyphs are only reused while the size stays in the same 100 pt bucket.
            val sameSizeBucket = ceil(oldSize / 100.0f) * 100.0f == ceil(change.size / 100.0f) * 100.0f
            // The frame width scales with the font size ratio: going from 40 to 60 gives 1.5, so a
            // 300-wide frame becomes 450.
            val ratio = newText.parameters.fontSize / oldSize
            val resized = frame.copy(size = frame.size.copy(width = frame.size.width * ratio))
            frame = resized
            // Glyphs are reused only for a fixed-width frame whose size stays in the same bucket;
            // every other size change regenerates them.
            val regenerate = !(sameSizeBucket && frame.fixedWidth)
            updateRichText(scene, newText, resized, entity, regenerateGlyphs = regenerate)
        }
        is AlignmentChange -> {
            val newText = text.copy(parameters = text.parameters.copy(alignment = change.alignment))
            // Alignment and letter-spacing changes keep the existing glyphs on fixed-width frames
            // and regenerate them otherwise.
            updateRichText(scene, newText, frame, entity, regenerateGlyphs = !frame.fixedWidth)
        }
        is LineSpacingChange -> {
            val newText = text.copy(parameters = text.parameters.copy(lineSpacing = change.value))
            updateRichText(scene, newText, frame, entity)
        }
        is LetterSpacingChange -> {
            val newText = text.copy(parameters = text.parameters.copy(letterSpacing = change.value))
            updateRichText(scene, newText, frame, entity, regenerateGlyphs = !frame.fixedWidth)
        }
        is TextColorChange -> {
            // Color changes do not lay the text out again. Only glyph materials found among the
            // children are recolored in the store, and other materials are skipped.
            val materials = (scene.resource(MaterialStore.KEY)
                ?: throw IllegalStateException(Messages.prefixed(MaterialStore.KEY.type as Class<*>, "No such resource: "))) as MaterialStore
            val childrenResult = Queries.findMatching(scene, entity, ChildrenComponent) { true } ?: return null
            for (child in (childrenResult.component as ChildrenComponent).entities) {
                val materialResult = Queries.findMatching(scene, child, MaterialComponent) { true }
                if (materialResult != null) {
                    val materialComponent = materialResult.component as MaterialComponent
                    val handle = materialComponent.handle
                    val material = materials.get(Handles.untyped(handle)) as? GlyphMaterial ?: continue
                    val recolored = material.copy(color = change.color)
                    materials.set(Handles.untyped(handle), recolored)
                    // The unchanged material component is inserted again through the commands
                    // after its store entry was replaced.
                    commands.entity(child).insert(materialComponent)
                }
            }
            // The new color also goes through applyTextProperties, so style-item children are
            // redrawn with the new properties.
            val newText = text.copy(parameters = text.parameters.copy(color = ColorValue(change.color)))
            applyTextProperties(scene, entity, newText, commands)
            newText
        }
        is OpacityChange -> {
            val materials = (scene.resource(MaterialStore.KEY)
                ?: throw IllegalStateException(Messages.prefixed(MaterialStore.KEY.type as Class<*>, "No such resource: "))) as MaterialStore
            // Opacity applies to any child material that is a BaseMaterial, not only glyph
            // materials. An entity without children returns null.
            val childrenResult = Queries.findMatching(scene, entity, ChildrenComponent) { true } ?: return null
            for (child in (childrenResult.component as ChildrenComponent).entities) {
                val materialResult = Queries.findMatching(scene, child, MaterialComponent) { true }
                if (materialResult != null) {
                    val materialComponent = materialResult.component as MaterialComponent
                    val handle = materialComponent.handle
                    val material = materials.get(Handles.untyped(handle)) as? BaseMaterial ?: continue
                    val faded = material.withOpacity(change.opacity)
                    materials.set(Handles.untyped(handle), faded)
                    commands.entity(child).insert(materialComponent)
                }
            }
            val newText = text.copy(parameters = text.parameters.copy(opacity = change.opacity))
            applyTextProperties(scene, entity, newText, commands)
            newText
        }
        is ResizeChange -> {
            val transformResult = Queries.findMatching(scene, entity, TransformComponent) { true } ?: return null
            val transformComponent = transformResult.component as TransformComponent
            // The text's rotation angle and center are read before deciding whether the drag is a
            // resize.
            val angle = transformComponent.rotation.angle
            val currentPosition = Vector3f()
            transformComponent.getTranslation(currentPosition)
            val drag = change.drag
            val rotation = angle.toDouble()
            // Both angles are brought into [0, 2π). For example, a rotation of -π/2 becomes about
            // 4.712.
            val normalizedRotation = (rotation % (2 * PI) + 2 * PI) % (2 * PI)
            val normalizedDrag = (drag.angle % (2 * PI) + 2 * PI) % (2 * PI)
            // With a 0.5 rad tolerance, the tests accept drags along the text's rotation, near the
            // 0/2π wrap, or opposite to it. A rotation of 0.1 with a drag angle of π passes the
            // last test, since 0.1 - (π - π) = 0.1.
            val tolerance = 0.5
            // Only drags along the text's horizontal axis (in either direction) resize it.
            if (abs(normalizedRotation - normalizedDrag) < tolerance ||
                abs(normalizedRotation - normalizedDrag) > 2 * PI - tolerance ||
                abs(normalizedRotation - (normalizedDrag + PI)) < tolerance ||
                abs(normalizedRotation - (normalizedDrag - PI)) < tolerance
            ) {
                // Any other drag falls to the else branch and returns null without changing the
                // entity.
                val dx = drag.dx
                val currentWidth = frame.size.width
                // Rotations above 3π/2 or at most π/2 give +1, and all others give -1. This test
                // reads normalizedRotation.
                val orientation = if (normalizedRotation > 3 * PI / 2 || normalizedRotation <= PI / 2) 1 else -1
                val dy = drag.dy
                val dragDirection = atan2(dy, dx).toDouble()
                // Drag angles in (-π/2, π/2] count as +1, the others as -1, and a drag from the
                // right edge flips the sign.
                var direction = if (dragDirection > PI / 2 || dragDirection <= -PI / 2) -1 else 1
                if (drag.fromRight) {
                    direction *= -1
                }
                // Example: rotation 0 (orientation 1), drag dx 30, dy 40, not from the right.
                // atan2 gives about 0.93, so direction is 1, and the length is 50, so a 200-wide
                // frame grows to 250.
                val delta = sqrt(dy * dy + dx * dx) * direction * orientation
                // Widths never go below 100. For example, a width of 120 with a delta of -50
                // becomes 100, not 70. The shift below uses the clamped width change.
                val newWidth = max(currentWidth + delta, 100.0f)
                // The resized frame is marked fixed width, so later layouts of this text stop
                // fitting its width.
                frame = frame.copy(size = frame.size.copy(width = newWidth), fixedWidth = true)
                val fixedSide = if (drag.fromRight) FixedSide.RIGHT else FixedSide.LEFT

                // Moves the center by half the width change, away from the fixed side, in the text's rotation.
                val halfDelta = (newWidth - currentWidth) / 2
                val sign = if (fixedSide != FixedSide.RIGHT) 1 else -1
                val offset = Vector2f(halfDelta * sign, 0.0f)
                val cosine = cos(rotation).toFloat()
                val sine = sin(rotation).toFloat()
                // JOML's add with a destination vector writes into the new Vector3f, leaving
                // currentPosition unchanged.
                val newPosition = currentPosition.add(
                    offset.x * cosine - offset.y * sine,
                    offset.y * cosine + offset.x * sine,
                    0.0f,
                    Vector3f(),
                )
                position = newPosition
                // The new frame and translated transform are queued before the text is laid out
                // again. The new position is also kept for the layer's transform after the when.
                world.commands().entity(entity).insert(frame, transformComponent.copy(translation = newPosition))

                val newText = text.copy(fixedWidth = frame.fixedWidth)
                updateRichText(scene, newText, frame, entity)
            } else {
                return null
            }
        }
        is DecorationColorChange -> {
            val newText = text.copy(parameters = text.parameters.copy(decorationColor = ColorValue(change.color)))
            updateRichText(scene, newText, frame, entity)
        }
        is AnimationChange -> {
            val animatorHolder = (scene.resource(TextAnimatorHolder.KEY)
                ?: throw IllegalStateException(Messages.prefixed(TextAnimatorHolder.KEY.type as Class<*>, "No such resource: "))) as TextAnimatorHolder
            // The shared animator is used if the holder has one, else a fresh one. The start time
            // falls back to zero and the line count to 1 when their components are missing.
            val animator = animatorHolder.animator ?: TextAnimator()
            val startResult = Queries.findMatching(scene, entity, AnimationStartComponent) { true }
            val startTime = if (startResult != null) {
                (startResult.component as AnimationStartComponent).start
            } else {
                Duration.ZERO
            }
            val measurementsResult = Queries.findMatching(scene, entity, TextMeasurementsComponent) { true }
            val measurements = if (measurementsResult != null) {
                (measurementsResult.component as TextMeasurementsComponent).measurements
            } else {
                null
            }
            val lineCount = measurements?.lineCount ?: 1
            // This may suspend for a typewriter animation. A null result leaves no new component
            // inserted and clears the layer's animation further down.
            animation = applyTextAnimation(change, animator, startTime, frame, text, lineCount)

            val registry = (scene.resource(AnimationRegistry.KEY)
                ?: throw IllegalStateException(Messages.prefixed(AnimationRegistry.KEY.type as Class<*>, "No such resource: "))) as AnimationRegistry
            val newAnimation = animation
            if (newAnimation != null) {
                val animationComponent = registry.createComponent(newAnimation)
                scene.world.commands().entity(entity).insert(animationComponent)
                // The preview state is pointed at the new animation component.
                previewState.component = animationComponent
            }
            text.copy(parameters = text.parameters.copy(animationId = change.type.id))
            text.copy(parameters = text.parameters.copy(opacity = 1.0f))
            val animatedText = text.copy(parameters = text.parameters.copy(animationId = change.type.id))
            // The text carries the new animation type's id. The preview is left running rather
            // than paused.
            updateRichText(scene, animatedText, frame, entity, pausePreview = false)
        }
    }

    // Any branch whose layout failed ends here with null, and the layer component is not replaced.
    if (updatedText == null) {
        return null
    }
    var updatedLayer = layer.copy(mediaItem = layer.mediaItem.copy(mediaType = updatedText))
    // The size comes from the frame as the branch left it, so font-size and resize changes carry
    // their new width into the layer.
    updatedLayer = updatedLayer.copy(mediaItem = updatedLayer.mediaItem.copy(size = frame.size))
    updatedLayer = updatedLayer.copy(mediaItem = updatedLayer.mediaItem.copy(animation = animation))
    // position is set only by the resize branch.
    val newPosition = position
    if (newPosition != null) {
        val media = updatedLayer.mediaItem
        // The transform is rebuilt from the new position and the x component of the current matrix
        // scale, and the frame size is written again.
        val scaleX = media.transform.matrix.getScale(Vector3f()).x
        updatedLayer = updatedLayer.copy(
            mediaItem = media.copy(
                transform = Transform(newPosition.x, newPosition.y, newPosition.z, scaleX),
                size = frame.size,
            )
        )
    }
    // The updated layer is queued on the entity and also returned to the caller.
    commands.entity(entity).insert(LayerComponent(updatedLayer))
    return updatedLayer
}
