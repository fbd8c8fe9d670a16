/*
 * Wraps an asset handle as a HandleHolder whose equality, hash and string form all come from the
 * wrapped handle, so two wrappers of equal handles compare equal.
 */
package app.shader

import app.asset3.AssetHandle
import gl.RenderShader

class Handle(val handle: AssetHandle) : HandleHolder {

    override fun equals(other: Any?): Boolean{
        if(this === other) return true
        if(other !is Handle) return false
        if(handle != other.handle) return false
        return true
    }

    override fun hashCode(): Int {
        return handle.hashCode()
    }

    override fun toString(): String {
        return "Handle(handle=" + handle + ")"
    }

}
