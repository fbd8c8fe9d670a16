/*
 * Wraps the ImageScale that the decode and transform steps read.
 */
package app.bitmap

data class ScaleConfig(
    val scale: ImageScale,
) {
    override fun toString(): String = "Config(scale=$scale)"
}
