package strings

/**
 * The closing step of a toString that ends in a boolean field.
 */
object StringAppender {
    @JvmStatic
    fun appendBoolean(builder: StringBuilder, value: Boolean, suffix: String): String =
        builder.append(value).append(suffix).toString()
}
