// Compose UI's Modifier, Alignment and focus types under the names that the compiled-form code gives them.
package app.ui.nav

typealias Modifier = androidx.compose.ui.Modifier
typealias Modifier2 = androidx.compose.ui.Modifier
typealias UiModifier = androidx.compose.ui.Modifier
typealias ModifierCompanion = androidx.compose.ui.Modifier.Companion
typealias ModifierRoot = androidx.compose.ui.Modifier.Companion
typealias EmptyModifier = androidx.compose.ui.Modifier.Companion
typealias Alignment = androidx.compose.ui.Alignment
typealias LayoutDirection = androidx.compose.ui.unit.LayoutDirection
typealias FocusDirection = androidx.compose.ui.focus.FocusDirection
typealias FocusRequester = androidx.compose.ui.focus.FocusRequester
