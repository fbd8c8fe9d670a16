package glattrib

import gl.BufferElement

/**
 * A vertex attribute the linked program has: its location and the layout element that feeds it.
 */
class VertexAttribute(val location: Int, val element: BufferElement)
