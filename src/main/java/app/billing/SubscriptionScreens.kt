/*
 * Renders the "my subscriptions" settings screen with Compose. subscriptionsScreen reads
 * MySubscriptionsState and merges its two loading flags into one isLoading. That flag hides the
 * back icon in topBar, disables supportButtons and the rows from scaffoldContent, and shows a
 * looping Lottie animation inside LoadingOverlay. Button clicks, row clicks, the system back press
 * and every ON_RESUME lifecycle event become MySubscriptionsEvent values sent to the state's sink.
 * Messages from the notifications Flow are passed to the LocalMessageNotifier.
 */
package app.billing

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.landetia.android.app.R
import kotlinx.coroutines.flow.Flow
import app.text.TextResource
import app.theme.AppBarColors
import app.theme.ColorValue
import app.ui.loader.LoadingOverlay
import dialogs.LocalMessageNotifier

/**
 * Background of each subscriptionItem row.
 */
val cardBackground = Color(0xFFF6F6F6)
/**
 * Text colour of the status line when the subscription is cancellable; inactiveColor is used when
 * it is not.
 */
val activeColor = Color(0xFF38A58F)
val inactiveColor = Color(0xFFFF3B30)

const val Zero = 0

/**
 * Shown by scaffoldContent only when the list is empty and nothing is loading; the icon and the
 * two texts are centred, and the texts have 30dp side padding.
 */
@Composable
fun emptyState(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Color.Unspecified leaves the drawable's own colours untinted; the null
        // contentDescription marks the icon as decorative for accessibility.
        Icon(
            painterResource(R.drawable.ic_fail),
            contentDescription = null,
            tint = Color.Unspecified
        )
        Text(
            text = stringResource(R.string.subscription_settings_no_active_subscriptions),
            modifier = Modifier.padding(start = 30.dp, top = 16.dp, end = 30.dp),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = ColorValue.primaryText,
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 31.2.sp
            )
        )
        Text(
            text = stringResource(R.string.subscription_settings_no_active_subscriptions_description),
            modifier = Modifier.padding(start = 30.dp, top = 16.dp, end = 30.dp),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = ColorValue.secondaryText,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 22.4.sp
            ),
        )
    }
}

@Composable
fun subscriptionsScreen(
    state: MySubscriptionsState,
    notifications: Flow<ScaffoldController.Notification>,
    modifier: Modifier = Modifier
) {
    // Holds the newest state passed in on every recomposition, so the derivedStateOf below can
    // follow it even inside long-lived callbacks.
    val currentState by rememberUpdatedState(state)
    // Always reads the sink of the latest state without restarting the effects below
    val sink by remember { derivedStateOf { currentState.sink } }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // The composition is loaded once from the raw resource and remembered; progress loops forever,
    // but it is only drawn inside LoadingOverlay.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_animation))
    val progress by animateLottieCompositionAsState(composition, iterations = LottieConstants.IterateForever)
    // True if either source is loading; for example, a loaded list (false) with Google Play still
    // pending (true) gives true.
    val isLoading = state.isSubscriptionListLoading || state.isGooglePlayLoading
    val notifier = LocalMessageNotifier.current

    // The system back press sends BackClick whatever isLoading is, while the top bar hides its
    // back icon during loading.
    BackHandler(onBack = { sink.invoke(MySubscriptionsEvent.BackClick) })

    // Keyed on the Flow instance: passing a different Flow cancels the old collection and starts a
    // new one; collection runs while this screen stays composed.
    LaunchedEffect(notifications) {
        notifications.collect {
            notifier.displayNotification(it)
        }
    }

    // Keyed on the lifecycle, so the observer moves if the lifecycle owner changes; onDispose
    // removes it when the screen leaves composition. Because a LifecycleRegistry replays events up
    // to its current state, adding the observer to an already resumed lifecycle delivers ON_RESUME
    // at once, so Resumed is sent on first display too.
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                sink.invoke(MySubscriptionsEvent.Resumed)
            }
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }

    Box(
        modifier = Modifier.fillMaxSize().clickable(enabled = false, onClick = {}),
        contentAlignment = Alignment.Center
    ) {
        // systemBarsPadding keeps the scaffold clear of the status and navigation bars; the
        // caller's modifier is applied only to the inner content Box.
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            topBar = {
                topBar(
                    showBack = !isLoading,
                    onBackClick = { sink.invoke(MySubscriptionsEvent.BackClick) }
                )
            },
            bottomBar = {
                supportButtons(
                    enabled = !isLoading,
                    onCancel = { sink.invoke(MySubscriptionsEvent.CancelSubscriptionClick) },
                    onContactSupport = { sink.invoke(MySubscriptionsEvent.ContactSupportClick) }
                )
            },
            content = { padding ->
                Box(modifier = modifier.padding(padding)) {
                    // Each row click sends SubscriptionClick carrying that row's subscription.
                    scaffoldContent(state, isLoading) { subscription ->
                        sink.invoke(MySubscriptionsEvent.SubscriptionClick(subscription))
                    }
                }
            }
        )

        // Declared after the Scaffold in the same Box, so the overlay draws on top of it; progress
        // is passed as a lambda, so only the animation reads it on each frame.
        LoadingOverlay(isLoading) {
            LottieAnimation(composition, { progress })
        }
    }
}

