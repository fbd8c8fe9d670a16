package app.editor3

import animation3.AnimationType2
import app.datatypes.AdjustType
import app.datatypes.Attachment
import app.datatypes.MusicAttachment
import app.datatypes.BoundedBox
import app.datatypes.Color
import app.datatypes.TextAlign
import app.font.model.TextFontItem
import app.datatypes.ColorBorder
import app.datatypes.ColorFill
import app.datatypes.CornerRadius
import app.datatypes.Layer
import app.datatypes.LayerLevel
import app.datatypes.MediaItem
import app.editor5.OpenMediaPicker
import app.gallery.MediaPickResult
import app.media13.MediaType
import app.datatypes.MediaScene
import app.event.AppHost
import app.render.EventChannel
import app.datatypes.Transform
import app.layers.LayerController
import app.media13.Background
import app.media13.BackgroundContent
import app.media13.EffectType
import app.media13.Filter
import app.media13.Photo
import app.media13.ShapeMediaType
import app.media13.StickerMediaType
import app.media13.TextMedia
import app.media13.VideoClip
import app.datatypes.Crop
import app.range.TimeRange
import app.profile.CropMaskShape
import app.text.ShiftVector
import geometry.rotationOf
import java.util.UUID
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.time.Duration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.joml.Vector4f
import Hm.e_2
import Hm.k_2
import org.joml.Matrix4f
import app.scope.BitFlags
import math.ColorValue
import math.Vector3
import support.mergeRotation
import transform.TransformComponent

/**
 * The open story as the editor's commands act on it: the scene shown on the canvas, the selected
 * layer, and each change to its layers as a [LayerChange] for the view model's layer listeners.
 *
 * The layer commands reach it as a [LayerController]. Their method names are not what they set:
 * each one does what its callers (the editor's panels and events) ask of it, as written on it
 * below. A change made while a slider or a drag is still moving (`temporary`) is shown but not
 * recorded; any other change is sent on [edits], which the view model records in its history.
 */
class StoryEditorRepository(scene: MediaScene) : EditorRepository, LayerController {
    private val _scene = MutableStateFlow(scene)
    val scene: StateFlow<MediaScene> = _scene

    private val _changes = MutableSharedFlow<LayerChange>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val changes: Flow<LayerChange> = _changes

    private val _edits = MutableSharedFlow<MediaScene>(extraBufferCapacity = 64)

    /** The scene as last opened or recorded: a final change records what differs from it. */
    private var recorded: MediaScene = scene

    /** The scenes of the edits to record in the story's history. */
    val edits: SharedFlow<MediaScene> = _edits

    // The story's world and its canvas's render control, given when the editor builds them (EditorViewModel2.loadScene).
    override lateinit var eventBus: AppHost
    override lateinit var controller: EventChannel

    private val _state = MutableStateFlow<UUID?>(null)

    /** The id of the selected layer, which the layer commands change; null when none is. */
    val state: StateFlow<UUID?> = _state

    /** Selects the layer of [layerId] (null: none). */
    fun select(layerId: UUID?) {
        _state.value = layerId
        if (_selection.value?.id != layerId) _selection.value = null
    }

    private val _selection = MutableStateFlow<app.gesture.SelectionState?>(null)

    /** The selected layer as the canvas's selection overlay draws it (CollectSelectionJob); null when none is. */
    internal val selection: StateFlow<app.gesture.SelectionState?> = _selection

    /** Selects the tapped layer of [selection] (TapSelectionSystem). */
    internal fun select(selection: app.gesture.SelectionState) {
        _selection.value = selection
        select(selection.id)
    }

    override suspend fun clearLayers(scene: MediaScene) {
        val old = _scene.value.layers.associateBy { it.id }
        _scene.value = scene
        recorded = scene
        val kept = scene.layers.mapTo(HashSet()) { it.id }
        old.keys.filterNot { it in kept }.forEach { _changes.emit(LayerRemoved(it)) }
        for (layer in scene.layers) {
            val before = old[layer.id]
            when {
                before == null -> _changes.emit(LayerAdded(layer))
                before != layer -> _changes.emit(LayerUpdated(layer))
            }
        }
    }

