/*
 * Draws a full-screen text editor with a top bar holding back and confirm buttons. TextFieldDialog
 * owns the field value and reports each text change upward through a snapshot flow, and
 * ConfirmTextDialog keeps the latest reported text. Confirming passes that text, or the initial
 * text if nothing has been reported yet, to onConfirm. The system back key and the bar's arrow
 * both call onBack.
 */
package app.ui4

import android.graphics.Typeface
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import app.theme.AppBarColors
import com.landetia.android.app.R
import theme.Palette

/**
 * The default is null, so reading this without a provider gives no controller instead of throwing.
 */
val LocalTextInputState = compositionLocalOf<ConfirmDialogController?> { null }
val defaultTextInputStyle: String? = null

@Composable
fun ConfirmTextDialog(
    initialText: String,
    onConfirm: (String) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Starts as defaultTextInputStyle, which is null; the confirm handler treats null as "use
    // initialText".
    val textState = remember { mutableStateOf(defaultTextInputStyle) }

    // While this is composed, system back goes to the same onBack as the arrow button.
    BackHandler { onBack() }

    // The empty clickable takes taps on the column, so they do not pass to whatever lies beneath
    // this full-screen layout.
    Column(
        modifier = Modifier.fillMaxSize().statusBarsPadding().clickable(true) { }
    ) {
        // textState is read at click time, so the text sent is the latest one collected from the
        // field.
        BackTopBar(
            onDismissRequest = onBack,
            onConfirm = {
                val current = textState.value
                onConfirm(current ?: initialText)
            }
        )
        // The background comes before imePadding, so the colour fills the area under the keyboard
        // while the field is pushed above it; this chain and 24 go through a_2.j.
        Box(
            modifier = androidx.compose.foundation.layout.a_2.j(
                Modifier.fillMaxSize().background(Palette.dialogBackground).imePadding(),
                24
            ),
            contentAlignment = Alignment.Center
        ) {
            // Only the confirm lambda reads textState, so these writes do not recompose this
            // column.
            TextFieldDialog(initialText) { textState.value = it }
        }
    }
}

@Composable
fun TextFieldDialog(
    initialValue: String,
    onValueChange: (String) -> Unit
) {
    // The caret starts at the end: for "abc" the selection is TextRange(3, 3). remember ignores
    // later changes to initialValue.
    var textFieldValue by remember {
        mutableStateOf(
            TextFieldValue(
                text = initialValue,
                selection = TextRange(initialValue.length, initialValue.length)
            )
        )
    }

    // snapshotFlow emits the current value when collection starts and again after each change, so
    // the parent first gets initialValue, then every edit. A cursor move alone changes the
    // TextFieldValue and sends the same text again.
    LaunchedEffect(Unit) {
        snapshotFlow { textFieldValue }
            .collect { onValueChange(it.text) }
    }

    val context = LocalContext.current
    // getFont can return null, and then the platform default typeface is used; remember loads it
    // only once.
    val typeface = remember {
        ResourcesCompat.getFont(context, R.font.app_font) ?: Typeface.DEFAULT
    }
    val focusRequester = remember { FocusRequester() }

    BasicTextField(
        value = textFieldValue,
        onValueChange = { textFieldValue = it },
        modifier = Modifier.fillMaxWidth()
            .focusRequester(focusRequester),
        textStyle = TextStyle(
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = FontFamily(typeface),
            textAlign = TextAlign.Center
        ),
        singleLine = false,
        cursorBrush = SolidColor(Color.White)
    )

    // Focus is requested in an effect, after the field with this requester attached has been
    // composed. Keyed on the remembered requester, so it runs only once.
    LaunchedEffect(focusRequester) {
        focusRequester.requestFocus()
    }
}

@Composable
fun BackTopBar(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit
) {
    // The positional arguments are the modifier, background colour, content colour and elevation.
    TopAppBar(
        Modifier,
        Color.White,
        AppBarColors.content,
        0.dp
    ) {
        // The arrow and the check sit in the bar's row, in this order.
        IconButton(onClick = onDismissRequest) {
            Icon(Icons.Filled.ArrowBack, contentDescription = null)
        }
        IconButton(onClick = onConfirm) {
            Icon(Icons.Filled.Check, contentDescription = null)
        }
    }
}
