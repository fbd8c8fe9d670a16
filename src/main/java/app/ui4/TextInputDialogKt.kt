package app.ui4

import android.graphics.Typeface
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import fonts.AppFont
import theme.ThemeColors

/**
 * Defaults to null rather than throwing, so readers must handle a missing provider.
 */
val LocalTextInputState = compositionLocalOf<TextInputDialogState?> { null }
val defaultTextInputStyle = MissingTextProvider.Initial

@Composable
fun ConfirmTextDialog(
    initialText: String,
    onConfirm: (String) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Holds the sentinel until the field reports a value. Confirm then sends initialText instead.
    val textState = remember { mutableStateOf(defaultTextInputStyle) }

    // System back and the top-bar arrow both lead to onBack.
    BackHandler { onBack() }

    Column(
        modifier = G5.c_2.o0(Lb.b_2.a0(Modifier.fillMaxSize()), true) { }
    ) {
        BackTopBar(
            onDismissRequest = onBack,
            onConfirm = {
                val current = textState.value
                onConfirm(if (current == defaultTextInputStyle) initialText else current.text)
            }
        )
        Box(
            modifier = androidx.compose.foundation.layout.a_2.j(
                Lb.b_2.u(
                    Modifier.fillMaxSize().background(ThemeColors.background),
                    F0.o_2.P,
                    B.A0_2()
                ),
                24
            ),
            contentAlignment = f0.b_2.O
        ) {
            TextFieldDialog(initialText) { textState.value = it }
        }
    }
}

@Composable
fun TextFieldDialog(
    initialValue: String,
    onValueChange: (MissingTextProvider) -> Unit
) {
    var textFieldValue by remember {
        // The cursor starts at the end of the text: for "abc", the selection is 3..3.
        mutableStateOf(
            TextFieldValue(
                text = initialValue,
                selection = TextRange(initialValue.length, initialValue.length)
            )
        )
    }

    LaunchedEffect(Unit) {
        // Emits on first collection and on every change, including selection-only moves. The same
        // text may therefore be reported more than once.
        snapshotFlow { textFieldValue }
            .collect { onValueChange(MissingTextProvider(it.text)) }
    }

    val context = LocalContext.current
    // Resolved once per composition and not re-read if the context changes. A null lookup falls
    // back to Typeface.DEFAULT.
    val typeface = remember {
        kotlin.jvm.internal.q_2.c0(AppFont.resourceId(), context) ?: Typeface.DEFAULT
    }
    val focusRequester = remember { FocusRequester() }

    BasicTextField(
        value = textFieldValue,
        onValueChange = { textFieldValue = it },
        modifier = androidx.compose.foundation.layout.c_2.a(Modifier, 1)
            .focusRequester(focusRequester),
        textStyle = TextStyle(
            color = Color.White,
            fontSize = Lm.e_2.D(16),
            fontWeight = S0.l_2.P,
            fontFamily = FontFamily(typeface),
            textAlign = TextAlign.Center
        ),
        singleLine = false,
        cursorBrush = SolidColor(Color.White)
    )

    // Runs after composition, when focusRequester is already attached to the field. Requesting
    // focus earlier would find no target.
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
    O.y_2.b(
        Modifier,
        Color.White,
        ThemeColors.barContent,
        0
    ) {
        IconButton(onClick = onDismissRequest) {
            Icon(Icons.Filled.ArrowBack, contentDescription = null)
        }
        IconButton(onClick = onConfirm) {
            Icon(Icons.Filled.Check, contentDescription = null)
        }
    }
}
