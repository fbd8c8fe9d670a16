/*
 * Static helpers, exposed to Java through @JvmStatic, that finish a generated toString, prefix a
 * class name or take one hash step. All the builder methods delegate to close and all the
 * class-name methods to named, so editing either private helper changes its whole group at once.
 * The concatenation and hash methods each repeat their formula inline, so a change to one leaves
 * its siblings as they are.
 */
package strings

/**
 * More shared steps of the app's generated toString and hashCode (see app.format.StringFormatter):
 * closing a "Name(field=" builder with a value, naming a missing resource's class, and one
 * hash step, (hash of the field + running hash) * factor.
 */
object HashUtils {
    /**
     * Appends to the caller's builder and returns all of its text, including the prefix already
     * there: builder "P(x=" with value 3 and suffix ")" gives "P(x=3)". A null value appends
     * "null".
     */
    private fun close(builder: StringBuilder, value: Any?, suffix: String) = builder.append(value).append(suffix).toString()

    @JvmStatic fun append(builder: StringBuilder, value: Any?, suffix: String) = close(builder, value, suffix)
    @JvmStatic fun appendAndBuild(builder: StringBuilder, value: Any?, suffix: String) = close(builder, value, suffix)
    @JvmStatic fun appendBoolean(builder: StringBuilder, value: Boolean, suffix: String) = close(builder, value, suffix)
    @JvmStatic fun appendClosing(builder: StringBuilder, value: Any?, suffix: String) = close(builder, value, suffix)
    @JvmStatic fun appendField(builder: StringBuilder, value: Any?, suffix: String) = close(builder, value, suffix)
    @JvmStatic fun appendToString(builder: StringBuilder, value: Any?, suffix: String) = close(builder, value, suffix)
    @JvmStatic fun appendValue(builder: StringBuilder, value: Any?, suffix: String) = close(builder, value, suffix)

    // prefix, value, suffix
    @JvmStatic fun concat(prefix: String, value: Any?, suffix: String) = prefix + value + suffix
    @JvmStatic fun join(prefix: String, value: Any?, suffix: String) = prefix + value + suffix
    @JvmStatic fun joinParts(prefix: String, value: Any?, suffix: String) = prefix + value + suffix
    /**
     * Nullable parts are joined through their text, so a null part becomes "null": "a", null, "c"
     * gives "anullc".
     */
    @JvmStatic fun concat3(a: String?, b: String?, c: String?): String = a + b + c
    @JvmStatic fun concat5(a: String?, b: String?, c: String?, d: String?, e: String?): String = a + b + c + d + e

    // a message naming a class, e.g. "No such resource: " and the resource's class
    private fun named(type: Any?, prefix: String) = prefix + ((type as? Class<*>)?.name ?: type.toString())

    /**
     * These overloads take a Class, so named uses its name: prefix "No such resource: " with
     * String::class.java gives "No such resource: java.lang.String". A null passed to prefixed
     * appends "null".
     */
    @JvmStatic fun concat(type: Class<*>, prefix: String) = named(type, prefix)
    @JvmStatic fun appendClassName(type: Class<*>, prefix: String) = named(type, prefix)
    @JvmStatic fun describe(type: Class<*>, prefix: String) = named(type, prefix)
    @JvmStatic fun withClassName(type: Class<*>, prefix: String) = named(type, prefix)
    @JvmStatic fun prefixed(type: Any?, prefix: String) = named(type, prefix)

    // one hash step: (hash of the field + running hash) * factor
    @JvmStatic fun combine(value: Any?, hash: Int, factor: Int) = (value.hashCode() + hash) * factor
    /**
     * Int arithmetic wraps silently on overflow, and a null value hashes to 0: combine(null, 5,
     * 31) gives 155.
     */
    @JvmStatic fun combineHash(value: Any?, hash: Int, factor: Int) = (value.hashCode() + hash) * factor
    @JvmStatic fun hashCombine(value: Any?, hash: Int, factor: Int) = (value.hashCode() + hash) * factor
    /**
     * A Float hashes by its bit pattern, so 0.0f and -0.0f give different steps.
     */
    @JvmStatic fun hashFloat(value: Float, hash: Int, factor: Int) = (value.hashCode() + hash) * factor
    @JvmStatic fun mixFloat(value: Float, hash: Int, factor: Int) = (value.hashCode() + hash) * factor
    @JvmStatic fun mixFloatHash(value: Float, hash: Int, factor: Int) = (value.hashCode() + hash) * factor
    /**
     * These take the value last, unlike the overloads above. true hashes to 1231 and false to
     * 1237, so hash 0, factor 31 and true give 38161.
     */
    @JvmStatic fun combine(hash: Int, factor: Int, value: Boolean) = (value.hashCode() + hash) * factor
    @JvmStatic fun hashBoolean(hash: Int, factor: Int, value: Boolean) = (value.hashCode() + hash) * factor
    @JvmStatic fun mixInt(hash: Int, factor: Int, value: Boolean) = (value.hashCode() + hash) * factor
    @JvmStatic fun mixBoolean(hash: Int, factor: Int, value: Boolean) = (value.hashCode() + hash) * factor
}
