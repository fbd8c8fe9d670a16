/*
 * Looks up the text of a string resource id in a given Context.
 */
package app.ui4

import android.content.Context

class StringResolver(private val stringResId: Int) : (Context) -> String {
    override fun invoke(context: Context): String =
        context.getString(stringResId)
}
