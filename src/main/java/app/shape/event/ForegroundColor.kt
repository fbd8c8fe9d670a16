/*
 * Shape update value that carries a color fill for the foreground.
 */
package app.shape.event

import app.datatypes.ColorFill

data class ForegroundColor(
  val fill: ColorFill,
) : ShapeSource
