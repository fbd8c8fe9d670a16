/*
 * Builds an HSV color picker from a hue strip, a saturation and value area, and a hex field or
 * clickable hex label. The panel owns one HsvColor state and derives the displayed Color from it.
 * Each control reports edits through a callback that replaces that state, and the panel passes
 * hue, saturation and value back down. Drag handlers turn pointer positions into fractions of the
 * control's measured size. Thumbs are placed with graphicsLayer translations computed from those
 * same sizes.
 */
package app.ui4

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.color.HsvColor
import app.color.toHex
import app.components.PickerThumb
import app.util.colorToHsv

val UnitFloatRange = 0f..1f
/**
 * Holds only uppercase characters, so callers must uppercase each character before the membership
 * test, as the hex field's Done handler does.
 */
val HEX_DIGITS = setOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

@Composable
fun ColorPickerPanel(
    modifier: Modifier = Modifier,
    color: Color,
    onColorChange: (Color) -> Unit,
    mode: ColorPickerMode = ColorPickerMode.PopUp
) {
    // The remember has no key, so the color argument seeds the picker only on first composition,
    // and later changes from the caller do not reset it.
    var hsvColor by remember { mutableStateOf(HsvColor(colorToHsv(color))) }
    val currentColor by remember {
        // Recomputes only when hsvColor is reassigned, so every edit below builds a new HsvColor
        // instead of writing into the values array, which would not be observed.
        derivedStateOf { Color.hsv(hsvColor.values[0], hsvColor.values[1], hsvColor.values[2]) }
    }

    // Report every color the user picks
    LaunchedEffect(currentColor) {
        // Also runs on first composition, so the seed color is reported once right away; after
        // that it fires only when the derived Color actually differs.
        onColorChange(currentColor)
    }

    Column(
        modifier = modifier.padding(16.dp).fillMaxWidth().wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The hue callback keeps saturation and value and replaces only the first component.
        Row(
            modifier = Modifier.padding(horizontal = 4.dp).fillMaxWidth().height(30.dp),
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Hue slider
            HueSlider(
                hue = hsvColor.values[0],
                modifier = Modifier.fillMaxWidth().weight(2f).height(20.dp),
                onHueChange = { newHue ->
                    hsvColor = HsvColor(floatArrayOf(newHue, hsvColor.values[1], hsvColor.values[2]))
                }
            )

            // Hex input or label
            when (mode) {
                ColorPickerMode.Inline -> {
                    HexColorTextField(
                        modifier = Modifier.weight(1f),
                        color = currentColor,
                        onColorChange = { newColor ->
                            hsvColor = HsvColor(colorToHsv(newColor))
                        }
                    )
                }
                ColorPickerMode.PopUp -> {
                    // The host comes from the composition local; the label only asks it to show a
                    // picker and waits for its callback.
                    val host = LocalColorPickerHost.current
                    HexColorLabel(
                        modifier = Modifier.weight(1f).clickable {
                            // A picked color replaces all three components through colorToHsv, and
                            // the effect above then reports it to the caller.
                            host.show(currentColor) { picked ->
                                hsvColor = HsvColor(colorToHsv(picked))
                            }
                        },
                        color = currentColor
                    )
                }
            }
        }

        // Saturation and value arrive together from one drag and are written together, keeping the
        // current hue.
        ColorSliders(
            hue = hsvColor.values[0],
            onColorChange = { saturation, value ->
                hsvColor = HsvColor(floatArrayOf(hsvColor.values[0], saturation, value))
            },
            modifier = Modifier.padding(top = 12.dp).fillMaxWidth().height(110.dp),
            saturation = hsvColor.values[1],
            value = hsvColor.values[2]
        )
    }
}

@Composable
private fun HexColorLabel(
    modifier: Modifier,
    color: Color
) {
    // Rebuilt only when the color changes, so recompositions with the same color reuse the string.
    val hexString = remember(color) { "#" + color.toHex().uppercase() }

    Text(
        text = hexString,
        modifier = modifier
            .border(1.dp, Color(0x66212121), RoundedCornerShape(4.dp))
            .padding(vertical = 6.dp)
            .wrapContentSize(),
        style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
    )
}

@Composable
fun HexColorTextField(
    modifier: Modifier,
    color: Color,
    onColorChange: (Color) -> Unit
) {
    // Keyed on color, so the text is rewritten to the normalized hex whenever the panel's color
    // changes, including after an accepted Done; plain typing changes only this local text and
    // never reaches the panel.
    val textValue = remember(color) { mutableStateOf(color.toHex().uppercase()) }

    BasicTextField(
        value = textValue.value,
        onValueChange = { textValue.value = it },
        modifier = modifier
            .border(1.dp, Color(0x66212121), RoundedCornerShape(4.dp))
            .padding(vertical = 6.dp)
            .wrapContentSize(),
        textStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center),
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Characters,
            autoCorrectEnabled = false,
            keyboardType = KeyboardType.Ascii,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                // Accept only a complete six digit hex value
                val hex = textValue.value.removePrefix("#")
                if (hex.length == 6 && hex.all { it.uppercaseChar() in HEX_DIGITS }) {
                    // The FF prefix supplies an opaque alpha, so "1A2B3C" becomes 0xFF1A2B3C;
                    // input such as five digits or a 'G' is ignored, and the typed text stays in
                    // place.
                    onColorChange(Color("FF$hex".toLong(16)))
                }
            }
        ),
        singleLine = true,
        visualTransformation = HexVisualTransformation
    )
}

