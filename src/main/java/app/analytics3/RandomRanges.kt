package app.analytics3

import kotlin.random.Random
import kotlin.random.nextInt

/** The stdlib's Random.nextInt(range) in its static form: a number in [range], both ends included. */
fun nextIntInRange(random: Random, range: IntRange): Int = random.nextInt(range)
