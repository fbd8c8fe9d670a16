package app.reel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.compose3.ComposeIconHolder
import com.landetia.android.app.R

// ExportStateReducer.kt's retry button content, moved here verbatim: it is the reel export screen's (StateKeys'
// stateKeyB), and ComposeIconHolder.buttonText is held nowhere. It goes back with the screen. This file stays on
// the left-out list.
fun RetryButtonContent(): @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(R.string.reel_export_retry_button),
            color = ComposeIconHolder.buttonText,
            fontSize = 16.sp,
            fontWeight = FontWeight(590),
            textAlign = TextAlign.Center,
        )
    }
