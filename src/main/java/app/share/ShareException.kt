package app.share

/**
 * An exception took place
 *
 * @property throwable the exception
 */
data class ShareException(val throwable: Throwable) : ShareResult {
    /**
     * Prints as "Exception" instead of the data class default name "ShareException".
     */
    override fun toString(): String = "Exception(throwable=$throwable)"
}
