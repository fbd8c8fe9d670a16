// Compose UI platform types and values under the short names that the compiled-form code gives them.
package F0

import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.NoInspectorInfo

typealias l0_2 = androidx.compose.ui.platform.UriHandler
typealias h1_2 = androidx.compose.ui.platform.ViewConfiguration

object o_2 {
    /** NoInspectorInfo, the inspector info of a composed modifier that has none. */
    @JvmField val P: (InspectorInfo) -> Unit = NoInspectorInfo
}

object I0_2 {
    /** LocalInspectionMode: true while a preview or inspector draws the composable. */
    @JvmField val a = androidx.compose.ui.platform.LocalInspectionMode
}
