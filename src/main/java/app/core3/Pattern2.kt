/*
 * Wraps a route string as a parcelable value whose label is that route.
 */
package app.core3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A route pattern.
 */
@Parcelize
data class Pattern2(val route: String) : Labeled, Parcelable {
    override val label: String get() = route

    override fun toString(): String = "Pattern(route=$route)"
}
