package geometry

import app.datatypes.Resolution

/** This resolution scaled down by 2 to the power [exponent] on each side: 1080 x 1920 with 2 gives 270 x 480. */
fun Resolution.power2(exponent: Int): Resolution = Resolution(width shr exponent, height shr exponent)
