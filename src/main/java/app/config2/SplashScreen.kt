/*
 * Draws the splash screen: a centered logo that slides upward as its bottom padding grows, and a
 * loading indicator above the navigation bar. SplashContent runs two effects. One collects
 * notification requests, launches the permission prompt and sets splashVisible. The other is keyed
 * on splashVisible and runs logoAnimation toward the navigation-bar inset plus logoSize, reporting
 * completion through the event sink. Padding and visibility are saveable, so after recreation the
 * animation resumes from its saved padding instead of restarting.
 */
package app.config2

import android.os.Build
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.config2.PermissionRequest as NotificationRequested
import app.support.rememberPermissionRequestState
import com.landetia.android.app.R
import com.landetia.android.app.compose.components.LocalAnalyticsHandler
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration.Companion.seconds

/**
 * Empty below API 33, which has no POST_NOTIFICATIONS runtime permission.
 */
val notificationPermissions =
    buildList {
        if (Build.VERSION.SDK_INT >= 33) {
            add("android.permission.POST_NOTIFICATIONS")
        }
    }

val textColor = Color(0x80FFFFFF) // Semi-transparent white

/**
 * Distance the logo rises above the bottom inset; the image itself is drawn at 288dp.
 */
val logoSize = 240.dp
val logoEasing = LinearEasing
/**
 * Full length; logoAnimation shortens it in proportion when the padding is already partway.
 */
val animationDuration = 1.seconds

@Composable
fun LoadingIndicator(modifier: Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = textColor,
            strokeWidth = 1.dp
        )

        Spacer(modifier = Modifier.height(19.dp))

        Text(
            text = stringResource(R.string.splash_loading),
            color = textColor,
            fontSize = 16.sp,
            letterSpacing = 0.16.sp,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
internal fun SplashContent(
    state: NavigationState,
    notifications: Flow<NotificationRequested>
) {
    val onEvent = rememberUpdatedState(state.onEvent)
    val analyticsHandler = LocalAnalyticsHandler.current
    // onEvent is the same remembered State object on every composition, so this lambda is rebuilt
    // only when the analytics handler changes.
    val onPermissionsResult: (Map<String, Boolean>) -> Unit =
        remember(onEvent, analyticsHandler) {
            { results -> analyticsHandler.logPermissionResults(results) }
        }
    val permissionController = rememberPermissionRequestState(notificationPermissions, onPermissionsResult)
    // Starts false and is turned true only by the notification collector; saving it lets the
    // animation restart after recreation without waiting for another request.
    val splashVisible = rememberSaveable { mutableStateOf(false) }

    // Keyed on Unit, so the collector starts once and stops only when SplashContent leaves
    // composition.
    LaunchedEffect(
        Unit,
        notificationCollector(notifications, permissionController, analyticsHandler, onEvent, splashVisible)
    )

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        val bottomPadding =
            rememberSaveable(
                stateSaver = Saver<Dp, Any>(save = SplashSaverFunction(0), restore = { Dp(it as Float) })
            ) {
                mutableStateOf(0.dp)
            }
        val density = LocalDensity.current
        val bottomInset = WindowInsets.navigationBars.getBottom(density)
        // Target padding, for example a 48px inset at density 2 gives 24dp + 240dp = 264dp.
        val startTop = remember(bottomInset, density) { with(density) { bottomInset.toDp() } + logoSize }

        // The second argument is the block, so only splashVisible is a key: a change in startTop
        // does not restart a running animation.
        LaunchedEffect(
            splashVisible.value,
            logoAnimation(startTop, splashVisible, bottomPadding, onEvent)
        )

        val loadingIndicatorPadding = 44.dp

        // A growing bottom padding moves the centered logo upward.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(bottom = bottomPadding.value),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_app_logo),
                contentDescription = "App Logo",
                modifier = Modifier.size(288.dp)
            )
        }

        // The 44dp padding and navigationBarsPadding add up, keeping the spinner 44dp above the
        // navigation bar.
        LoadingIndicator(
            modifier =
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = loadingIndicatorPadding)
                    .navigationBarsPadding()
        )
    }
}
