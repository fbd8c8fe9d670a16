// Compose's alignments under the name the compiled-form code reads them by, with the members its callers read.
package app.ui.nav

object Alignments {
    val centerHorizontally: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.CenterHorizontally
}
