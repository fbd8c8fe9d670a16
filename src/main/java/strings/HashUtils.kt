package strings

/**
 * String joins used by the app's toString methods.
 */
object HashUtils {
    @JvmStatic
    fun concat3(a: String?, b: String?, c: String?): String = a + b + c

    @JvmStatic
    fun concat5(a: String?, b: String?, c: String?, d: String?, e: String?): String = a + b + c + d + e
}
