/*
 * Wraps a list of textures so that two wrappers are equal, and hash alike, exactly when their
 * lists are.
 */
package app.texture

class MultipleTextures(val textures: ArrayList<Any?>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultipleTextures) return false

        // List equality goes element by element in order, so the same textures in a different
        // order do not match.
        return this.textures == other.textures
    }

    override fun hashCode(): Int {
        return this.textures.hashCode()
    }

    override fun toString(): String {
        return "MultipleTextures(textures=" + this.textures + ")"
    }
}
