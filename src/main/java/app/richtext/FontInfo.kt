/*
 * Identifies a font by id and name, with an optional file path, and compares and hashes all three
 * fields.
 */
package app.richtext

class FontInfo(val id: Short, val name: String, val path: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FontInfo) {
            return false
        }
        if (this.id != other.id) {
            return false
        }
        if (this.name != other.name) {
            return false
        }
        // A null path equals only another null path, so the same id and name with and without a
        // path are different fonts.
        if (this.path != other.path) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = this.id.hashCode()
        result = result * 31 + this.name.hashCode()
        // A null path contributes 0 to the hash.
        return result * 31 + (this.path?.hashCode() ?: 0)
    }

    // id is printed as an unsigned value
    override fun toString(): String {
        return "FontInfo(id=" + this.id.toUShort() + ", " +
                "name=" + this.name + ", " +
                "path=" + this.path + ")"
    }
}
