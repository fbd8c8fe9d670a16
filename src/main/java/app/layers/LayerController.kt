package app.layers

import animation3.AnimationType2
import app.datatypes.Attachment
import app.datatypes.BoundedBox
import app.datatypes.ColorBorder
import app.datatypes.ColorFill
import app.datatypes.Layer
import app.datatypes.AdjustType
import app.datatypes.Color
import app.datatypes.TextAlign
import app.font.model.TextFontItem
import app.media13.BackgroundContent
import app.media13.EffectType
import app.media13.Filter
import app.media13.MediaType
import app.range.TimeRange
import app.text.ShiftVector
import java.util.UUID
import kotlin.time.Duration

/**
 * The editor's store of the open story as the layer commands reach it: each call changes the
 * selected layer (or the named one) and, unless [temporary][setOpacity] is set while a slider is
 * still moving, records the change in the story's history.
 */
interface LayerController {
    /** Adds a layer showing [mediaType] above the others (AddMedia); returns its id. */
    suspend fun addLayerId(mediaType: MediaType): UUID

    suspend fun addLayer(content: BackgroundContent, temporary: Boolean)
    suspend fun insertLayer(effect: EffectType)
    suspend fun removeLayer(effect: EffectType)
    suspend fun snapshotId()
    suspend fun updateAttachment(attachment: Attachment, key: String)

    suspend fun setVisible(visible: Boolean, layerId: UUID)
    suspend fun setHidden(hidden: Boolean, layerId: UUID)
    suspend fun setTiming(animationType: AnimationType2, remaining: Duration): Layer?
    /** The selected text's box, dragged by its side handle by [shift] (BoundsShiftChanged). */
    suspend fun setShadow(shift: ShiftVector, temporary: Boolean)
    suspend fun setMargin(box: BoundedBox, temporary: Boolean)
    suspend fun setBounds(box: BoundedBox, temporary: Boolean)

    /** Trims the video of [id] to [timeRange] (the trim screen's result, UpdateTrimResult). */
    suspend fun setGradient(timeRange: TimeRange<Duration>, id: UUID)

    suspend fun setClip(filter: Filter?, temporary: Boolean)
    suspend fun setMask(filter: Filter?, temporary: Boolean)
    suspend fun setOutline(adjust: AdjustType, value: Float, temporary: Boolean)
    suspend fun setStroke(adjust: AdjustType, value: Float, temporary: Boolean)
    suspend fun setFillMode(fill: ColorFill, temporary: Boolean)
    suspend fun setTintMode(fill: ColorFill, temporary: Boolean)
    suspend fun setPadding(border: ColorBorder, temporary: Boolean)
    suspend fun setBorder(border: ColorBorder, temporary: Boolean)

    suspend fun setBlur(value: Float, temporary: Boolean?)
    suspend fun setBrightness(value: Float, temporary: Boolean)
    suspend fun setContrast(value: Float, temporary: Boolean)
    suspend fun setSaturation(value: Float, temporary: Boolean)
    suspend fun setRadius(value: Float, temporary: Boolean)
    suspend fun setCornerRadius(value: Float, temporary: Boolean)
    suspend fun setLineHeight(value: Float, temporary: Boolean)
    suspend fun setLetterSpacing(value: Float, temporary: Boolean)
    suspend fun setSpacing(value: Float, temporary: Boolean)
    suspend fun setOpacity(value: Float, temporary: Boolean)

    suspend fun updateText(text: String, layerId: UUID)
    suspend fun setStrokeColor(color: Color, temporary: Boolean)
    suspend fun setFillColor(color: Color, temporary: Boolean)
    suspend fun setFont(font: TextFontItem)
    suspend fun setAlign(align: TextAlign)
}
