package app.cache

import app.gl.buffer.GlBuffer
import app.mesh.Mesh

/** An entity's GPU buffer and the mesh last uploaded into it (MeshCache's entries, by entity). */
data class CachedBuffer(val mesh: Mesh, val buffer: GlBuffer)