    /**
     * Replaces the layer of [layerId] with what [change] makes of it (null: it stays); returns the
     * new layer, or null when nothing changed.
     */
    private suspend fun update(layerId: UUID?, temporary: Boolean?, change: (Layer) -> Layer?): Layer? {
        val scene = _scene.value
        val index = scene.layers.indexOfFirst { it.id == layerId }
        if (index < 0) return null
        val layer = change(scene.layers[index]) ?: return null
        if (layer != scene.layers[index]) {
            _scene.value = scene.copy(layers = scene.layers.set(index, layer))
            _changes.emit(LayerUpdated(layer))
        }
        // A final value equal to the last one shown while moving still records that change.
        if (temporary != true) record()
        return layer
    }

    private suspend fun record() {
        val scene = _scene.value
        if (scene == recorded) return
        recorded = scene
        _edits.emit(scene)
    }

    /** Changes the type of the selected layer's media where it is a [T]. */
    private suspend inline fun <reified T> updateSelected(temporary: Boolean?, crossinline change: (T) -> Any): Layer? =
        update(_state.value, temporary) { layer ->
            val type = layer.mediaItem.type
            if (type is T) layer.copy(mediaItem = layer.mediaItem.copy(type = change(type) as app.media13.MediaType)) else null
        }

    // A new layer goes one level above the highest, as the effect layers do (ReplaceEffectHandler).
    override suspend fun addLayerId(mediaType: MediaType): UUID {
        val scene = _scene.value
        val top = scene.layers.maxOfOrNull { it.level.level }
        val layer = Layer(UUID.randomUUID(), MediaItem(type = mediaType), LayerLevel(if (top != null) top + 1u else 0u))
        _scene.value = scene.copy(layers = scene.layers.add(layer))
        _changes.emit(LayerAdded(layer))
        record()
        return layer.id
    }

    /** Takes the layer of [layerId] out of the story and out of the selection (CancelEvent). */
    suspend fun deleteLayer(layerId: UUID) {
        val scene = _scene.value
        if (scene.layers.none { it.id == layerId }) return
        _scene.value = scene.copy(layers = scene.layers.removeAll { it.id == layerId })
        if (_state.value == layerId) select(null)
        _changes.emit(LayerRemoved(layerId))
        record()
    }

    private val _pickerRequests = Channel<OpenMediaPicker>(Channel.BUFFERED)

    /** The replace commands' requests for a pick (ReplacePhotoAction, ReplaceVideoAction), which the editor's screen shows on its sheet. */
    val pickerRequests: ReceiveChannel<OpenMediaPicker> get() = _pickerRequests

    /** Asks the editor's screen for a photo or a video; null when none is picked. */
    suspend fun pickMedia(): MediaPickResult? {
        val result = CompletableDeferred<MediaPickResult?>()
        _pickerRequests.send(OpenMediaPicker(result))
        return result.await()
    }

    /** The layer of [layerId] shows [type] in place of its media (the overlay's replace), where it stands. */
    suspend fun replaceMedia(layerId: UUID, type: MediaType) {
        val scene = _scene.value
        val index = scene.layers.indexOfFirst { it.id == layerId }
        if (index < 0) return
        val layer = scene.layers[index].let { it.copy(mediaItem = it.mediaItem.copy(type = type)) }
        _scene.value = scene.copy(layers = scene.layers.set(index, layer))
        _changes.emit(LayerReplaced(layer))
        record()
    }

    // Background: the panel's colour, gradient, pattern or image (EventDispatchLambda).
    override suspend fun addLayer(content: BackgroundContent, temporary: Boolean) {
        val background = _scene.value.layers.firstOrNull { it.mediaItem.type is Background } ?: return
        update(background.id, temporary) { it.copy(mediaItem = it.mediaItem.copy(type = Background(content))) }
    }

    // The effects (LinkResolver) are overlay layers whose asset the effect pipeline resolves; the
    // scene model holds no effect otherwise, so they leave the story as it is.
    override suspend fun insertLayer(effect: EffectType) = Unit
    override suspend fun removeLayer(effect: EffectType) = Unit
    override suspend fun snapshotId() = Unit

    // The music panel's attachment (SendAttachmentJob): it takes the place of the one of [key].
    override suspend fun updateAttachment(attachment: Attachment, key: String) {
        val scene = _scene.value
        val index = scene.attachments.indexOfFirst { it.id == key }
        val updated = scene.copy(
            attachments = if (index < 0) scene.attachments.add(attachment) else scene.attachments.set(index, attachment),
        )
        _scene.value = updated
        record()
    }