/**
 * Bottom bar with the cancel and contact-support actions, lifted 40dp from the bottom edge.
 */
@Composable
fun supportButtons(
    enabled: Boolean,
    onCancel: () -> Unit,
    onContactSupport: () -> Unit
) {
    // Both entries receive the same enabled flag, which subscriptionsScreen sets to false while
    // either loading flag is true.
    Column(
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 40.dp)
    ) {
        android.support.v4.media.session.e(
            TextResource(R.string.subscription_settings_cancel_subscription),
            enabled = enabled,
            onClick = { onCancel() }
        )

        android.support.v4.media.session.e(
            TextResource(R.string.subscription_settings_item_contact_support),
            enabled = enabled,
            onClick = { onContactSupport() }
        )
    }
}

/**
 * One card row: subscription icon, title, a status line whose text and colour depend on
 * isCancellable, and an optional chevron.
 */
@Composable
fun subscriptionItem(
    subscription: SubscriptionUI,
    showArrow: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(cardBackground)
            .clickable(enabled = enabled) { onClick() }
            .padding(start = 20.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
    ) {
        // The inner Row takes 90% of the width, leaving the rest for the chevron.
        Row(
            modifier = Modifier.fillMaxWidth(0.9f)
        ) {
            Icon(
                painterResource(R.drawable.ic_subscription),
                contentDescription = null,
                tint = Color.Unspecified
            )
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .align(Alignment.CenterVertically)
            ) {
                Text(
                    text = subscription.displayTitle,
                    style = TextStyle(
                        color = ColorValue.primaryText,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    )
                )
                // The chosen localized pattern is formatted with expiresAt, so cancellable
                // subscriptions show the renews text in activeColor and others show the expires
                // text in inactiveColor.
                Text(
                    text = String.format(
                        stringResource(
                            if (subscription.isCancellable) R.string.subscription_active_renews
                            else R.string.subscription_cancelled_expires
                        ),
                        subscription.expiresAt
                    ),
                    style = TextStyle(
                        color = if (subscription.isCancellable) activeColor else inactiveColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    ),
                    modifier = Modifier.padding(top = 4.dp),
                )
            }
        }
        // scaffoldContent always passes true here.
        if (showArrow) {
            Icon(
                painterResource(R.drawable.ic_chevron_right),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically),
                tint = Color.Unspecified
            )
        }
    }
}

/**
 * Three cases: an empty list while loading renders nothing (only the overlay shows), an empty list
 * when not loading renders emptyState, and a non-empty list renders one row per subscription,
 * disabled while loading.
 */
@Composable
fun scaffoldContent(
    state: MySubscriptionsState,
    isLoading: Boolean,
    onSubscriptionClick: (SubscriptionUI) -> Unit
) {
    LazyColumn {
        if (state.subscriptions.isEmpty()) {
            if (!isLoading) {
                item { emptyState() }
            }
        } else {
            items(state.subscriptions) { subscription ->
                subscriptionItem(
                    subscription,
                    showArrow = true,
                    onClick = { onSubscriptionClick(subscription) },
                    enabled = !isLoading
                )
            }
        }
    }
}

/**
 * Flat white app bar with the screen title; the back icon appears only when showBack is true, and
 * subscriptionsScreen passes false while loading.
 */
@Composable
fun topBar(
    showBack: Boolean = true,
    onBackClick: () -> Unit
) {
    TopAppBar(
        backgroundColor = Color.White,
        contentColor = AppBarColors.content,
        elevation = 0.dp
    ) {
        if (showBack) {
            IconButton(onClick = onBackClick) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null)
            }
        }

        Text(
            text = stringResource(R.string.subscription_settings_my_subscriptions)
        )
    }
}
