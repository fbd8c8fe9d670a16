package app.errors

/** A response header that a reader needs and the response lacks. */
data class MissingHeader(val name: String) {
    companion object {
        fun of(name: String): MissingHeader = MissingHeader(name)
    }
}
