package app.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

/** The app's icons: the back arrow is the icon library's (it mirrors for right-to-left layouts). */
object AppIcons {
    fun getArrowBackIcon(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
}
