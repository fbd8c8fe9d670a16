/*
 * Wraps a route string as a parcelable option whose key and label both return it.
 */
package app.core3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A navigation route.
 */
@Parcelize
data class Route(val route: String) : Option, Parcelable {
    override val key: String get() = route
    override val label
        get() = route
}
