/*
 * Shape update value that carries a color fill for the border.
 */
package app.shape.event

import app.datatypes.ColorFill

data class BorderColor(
  val fill: ColorFill,
) : ShapeSource
