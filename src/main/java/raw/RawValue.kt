/*
 * A label wrapping a raw string, compared and hashed by that string alone, so equal strings give
 * equal labels.
 */
package raw

class RawValue(val value: String): Label {
    override fun equals(other: Any?): Boolean {
        return if (other is RawValue) {
            value == other.value
        } else {
            false
        }
    }

    override fun hashCode() = value.hashCode()

    override fun toString() = "Raw(value=$value)"
}
