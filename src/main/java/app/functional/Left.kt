/*
 * Holds the left value of a two-sided result, with equality and hash based only on the wrapped
 * value.
 */
package app.functional

class Left(val value: Any?) : Result<Any, Nothing?>() {

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is Left) return false
        if(value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        // A null value hashes to 0, so two null-valued Lefts are equal and hash alike.
        var result = value?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "Either.Left(" + value + ")"
    }

}
