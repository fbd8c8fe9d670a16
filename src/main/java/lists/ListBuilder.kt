package lists

/** Kotlin's listOf under the name the component classes call it by. */
object ListBuilder {
    @JvmStatic
    fun <T> build(element: T): List<T> = listOf(element)
}