    /** Takes the story's music out (the music picker's Remove: MusicChanged with no track). */
    suspend fun removeMusic() {
        val scene = _scene.value
        _scene.value = scene.copy(attachments = scene.attachments.removeAll { it is MusicAttachment })
        record()
    }

    // The crop switch of a video (SwitchVideoCrop) and of a photo (SwitchPhotoCropEvent).
    override suspend fun setVisible(visible: Boolean, layerId: UUID) {
        update(layerId, false) { layer ->
            val type = layer.mediaItem.type as? VideoClip ?: return@update null
            layer.copy(mediaItem = layer.mediaItem.copy(type = type.copy(crop = switchCrop(type.crop, visible))))
        }
    }

    override suspend fun setHidden(hidden: Boolean, layerId: UUID) {
        update(layerId, false) { layer ->
            val type = layer.mediaItem.type as? Photo ?: return@update null
            layer.copy(mediaItem = layer.mediaItem.copy(type = type.copy(crop = switchCrop(type.crop, hidden))))
        }
    }

    private fun switchCrop(crop: Crop?, enabled: Boolean): Crop? = if (!enabled) null else cropOrDefault(crop)

    /** [crop], or a square crop of the whole media while there is none. */
    private fun cropOrDefault(crop: Crop?): Crop = crop ?: Crop(CropMaskShape.Square, Transform(), BoundedBox(0f, 1f, 0f, 1f))

    override suspend fun selectFont(shape: CropMaskShape) {
        updateSelected<Photo>(false) { it.copy(crop = cropOrDefault(it.crop).copy(name = shape)) }
    }

    override suspend fun setShape(shape: CropMaskShape) {
        updateSelected<VideoClip>(false) { it.copy(crop = cropOrDefault(it.crop).copy(name = shape)) }
    }

    // The text animation picked for the selected text (ApplyEffectSuspend), which returns its layer.
    override suspend fun setTiming(animationType: AnimationType2, remaining: Duration): Layer? =
        updateSelected<TextMedia>(false) { it.copy(parameters = it.parameters.copy(animationTypeName = animationType.text)) }

    // The side handle's drag on the selected text (the selection border's shift: BoundsShiftChanged,
    // applyCaptionUpdate) widens or narrows its box as the world's text system resizes a text frame
    // (app/editor2/TextEntityHelper's ResizeChange, listed): only a drag within 0.5 rad of the text's
    // axis counts; the width changes by the drag's length (never below 100) and is kept (useFixedBounds),
    // and the centre moves by half the change, along the text's axis, away from the side that stays.
    // A text with no size yet (not laid out) stays as it is.
    override suspend fun setShadow(shift: ShiftVector, temporary: Boolean) {
        update(_state.value, temporary) { layer ->
            val text = layer.mediaItem.type as? TextMedia ?: return@update null
            val size = layer.mediaItem.size ?: return@update null
            val matrix = layer.mediaItem.transform.matrix
            val rotation = rotationOf(matrix).toDouble()
            val normalizedRotation = (rotation % (2 * PI) + 2 * PI) % (2 * PI)
            val normalizedDrag = (shift.angleRad % (2 * PI) + 2 * PI) % (2 * PI)
            val angleDiff = abs(normalizedRotation - normalizedDrag) % PI
            if (angleDiff >= 0.5 && PI - angleDiff >= 0.5) return@update null
            val orientation = if (normalizedRotation > 3 * PI / 2 || normalizedRotation <= PI / 2) 1 else -1
            val dragDirection = atan2(shift.y, shift.x).toDouble()
            var direction = if (dragDirection > PI / 2 || dragDirection <= -PI / 2) -1 else 1
            if (shift.isLeft) direction *= -1
            val delta = sqrt(shift.y * shift.y + shift.x * shift.x) * direction * orientation
            val newWidth = max(size.width + delta, 100f)
            val halfDelta = (newWidth - size.width) / 2 * (if (shift.isLeft) -1 else 1)
            val moved = Matrix4f(matrix).setTranslation(
                matrix.m30() + halfDelta * cos(rotation).toFloat(),
                matrix.m31() + halfDelta * sin(rotation).toFloat(),
                matrix.m32(),
            )
            layer.withMediaItem(
                layer.mediaItem.copy(
                    transform = Transform(moved),
                    size = size.copy(width = newWidth),
                    type = text.copy(useFixedBounds = true),
                )
            )
        }
    }

