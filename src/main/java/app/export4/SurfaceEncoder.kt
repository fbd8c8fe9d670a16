package app.export4

import app.coroutines4.CodecSurfaceEndpoint
import app.transcode.SurfaceSource

/**
 * Surface source paired with the encoder that consumes it.
 *
 * @property surface the surface source
 * @property encoder encoder fed by the surface
 */
data class SurfaceEncoder(val surface: SurfaceSource, val encoder: CodecSurfaceEndpoint) {
    /**
     * The label matches the "Direct" and "Transform" forms used by the sink handlers.
     */
    override fun toString(): String = "Surface(surface=$surface, encoder=$encoder)"
}
