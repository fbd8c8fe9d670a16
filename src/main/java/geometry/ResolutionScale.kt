package geometry

import app.datatypes.Resolution
import assets.Extent

/** This resolution scaled down by 2 to the power [exponent] on each side: 1080 x 1920 with 2 gives 270 x 480. */
fun Resolution.power2(exponent: Int): Resolution = Resolution(width shr exponent, height shr exponent)

/** This resolution as an image's dimensions (width by height). */
fun Resolution.toDimensions(): Extent = Extent(width, height)
