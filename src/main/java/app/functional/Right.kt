/*
 * Holds the right value of a two-sided result, with equality and hash based only on the wrapped
 * value.
 */
package app.functional

class Right(val value: Any?) : Result<Nothing?, Any>() {

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is Right) return false
        if(value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        // A null value hashes to 0, so two null-valued Rights are equal and hash alike.
        var result = value?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "Either.Right(" + value + ")"
    }

}
