package app.testing

import androidx.core.content.FileProvider

/**
 * FileProvider keeps each authority's folders for the life of the JVM, while Robolectric gives
 * every test its own data folder: a test that makes content URIs clears the cache around itself.
 */
fun clearFileProviderCache() {
    FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        .let { (it.get(null) as MutableMap<*, *>).clear() }
}
