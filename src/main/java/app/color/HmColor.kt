package app.color

import app.datatypes.Color
import app.datatypes.Color2
import graphics.ColorValue

/** A picker's colour (a Compose colour in its packed form) as the story model's colour. */
fun Long.toHmColor(): Color = Color2(ColorValue(toULong()))
