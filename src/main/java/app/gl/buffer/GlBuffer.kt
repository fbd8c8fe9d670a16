package app.gl.buffer

/**
 * Plain holder. Creating one makes no GL calls and allocates no storage.
 */
class GlBuffer (
    val id: Int,
    val target: Int,
    val usage: Int,
    val size: Int,
)
