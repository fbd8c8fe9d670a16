/*
 * Compose UI for an intro screen: a toolbar, a title and description, and a continue button.
 * IntroScreen takes the sink from the newest IntroState. System back and the toolbar icon both
 * send IntroCloseClicked, and the button sends IntroContinueClicked. While the screen is shown, a
 * launched effect feeds the given flow into a scoped state holder, which also draws the modal
 * panel's top bar. RemoveBackgroundAction shows the subscription screen for the RemoveBg context
 * and passes a successful purchase to a MediaPicker callback before dismissing.
 */
package paywall.ui

import androidx.compose.ui.text.font.FontWeight
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing.TopBarTitleSlot
import app.compose3.ColorScheme
import app.gallery.PickerContext
import app.ui.ModalContentPanel
import app.util2.showSubscriptionScreen
import app.ui.rememberScopedState
import com.landetia.android.app.R
import kotlinx.coroutines.flow.Flow

/**
 * Top bar with zero elevation; the back icon flag and its click handler go to the title slot.
 */
@Composable
fun IntroToolbar(showBackIcon: Boolean, onBackClick: () -> Unit) {
    TopAppBar(
        backgroundColor = Color(m0.u_2.h.toULong()),
        contentColor = Color(ColorScheme.contentColor.toULong()),
        elevation = 0.dp
    ) {
        // The slot is built first, then called in place with this row scope and the current
        // composer.
        TopBarTitleSlot(onBackClick, showBackIcon, 1)(this, currentComposer, 0)
    }
}

/**
 * The given modifier reaches the title only; the description always keeps its fixed side and top
 * padding.
 */
@Composable
fun IntroContent(modifier: Modifier) {
    Column(
        verticalArrangement = B.n_2.b,
        horizontalAlignment = f0.b_2.W,
    ) {
        // Title
        Text(
            text = stringResource(R.string.remove_background_intro_title),
            style = TextStyle(
                color = Color(m0.u_2.c.toULong()),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp
            ),
            modifier = modifier
        )

        // Description text
        Text(
            text = stringResource(R.string.remove_background_intro_description),
            style = TextStyle(
                color = accentColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = (-0.4).sp,
                lineHeight = 21.sp
            ),
            modifier = Modifier.padding(
                start = 20.dp,
                end = 20.dp,
                top = 10.dp
            )
        )
    }
}

@Composable
fun IntroScreen(
    state: IntroState,
    dispatchingCollector: Flow<*>
) {
    val stateHolder = rememberScopedState()
    // rememberUpdatedState plus derivedStateOf let the once-remembered lambdas below read the sink
    // of the newest state rather than the first one.
    val currentState = rememberUpdatedState(state)
    val sink = remember { derivedStateOf { currentState.value.sink } }

    // Remembered once, so BackHandler keeps the same lambda across recompositions while still
    // reaching the current sink.
    val onBack = remember { { sink.value(IntroCloseClicked) } }
    BackHandler(onBack = onBack)

    // Forwards the screen's flow to the state holder while the flow stays the same
    LaunchedEffect(dispatchingCollector) {
        // Collection is cancelled when the screen leaves composition and starts again if a
        // different flow arrives.
        StateCollector(dispatchingCollector, stateHolder)(this)
    }

    // The state holder draws the panel's top bar, while the intro's own toolbar sits at the top of
    // the body.
    ModalContentPanel(
        stateHolder = stateHolder,
        topBar = {
            stateHolder.Content()
        }
    ) {
        Column {
            // Same action as system back, so both ways of leaving go through one path in the
            // reducer.
            IntroToolbar(showBackIcon = true, onBackClick = { sink.value(IntroCloseClicked) })
            IntroContent(modifier = Modifier)
            // Continue: the reducer opens the media picker (MediaPicked).
            Button(onClick = { sink.value(IntroContinueClicked) }, modifier = Modifier.fillMaxWidth().padding(24.dp)) {
                Text(stringResource(R.string.remove_background_intro_button))
            }
        }
    }
}

@Composable
fun RemoveBackgroundAction(viewModel: MediaPicker, onDismiss: () -> Unit) {
    // App purchase and restore are both off; on success the result reaches onResult before
    // onDismiss runs.
    showSubscriptionScreen(
        dialogKey = PickerContext.RemoveBg,
        showDialog = true,
        enableAppPurchase = false,
        enableRestore = false,
        onPurchaseSuccess = { result ->
            viewModel.onResult.invoke(result)
            onDismiss()
        }
    )
}

const val flags = 0

/**
 * Colour of the description text in IntroContent.
 */
val accentColor = Color(0xFF909090)
