package raw

import androidx.compose.runtime.Composable

/** A text that the UI shows: a plain string (RawValue) or a string resource (CategoryTitle). */
interface Label {
    @Composable
    fun asString(): String = (this as RawValue).value
}
