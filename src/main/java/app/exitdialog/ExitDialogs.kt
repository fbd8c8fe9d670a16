/*
 * Builds an exit confirmation dialog in Compose. showDialog shows a card only while the
 * ExitDialogState reports isShowing. The card stacks a title bar with a close icon, a save action
 * and an exit action, with one dp separators between them. Every way out calls state.dismiss: the
 * window's own dismiss request, the close icon, and each of the two actions. The actions then go
 * on to call onSave or onExit. Two small helpers turn PixelFormat and SamplerType constants into
 * fixed integer indices, and the file-level JvmName exposes all these top-level functions to Java
 * as static methods of an ExitDialogs class.
 */
@file:JvmName("ExitDialogs")

package app.exitdialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.editor5.ExitDialogState
import app.theme.accent
import app.theme.divider
import app.theme.primaryText
import assets.PixelFormat
import assets.SamplerType
import com.landetia.android.app.R

// One dp high full-width separator line
@Composable
fun drawEmptyContent() {

    val backgroundColor = Color.divider
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(backgroundColor)
    )
}

/**
 * Emits nothing while isShowing is false. While it is true, a back press or a tap outside the card
 * reaches state.dismiss through Dialog's onDismissRequest.
 */
@Composable
fun showDialog(state: ExitDialogState) {

    val isShowing = state.isShowing
    if (isShowing) {
        Dialog(
            onDismissRequest = state::dismiss,
        ) {
            ExitDialogContent(state)
        }
    }
}

/**
 * The dialog's card: the title bar, then save and exit, each below a separator. Save and exit
 * close the dialog before they run.
 */
@Composable
fun ExitDialogContent(state: ExitDialogState) {

    // Passing the shape to background both paints the card white and rounds its corners to 16 dp,
    // and the column spans the dialog's full width.
    Column(Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(16.dp))) {
        TitleBar(state::dismiss)
        drawEmptyContent()
        SaveButton {
            state.dismiss()
            state.onSave()
        }
        drawEmptyContent()
        ExitButton {
            state.dismiss()
            state.onExit()
        }
    }
}

/**
 * Full-width, 52 dp high tap target, so the whole box runs onExit and not just the text. The
 * accent colour sets it apart from the save action.
 */
@Composable
fun ExitButton(onExit: () -> Unit) {

    val modifier =
        Modifier
            .fillMaxWidth()
            .height(52.dp)
            .clickable(onClick = onExit)

    Box(modifier) {
        // The top padding nudges the centred label one dp down.
        Text(
            text = stringResource(R.string.exit_dialog_exit_action),
            modifier = Modifier.align(Alignment.Center).padding(top = 1.dp),
            color = Color.accent,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Same 52 dp full-width layout as ExitButton. Only the label, the primary text colour and the
 * callback it runs differ.
 */
@Composable
fun SaveButton(onSave: () -> Unit) {

    val modifier =
        Modifier
            .fillMaxWidth()
            .height(52.dp)
            .clickable(onClick = onSave)

    Box(modifier) {
        Text(
            text = stringResource(R.string.exit_dialog_save_action),
            modifier = Modifier.align(Alignment.Center).padding(top = 1.dp),
            color = Color.primaryText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun TitleBar(onClose: () -> Unit) {

    val modifier =
        Modifier
            .height(110.dp)
            .fillMaxWidth()

    Box(
        modifier = modifier,
    ) {
        val textModifier =
            Modifier
                .align(Alignment.Center)
                .padding(start = 32.dp, top = 32.dp + 8.dp, end = 32.dp, bottom = 16.dp)

        Text(
            text = stringResource(R.string.exit_dialog_title),
            modifier = textModifier,
            color = Color.primaryText,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )

        // Padding comes before clickable, so the 8 dp margin is not tappable. Only the 36 dp (40 −
        // 4) square reacts, with a 16 dp ripple, and the remembered interaction source survives
        // recomposition.
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .padding(8.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(radius = 16.dp),
                    onClick = onClose,
                )
                .size(40.dp - 4.dp)
                .align(Alignment.TopEnd),
            tint = Color.primaryText,
        )
    }
}

/**
 * The when has no else branch, so a new PixelFormat constant will not compile until it gets an
 * index here. Indices run 0 to 2 in this order (GlFormats.toGlFormat: GL_ALPHA, GL_RGB, GL_RGBA).
 */
fun mapStateToIndex(stage: PixelFormat) = when (stage) {
    PixelFormat.ALPHA -> 0
    PixelFormat.RGB -> 1
    PixelFormat.RGBA -> 2
}

/**
 * Same exhaustive mapping for SamplerType, with indices 0 and 1 (Texture's 2D and external targets).
 */
fun mapModeToIndex(stage: SamplerType) = when (stage) {
    SamplerType.Sampler2D -> 0
    SamplerType.ExternalTexture -> 1
}
