/*
 * Pairs a shader type and its source text with a RenderShader and caches that shader's id.
 * Equality and hashing use the type, shader and source but not the cached id.
 */
package app.shader

import gl.RenderShader

class ShaderSpec(val type: ShaderType, val shader: RenderShader, val source: String) {
    val shaderId: Int

    init {
        // The id is read once at construction and is not looked up again on later access.
        this.shaderId = shader.shaderId
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is ShaderSpec) return false
        if(type != other.type) return false
        if(shader != other.shader) return false
        if(source != other.source) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = result * 31 + shader.hashCode()
        result = result * 31 + source.hashCode()
        return result
    }

    override fun toString(): String {
        return "Shader(type=" + type + ", shader=" + shader + ", source=" + source + ")"
    }

}
