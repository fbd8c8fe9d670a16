/*
 * Wraps an Android Context as an IdSource resource that always reports its class key's id.
 */
package app.android

import android.content.Context
import app.ids.IdSource
import resources.ResourceKey

/**
 * Resource holding the Android [android.content.Context].
 */
data class AndroidContext(val context: Context) : IdSource {
    /**
     * Every instance shares the companion KEY's id.
     */
    private val resourceId: Int = KEY.id

    companion object {
        val KEY = ResourceKey(AndroidContext::class.java)
    }

    override fun nextId(): Int = resourceId

    override fun release() {
    }
}
