package app.export

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose3.ComposeIconHolder
import app.theme.ErrorColor
import compat.compose
import kotlin.time.Duration

/** A message of the export screen's host in a colour (ExportSuccessSnackbar: saved to the camera roll). */
internal class ShowSnackBar(val message: Int, val color: Long)

/** An error message of the export screen's host, for [duration] (ExportController.snackBarSetWithTimeout). */
internal class SnackbarMessage(val message: Int, val duration: Duration)

/**
 * The export screen's message host's content (ShareScreens.ExportScreen): the message's text on a bar in its colour;
 * the top bar's share button's content (SlotLambda kind 0): the share icon.
 */
internal object ComposableSingletons {
    @JvmField
    val ButtonContent: Function2<Composer?, Int, Unit> = { composer, _ ->
        composer!!.compose { Icon(Icons.Filled.Share, "share", tint = ComposeIconHolder.iconTint) }
    }

    @JvmField
    val HostContent: Function3<Any, Composer?, Int, Unit> = { message, composer, _ ->
        composer!!.compose {
            when (message) {
                is ShowSnackBar -> MessageText(message.message, message.color)
                is SnackbarMessage -> MessageText(message.message, ErrorColor)
            }
        }
    }
}

@Composable
private fun MessageText(message: Int, color: Long) = Text(
    stringResource(message),
    Modifier.fillMaxWidth().background(Color(color.toULong())).padding(16.dp),
    color = Color.White,
)
