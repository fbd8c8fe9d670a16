/*
 * Wraps a string resource id as a Label whose text is looked up during composition through
 * stringResource.
 */
package raw

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** A title held as a string resource, resolved when shown. */
class CategoryTitle(@StringRes val resId: Int) : Label {
    @Composable
    override fun asString(): String = stringResource(resId)

    /**
     * Equality and the hash code depend only on resId, so two titles for the same resource are
     * interchangeable as keys.
     */
    override fun equals(other: Any?) = other is CategoryTitle && other.resId == resId

    override fun hashCode() = resId

    /**
     * create, of and fromResource are identical factories.
     */
    companion object {
        @JvmStatic
        fun create(@StringRes resId: Int) = CategoryTitle(resId)

        @JvmStatic
        fun of(@StringRes resId: Int) = CategoryTitle(resId)

        @JvmStatic
        fun fromResource(@StringRes resId: Int) = CategoryTitle(resId)
    }
}
