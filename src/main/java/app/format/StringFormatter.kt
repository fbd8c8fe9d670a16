package app.format

/**
 * The string and hash steps that the app's toString and hashCode methods share.
 */
object StringFormatter {
    /** Appends the value, then the suffix, and gives the built string. */
    @JvmStatic
    fun appendWithSuffix(builder: StringBuilder, value: Int, suffix: String): String =
        builder.append(value).append(suffix).toString()

    /** One step of a 31-style hash: adds the value's hash to hash, then multiplies. */
    @JvmStatic
    fun hashStep(value: Int, hash: Int, multiplier: Int): Int = (hash + Integer.hashCode(value)) * multiplier
}
