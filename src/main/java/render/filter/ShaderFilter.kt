/*
 * Holds a shader filter's resource handles and its fragment shader, paired with a shared vertex
 * shader.
 */
package render.filter

import app.asset3.AssetHandle
import app.shader.Handle
import app.shader.HandleHolder
import app.shader.VertexShader

internal class ShaderFilter(
    val resources: List<AssetHandle>,
    fragmentShader: Handle,
) {

    /**
     * The filter's vertex shader.
     */
    val vertexShader: HandleHolder = VertexShader

    /**
     * The filter's fragment shader.
     */
    val fragmentShader: HandleHolder = fragmentShader

    /**
     * Equality compares the resources list element by element and both shader holders. hashCode
     * combines the same three fields, keeping the two consistent.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is ShaderFilter -> false
        resources != other.resources -> false
        vertexShader != other.vertexShader -> false
        fragmentShader != other.fragmentShader -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = resources.hashCode()
        result = 31 * result + vertexShader.hashCode()
        result = 31 * result + fragmentShader.hashCode()
        return result
    }

    override fun toString() = "Filter(resources=$resources, vertexShader=$vertexShader, fragmentShader=$fragmentShader)"
}
