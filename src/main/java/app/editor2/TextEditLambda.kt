/*
 * Holds setter lambdas that take an object and one new value and return an updated object, mostly
 * built with copy on a single named field. The effect of each lambda comes from the field its body
 * sets. Several lambdas share an identical body, so they give identical results.
 */
package app.editor2

import app.datatypes.Color2
import app.datatypes.FontParameters
import app.datatypes.Layer
import app.datatypes.MediaItem
import app.datatypes.Size2
import app.datatypes.TextAlign
import app.datatypes.TextParameters
import app.media13.MediaType
import app.media13.TextMedia

/**
 * Being a data object, it is one shared instance whose properties callers can pass around as
 * function values, such as TextEditLambda.withTextAlign.
 */
data object TextEditLambda {
    /**
     * Writes animationTypeName, not the text content; withTextPadding does the same.
     */
    val withText: (TextParameters, String) -> TextParameters = { tp, v -> tp.copy(animationTypeName = v) }
    val withFontFamily: (TextParameters, FontParameters) -> TextParameters = { tp, v -> tp.copy(font = v) }
    /**
     * Stores the float in kerning.
     */
    val withFontSize: (TextParameters, Float) -> TextParameters = { tp, v -> tp.copy(kerning = v) }
    /**
     * Writes leading, the line height.
     */
    val withLineHeight: (TextParameters, Float) -> TextParameters = { tp, v -> tp.copy(leading = v) }
    /**
     * withLayerFill, withLayerOutline and withTextEllipsis all forward the given item to
     * Layer.withMediaItem.
     */
    val withLayerFill: (Layer, MediaItem) -> Layer = { tp, v -> tp.withMediaItem(v) }
    val withLayerOutline: (Layer, MediaItem) -> Layer = { tp, v -> tp.withMediaItem(v) }
    val withTextAlpha: (TextParameters, Float) -> TextParameters = { tp, v -> tp.copy(opacity = v) }
    /**
     * This lambda and every other TextMedia-with-TextParameters lambda here replaces the whole
     * parameters object. To change one field, first update the TextParameters with one of the
     * TextParameters lambdas, then pass the result here.
     */
    val withTracking: (TextMedia, TextParameters) -> TextMedia = { tm, v -> tm.copy(parameters = v) }
    val withUnderline: (TextMedia, TextParameters) -> TextMedia = { tm, v -> tm.copy(parameters = v) }
    val withStrikethrough: (TextMedia, TextParameters) -> TextMedia = { tm, v -> tm.copy(parameters = v) }
    val withTextAlign: (TextMedia, TextParameters) -> TextMedia = { tm, v -> tm.copy(parameters = v) }
    val withTextDirection: (TextMedia, TextParameters) -> TextMedia = { tm, v -> tm.copy(parameters = v) }
    val withTextDecoration: (TextMedia, TextParameters) -> TextMedia = { tm, v -> tm.copy(parameters = v) }
    val withTextIndent: (TextMedia, TextParameters) -> TextMedia = { tm, v -> tm.copy(parameters = v) }
    val withTextShadow: (TextMedia, TextParameters) -> TextMedia = { tm, v -> tm.copy(parameters = v) }
    val withTextColor: (TextMedia, TextParameters) -> TextMedia = { tm, v -> tm.copy(parameters = v) }
    /**
     * Sets textAlign.
     */
    val withTextBackground: (TextParameters, TextAlign) -> TextParameters = { tp, v -> tp.copy(textAlign = v) }
    /**
     * Keeps only the color's vector and writes it to textColor; withTextSlant writes it to
     * textFillColor instead.
     */
    val withTextWeight: (TextParameters, Color2) -> TextParameters = { tp, v -> tp.copy(textColor = v.vector) }
    val withTextSlant: (TextParameters, Color2) -> TextParameters = { tp, v -> tp.copy(textFillColor = v.vector) }
    val withTextScale: (TextParameters, Float) -> TextParameters = { tp, v -> tp.copy(textSize = v) }
    /**
     * Both MediaItem-with-MediaType lambdas set type.
     */
    val withMediaItemImage: (MediaItem, MediaType) -> MediaItem = { tp, v -> tp.copy(type = v) }
    val withMediaItemTint: (MediaItem, MediaType) -> MediaItem = { tp, v -> tp.copy(type = v) }
    /**
     * Sets the useFixedBounds flag.
     */
    val withTextOpacity: (TextMedia, Boolean) -> TextMedia = { tp, v -> tp.copy(useFixedBounds = v) }
    /**
     * Sets the TextMedia's value string.
     */
    val withTextOffset: (TextMedia, String) -> TextMedia = { tp, v -> tp.copy(value = v) }
    val withTextPadding: (TextParameters, String) -> TextParameters = { tp, v -> tp.copy(animationTypeName = v) }
    val withTextMaxLines: (TextMedia, TextParameters) -> TextMedia = { tm, v -> tm.copy(parameters = v) }
    val withTextEllipsis: (Layer, MediaItem) -> Layer = { tp, v -> tp.withMediaItem(v) }
    /**
     * Sets size.
     */
    val withTextWrap: (MediaItem, Size2) -> MediaItem = { tp, v -> tp.copy(size = v) }
    /**
     * Writes opacity with the same body as withTextAlpha. If both are applied, for example 0.5
     * then 0.8, the opacity ends as 0.8.
     */
    val withTextKerning: (TextParameters, Float) -> TextParameters = { tp, v -> tp.copy(opacity = v) }
    val withTextLocale: (TextMedia, TextParameters) -> TextMedia = { tm, v -> tm.copy(parameters = v) }
}
