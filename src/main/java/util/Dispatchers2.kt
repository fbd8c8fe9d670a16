package util

import kotlin.random.Random

/** The stdlib's default random source, under the name the music resolver reads it by. */
object Dispatchers2 {
    val random: Random get() = Random.Default
}
