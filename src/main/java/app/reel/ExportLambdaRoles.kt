package app.reel

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.AppIcons
import app.compose3.ComposeIconHolder

// ExportLambda.kt's back icon content, moved here verbatim: it is the reel export screen's (StateKeys' stateKeyA), and
// AppIcons and ComposeIconHolder.iconTint are held nowhere. It goes back with the screen. This file stays on the
// left-out list.
fun ScreenContent(): @Composable () -> Unit =
    {
        Icon(
            imageVector = AppIcons.getArrowBackIcon(),
            contentDescription = "back",
            modifier = d_2.i(a_2.j(Modifier, 1f), 24f),
            tint = ComposeIconHolder.iconTint,
        )
    }
