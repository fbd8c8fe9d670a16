/*
 * Pairs a work id with its WorkState; equality and hashing use both fields, so matching pairs act
 * as equal map keys.
 */
package app.analytics3

import app.work.WorkState

class IdAndState {
    /**
     * Both fields must be set before equals, hashCode or toString, or they throw.
     */
    lateinit var id: String
    lateinit var state: WorkState
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdAndState) return false

        if (id != other.id) return false
        if (state != other.state) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return "IdAndState(id=$id, state=$state)"
    }
}
