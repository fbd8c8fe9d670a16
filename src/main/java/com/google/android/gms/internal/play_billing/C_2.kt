package com.google.android.gms.internal.play_billing

import android.content.Context
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.billing.subscriptionItem
import app.billing.topBar
import app.reel.sink.Sink
import app.signin.flow.ActionStatus
import app.signin.flow.CancelSubscriptionClicked
import app.signin.flow.ManagementBackClicked
import app.signin.flow.RestoreSubscriptionClicked
import app.signin.flow.SubscriptionManagementState
import app.text.TextResource
import com.landetia.android.app.R
import java.io.File
import java.io.InputStream

/**
 * The app's own helpers that its files call under this short name: the folder of the downloaded
 * assets (fonts, images) and an asset's file in it. The asset storage (ServiceModule's
 * createCacheDirectory) and the font loaders read both, so they agree on where a file lies; and
 * reading a content uri through a stream (the bitmap loaders read its EXIF rotation and pixels);
 * the subscription management screen (app.nav.ScreenContent 1) and its action button.
 */
object C_2 {
    /** The root folder of the downloaded assets, under the app's files. */
    @JvmStatic
    fun E(context: Context): File = File(context.filesDir, "assets")

    /** The file of the asset at [path] (such as "fonts/serif/bold.ttf") under [E]. */
    @JvmStatic
    fun V(context: Context, path: String): File = File(E(context), path)

    /** [block] over the stream of [uri] opened by the content resolver; null when none opens. */
    @JvmStatic
    fun <T> K(uri: Uri, context: Context, block: (InputStream) -> T): T? =
        context.contentResolver.openInputStream(uri)?.use(block)

    /**
     * A subscription's management screen: the subscription as My subscriptions lists it and the
     * action its status offers; back and the top bar's arrow close it. Events go to [onAction].
     */
    @Composable
    fun l(state: SubscriptionManagementState, onAction: Sink) {
        BackHandler { onAction(ManagementBackClicked) }
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            topBar = { topBar(onBackClick = { onAction(ManagementBackClicked) }) },
            bottomBar = {
                // A retry repeats the action that failed, which the view model picks by the subscription.
                state.actionStatus?.let { status ->
                    Box(Modifier.padding(bottom = 40.dp)) {
                        e(status) { onAction(if (status == ActionStatus.RESTORE) RestoreSubscriptionClicked else CancelSubscriptionClicked) }
                    }
                }
            },
        ) { padding ->
            state.subscription?.let { subscriptionItem(it, showArrow = false, modifier = Modifier.padding(padding), enabled = false) }
        }
    }

    /** The button of the action [status] offers: cancel, restore or retry. */
    @Composable
    fun e(status: ActionStatus, onClick: () -> Unit) =
        android.support.v4.media.session.e(
            TextResource(
                when (status) {
                    ActionStatus.CANCEL -> R.string.subscription_settings_cancel_subscription
                    ActionStatus.RESTORE -> R.string.settings_item_restore_purchase
                    ActionStatus.RETRY -> R.string.subscription_management_retry
                }
            ),
            enabled = true,
            onClick = onClick,
        )
}
