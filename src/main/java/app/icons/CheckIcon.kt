package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.vector.ImageVector

/** The done button's check mark (the reel export's top bar), the icon library's. */
fun getCheckIcon(): ImageVector = Icons.Filled.Check
