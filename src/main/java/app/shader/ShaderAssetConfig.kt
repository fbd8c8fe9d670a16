/*
 * Asset configuration for a shader type with an optional source and a list of defines. The
 * constructor fixes source to null and defines to empty, so only the type tells instances apart.
 */
package app.shader

import app.asset3.AssetConfig

class ShaderAssetConfig(val type: ShaderType) : AssetConfig {
    val source: String?
    val defines: List<String>
    init {
        this.source = null
        this.defines = emptyList()
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is ShaderAssetConfig) return false
        if(type != other.type) return false
        if(source != other.source) return false
        if(defines != other.defines) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // Combines the fields with the usual multiplier of 31; a null source adds 0.
        result = result * 31 + (source?.hashCode() ?: 0)
        result = result * 31 + defines.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShaderAssetConfig(type=" + type + ", source=" + source + ", defines=" + defines + ")"
    }

}