@Composable
private fun ColorPalette(
    modifier: Modifier
) {
    val brush = remember {
        // Uses thirteen stops at hues 0, 30, … 360, so the strip starts and ends on red, and
        // position x maps linearly to hue.
        Brush.horizontalGradient(List(13) { i -> Color.hsv(i * 30f, 1f, 1f) })
    }

    Spacer(modifier.drawBehind { drawRect(brush) })
}

@Composable
private fun HueSlider(
    hue: Float,
    modifier: Modifier,
    onHueChange: (Float) -> Unit
) {
    // Stays zero until the palette is first measured, so the thumb sits at the start edge until
    // then.
    var barSize by remember { mutableStateOf(IntSize.Zero) }
    val thumbRange by remember { derivedStateOf { 0f..barSize.width.toFloat() } }
    // Places the thumb at the same fraction of the width as hue is of 360; for example, a 300 px
    // bar with hue 120 puts it at 100 px.
    val thumbX by remember(hue) {
        derivedStateOf { thumbRange.start + (thumbRange.endInclusive - thumbRange.start) * hue / 360f }
    }

    Box(modifier) {
        ColorPalette(
            Modifier
                .padding(horizontal = 10.dp, vertical = 5.dp)
                .fillMaxSize()
                .clip(RoundedCornerShape(18.dp))
                .onSizeChanged { barSize = it }
                .pointerInput(Unit) {
                    // The gesture block is keyed on Unit and not restarted, so it reads barSize
                    // from state on each event rather than capturing it.
                    detectDragGestures { change, _ ->
                        val width = barSize.width.toFloat()
                        // Skips drags before measurement, which would otherwise divide by zero.
                        if (width > 0f) {
                            // Positions past either end are clamped, so x of −20 gives hue 0, and
                            // x of 330 on a 300 px bar gives 360.
                            onHueChange((change.position.x / width).coerceIn(0f, 1f) * 360f)
                        }
                    }
                }
        )

        PickerThumb(
            Modifier
                .graphicsLayer { translationX = thumbX }
                .align(Alignment.CenterStart)
                .size(20.dp)
        )
    }
}

@Composable
fun ColorSliders(
    hue: Float,
    onColorChange: (Float, Float) -> Unit,
    modifier: Modifier,
    saturation: Float,
    value: Float
) {
    var panelSize by remember { mutableStateOf(IntSize.Zero) }
    val xRange by remember { derivedStateOf { 0f..panelSize.width.toFloat() } }
    val yRange by remember { derivedStateOf { 0f..panelSize.height.toFloat() } }
    // The ranges are still zero here, so the selector starts at (0, 0); the effect below moves it
    // once the panel is measured.
    var selectorOffset by remember {
        mutableStateOf(
            Offset(
                (xRange.endInclusive - xRange.start) * saturation + xRange.start,
                (yRange.endInclusive - yRange.start) * (1f - value) + yRange.start
            )
        )
    }

    // Move the selector when the color or the panel size changes
    LaunchedEffect(saturation, value, panelSize) {
        // For example, on a 200×100 panel with saturation 0.25 and value 0.8, the selector goes to
        // (50, 20), because lower value sits lower.
        selectorOffset = Offset(
            (xRange.endInclusive - xRange.start) * saturation + xRange.start,
            (yRange.endInclusive - yRange.start) * (1f - value) + yRange.start
        )
    }

    Box(modifier) {
        // AlphaSlider reports the color first and the raw position second; the position is clamped
        // into the measured ranges so the thumb cannot leave the panel.
        AlphaSlider(
            hue = hue,
            onColorChange = { newSaturation, newValue -> onColorChange(newSaturation, newValue) },
            modifier = Modifier
                .padding(7.dp)
                .fillMaxSize()
                .onGloballyPositioned { panelSize = it.size },
            onPositionChange = { position ->
                selectorOffset = Offset(position.x.coerceIn(xRange), position.y.coerceIn(yRange))
            }
        )

        PickerThumb(
            Modifier
                .graphicsLayer {
                    // Translations start from the Box's top-left, so the offset positions the
                    // thumb's top-left corner.
                    translationX = selectorOffset.x
                    translationY = selectorOffset.y
                }
                .size(14.dp)
        )
    }
}

@Composable
private fun AlphaSlider(
    hue: Float,
    onColorChange: (Float, Float) -> Unit,
    modifier: Modifier,
    onPositionChange: (Offset) -> Unit
) {
    // Color(0) is fully transparent, so this layer leaves the top untouched and shades towards
    // black at the bottom.
    val valueBrush = remember { Brush.verticalGradient(listOf(Color(0), Color(0xFF000000))) }
    val saturationBrush = remember(hue) {
        Brush.horizontalGradient(listOf(Color(0xFFFFFFFF), Color.hsv(hue, 1f, 1f)))
    }

    Spacer(
        modifier
            .clip(RoundedCornerShape(4.dp))
            .drawBehind {
                // The saturation gradient must be drawn first, because the value layer on top
                // darkens it; reversing the order would hide the shading.
                drawRect(saturationBrush)
                drawRect(valueBrush)
            }
            .pointerInput(Unit) {
                detectDragGestures { change, _ ->
                    val position = change.position
                    val width = size.width.toFloat()
                    val height = size.height.toFloat()
                    // Guards against a zero-size area before layout, which would divide by zero.
                    if (width > 0f && height > 0f) {
                        // Maps x to saturation and inverted y to value; for example, on a 200×100
                        // area, (150, 25) gives saturation 0.75 and value 0.75.
                        onColorChange(
                            (position.x / width).coerceIn(0f, 1f),
                            1f - (position.y / height).coerceIn(0f, 1f)
                        )
                        onPositionChange(position)
                    }
                }
            }
    )
}