    // The crop box of a photo and of a video (ApplyCommand).
    override suspend fun setMargin(box: BoundedBox, temporary: Boolean) {
        updateSelected<Photo>(temporary) { it.copy(crop = cropOrDefault(it.crop).copy(box = box)) }
    }

    override suspend fun setBounds(box: BoundedBox, temporary: Boolean) {
        updateSelected<VideoClip>(temporary) { it.copy(crop = cropOrDefault(it.crop).copy(box = box)) }
    }

    // The trim of the video of [id] (the trim screen's result: UpdateTrimResult).
    override suspend fun setGradient(timeRange: TimeRange<Duration>, id: UUID) {
        update(id, false) { layer ->
            val type = layer.mediaItem.type as? VideoClip ?: return@update null
            layer.copy(mediaItem = layer.mediaItem.copy(type = type.copy(trim = timeRange)))
        }
    }

    // The filter of a photo and of a video (StateHandler's modes 1 and 2, which toMediaType reads
    // as photo and video).
    override suspend fun setClip(filter: Filter?, temporary: Boolean) {
        updateSelected<Photo>(temporary) { it.copy(filter = filter) }
    }

    override suspend fun setMask(filter: Filter?, temporary: Boolean) {
        updateSelected<VideoClip>(temporary) { it.copy(filter = filter) }
    }

    // The adjustment of a photo and of a video (the adjust panel's menu items 1 and 2, which
    // toMediaType reads as photo and video: AdjustApplyContinuation, AlphaApplyContinuation).
    override suspend fun setOutline(adjust: AdjustType, value: Float, temporary: Boolean) {
        updateSelected<Photo>(temporary) { it.copy(adjust = it.adjust.put(adjust, value)) }
    }

    override suspend fun setStroke(adjust: AdjustType, value: Float, temporary: Boolean) {
        updateSelected<VideoClip>(temporary) { it.copy(adjust = it.adjust.put(adjust, value)) }
    }

    // The shape's border fill (the border picker: ShapeBorderEvent) and its colour (ShapeColorEvent).
    override suspend fun setFillMode(fill: ColorFill, temporary: Boolean) {
        updateSelected<ShapeMediaType>(temporary) { it.copy(border = fill) }
    }

    override suspend fun setTintMode(fill: ColorFill, temporary: Boolean) {
        updateSelected<ShapeMediaType>(temporary) { it.copy(foreground = fill) }
    }

    // The border of a photo and of a video (EventDispatchLambda's variants 0 and 1).
    override suspend fun setPadding(border: ColorBorder, temporary: Boolean) {
        updateSelected<Photo>(temporary) { it.copy(border = border) }
    }

    override suspend fun setBorder(border: ColorBorder, temporary: Boolean) {
        updateSelected<VideoClip>(temporary) { it.copy(border = border) }
    }

    // A video's sound: muted (MuteSetter, 1 for muted).
    override suspend fun setBlur(value: Float, temporary: Boolean?) {
        updateSelected<VideoClip>(temporary) { it.copy(volume = 1f - value) }
    }

    // The opacity slider (ui.DecodeOptions kind 4) on a sticker, a photo, a video and a shape: the
    // session's mode 0, 1, 2 and 3 (SpeedUpdater, PitchUpdater, TempoUpdater, VolumeUpdater). The
    // text panel's shadow size (applyShadowSize) shares setLineHeight; a text has none of it.
    override suspend fun setLineHeight(value: Float, temporary: Boolean) {
        updateSelected<StickerMediaType>(temporary) { it.copy(opacity = value) }
    }

    override suspend fun setRadius(value: Float, temporary: Boolean) {
        updateSelected<Photo>(temporary) { it.copy(opacity = value) }
    }

    override suspend fun setCornerRadius(value: Float, temporary: Boolean) {
        updateSelected<VideoClip>(temporary) { it.copy(opacity = value) }
    }

    override suspend fun setBrightness(value: Float, temporary: Boolean) {
        updateSelected<ShapeMediaType>(temporary) { it.copy(opacity = value) }
    }

    // The text's opacity (applyTextAlpha: the opacity slider's mode 5).
    override suspend fun setContrast(value: Float, temporary: Boolean) {
        updateSelected<TextMedia>(temporary) { it.copy(parameters = it.parameters.copy(opacity = value)) }
    }

    // The shape's border width (the border picker's BorderValue).
    override suspend fun setSaturation(value: Float, temporary: Boolean) {
        updateSelected<ShapeMediaType>(temporary) { it.copy(borderWidth = value) }
    }

