// Compose's layout modifiers under the short names that the compiled-form code calls.
package androidx.compose.ui.layout

import androidx.compose.ui.Modifier

object a_2 {
    /** onGloballyPositioned(onPositioned) */
    @JvmStatic fun d(modifier: Modifier, onPositioned: (LayoutCoordinates) -> Unit) = modifier.onGloballyPositioned(onPositioned)
}