    // The fill panel's border width, opacity and corner radius for the selected layer
    // (applyBorderWidth, applyOpacity, applyCornerRadius).
    override suspend fun setLetterSpacing(value: Float, temporary: Boolean) {
        update(_state.value, temporary) { layer ->
            val type = when (val t = layer.mediaItem.type) {
                is Photo -> t.copy(border = t.border.copy(width = value))
                is VideoClip -> t.copy(border = t.border.copy(width = value))
                is ShapeMediaType -> t.copy(borderWidth = value)
                else -> return@update null
            }
            layer.copy(mediaItem = layer.mediaItem.copy(type = type))
        }
    }

    override suspend fun setSpacing(value: Float, temporary: Boolean) {
        update(_state.value, temporary) { layer ->
            val type = when (val t = layer.mediaItem.type) {
                is Photo -> t.copy(opacity = value)
                is VideoClip -> t.copy(opacity = value)
                is ShapeMediaType -> t.copy(opacity = value)
                is StickerMediaType -> t.copy(opacity = value)
                is TextMedia -> t.copy(parameters = t.parameters.copy(opacity = value))
                else -> return@update null
            }
            layer.copy(mediaItem = layer.mediaItem.copy(type = type))
        }
    }

    override suspend fun setOpacity(value: Float, temporary: Boolean) {
        val radius = CornerRadius(Vector4f(value, value, value, value))
        update(_state.value, temporary) { layer ->
            val type = when (val t = layer.mediaItem.type) {
                is Photo -> t.copy(cornerRadius = radius)
                is VideoClip -> t.copy(cornerRadius = radius)
                else -> return@update null
            }
            layer.copy(mediaItem = layer.mediaItem.copy(type = type))
        }
    }

    // The canvas's drag and pinch on the selected layer (ResultDispatcher's modes 0 and 1): each
    // step is folded onto the layer's transform as TransformHandler folds a MoveGestureEvent (the
    // pan) and a ScaleGestureEvent (the zoom), and recorded. The story editor's world, which would
    // take these as gesture events, is not built (SceneControllerFactory is out).
    override suspend fun setTint(vec: ColorValue) {
        transformSelected(BitFlags.translate(TransformComponent(), k_2(vec.z, vec.w, 0f)))
    }

    override suspend fun setStyle(vector3f: Vector3) {
        transformSelected(BitFlags.scale(TransformComponent(), vector3f.z))
    }

    private suspend fun transformSelected(change: TransformComponent) {
        update(_state.value, false) { layer ->
            val merged = TransformComponent(e_2().apply { set(layer.mediaItem.transform.matrix) }).mergeRotation(change)
            layer.withMediaItem(layer.mediaItem.copy(transform = Transform(Matrix4f(merged.rotationMatrix))))
        }
    }

    // The text typed into the text layer of [layerId] (ChangeText).
    override suspend fun updateText(text: String, layerId: UUID) {
        update(layerId, false) { layer ->
            val type = layer.mediaItem.type as? TextMedia ?: return@update null
            layer.copy(mediaItem = layer.mediaItem.copy(type = type.copy(value = text)))
        }
    }

    // The text panel's colour, background colour, font and alignment of the selected text
    // (ApplyStrokeWithFlag, ApplyFillWithFlag, ApplyGradient, ApplyFillStyle).
    override suspend fun setStrokeColor(color: Color, temporary: Boolean) {
        updateSelected<TextMedia>(temporary) { it.copy(parameters = it.parameters.copy(textColor = color.vector)) }
    }

    override suspend fun setFillColor(color: Color, temporary: Boolean) {
        updateSelected<TextMedia>(temporary) { it.copy(parameters = it.parameters.copy(textFillColor = color.vector)) }
    }

    override suspend fun setFont(font: TextFontItem) {
        updateSelected<TextMedia>(false) { it.copy(parameters = it.parameters.copy(font = font.parameters)) }
    }

    override suspend fun setAlign(align: TextAlign) {
        updateSelected<TextMedia>(false) { it.copy(parameters = it.parameters.copy(textAlign = align)) }
    }

    // The text panel's size (AppEventHandler mode 0).
    override suspend fun setValue(value: Float) {
        updateSelected<TextMedia>(false) { it.copy(parameters = it.parameters.copy(textSize = value)) }
    }
}
