/*
 * Renders the settings tab as one scrolling list built from a SettingsState: a top inset spacer,
 * the title, an account card, each section's header and rows, the version caption and a bottom
 * inset spacer. The state's user picks the card's body: null shows a placeholder avatar with a
 * button, and non-null shows the avatar, username and sign-in provider. All clicks go into the
 * supplied Sink. The card click sends AccountCardClicked, and each row sends its own action. The
 * headerColor constant is shared only by the card's background.
 */
package app.settings

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.landetia.android.app.R
import kotlinx.coroutines.flow.Flow
import raw.Label
import app.theme.border as borderColor
import app.theme.textPrimary as iconColor
import app.social.SocialProvider
import app.social.User
import app.reel.sink.Sink

private const val noFlags = 0
/**
 * Light grey fill behind the account card.
 */
private val headerColor = Color(0xFFF4F4F4)

/**
 * Fixed 97 dp centred caption. The text uses the primary colour at half opacity.
 */
@Composable
internal fun showVersion(modifier: Modifier = Modifier) {
    Box(
        modifier.fillMaxWidth().height(97.dp),
        contentAlignment = Alignment.Center
    ) {
        // The two integer literals are passed as format arguments to lift_version, so the shown
        // text is set here rather than read at runtime.
        Text(
            stringResource(R.string.lift_version, 1, 27),
            color = Color.iconColor.copy(alpha = 0.5f),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * Emits an image, a spacer and a button as siblings, so the caller's Column does the stacking and
 * centring.
 */
@Composable
private fun showAvatarButton(
    onClick: () -> Unit
) {
    Image(
        painterResource(R.drawable.avatar_placeholder),
        null,
        Modifier.size(100.dp)
    )
    Spacer(Modifier.height(16.dp))
    OutlinedButton(
        onClick,
        Modifier.sizeIn(minWidth = 149.dp, minHeight = 32.dp),
        shape = RoundedCornerShape(40.dp),
        border = BorderStroke(1.dp, Color.borderColor),
        contentPadding = PaddingValues(8.dp)
    ) {
        Icon(painterResource(R.drawable.avatar_placeholder), contentDescription = null)
    }
}

/**
 * Emits its nodes straight into the caller's Column: a circular avatar, the username, then a line
 * naming the sign-in provider.
 */
@Composable
private fun showAccountDetails(
    user: User
) {
    // Clipping the box to a circle makes the remote image round as well as the gradient fallback.
    Box(Modifier.size(100.dp).clip(CircleShape)) {
        // A non-null avatar is loaded remotely. Otherwise a gradient circle shows the initial.
        if (user.avatar != null) AsyncImage(
            user.avatar,
            null,
            Modifier.fillMaxSize()
        ) else Box(
            Modifier.fillMaxSize().background(
                Brush.linearGradient(listOf(Color(0xFF4AD6BB), Color(0xFF38A58F))),
                CircleShape
            ),
            contentAlignment = Alignment.Center
        ) {
            // First letter of the e-mail, else of the user name, else '_'
            val initial = remember(user) {
                (user.email.firstOrNull() ?: user.username.firstOrNull() ?: '_').toString()
            }
            // The initial is remembered with user as the key, so it is recomputed only when a
            // different or unequal user arrives.
            Text(
                initial,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 36.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
    Spacer(Modifier.height(8.dp))
    Text(
        user.username,
        style = TextStyle(
            color = Color.iconColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
    )
    Spacer(Modifier.height(4.dp))
    // This when is an expression, so it must cover every SocialProvider, and a new source will not
    // compile until it is mapped here.
    val source = when (user.source) {
        SocialProvider.Email -> "email"
        SocialProvider.Google -> "Google"
        SocialProvider.Facebook -> "Facebook"
    }
    // The provider word fills the string's format slot. Email gives lowercase "email" while the
    // others stay capitalised.
    Text(
        stringResource(R.string.settings_signed_in_with, source),
        style = TextStyle(
            color = Color.iconColor.copy(alpha = 0.5f),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
    )
}

/**
 * onClick reaches only the signed-out branch, so a signed-in card has no click handling.
 */
@Composable
private fun showAccountCard(
    modifier: Modifier,
    user: User?,
    onClick: () -> Unit
) {
    Column(
        modifier
            .background(headerColor, RoundedCornerShape(16.dp))
            .padding(horizontal = 16.dp, vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (user != null) showAccountDetails(user)
        else showAvatarButton(onClick)
    }
}

/**
 * 56 dp bar with the settings title centred in black.
 */
@Composable
internal fun showSettingsTitle(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxWidth().height(56.dp), contentAlignment = Alignment.Center) {
        Text(
            stringResource(R.string.settings_title),
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * Left-aligned 52 dp header row that renders the section's Label as text.
 */
@Composable
private fun showSectionHeader(section: Label, modifier: Modifier) {
    Box(
        modifier.fillMaxWidth().height(52.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            section.asString(),
            color = Color.iconColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * The profile tab's content (ScreenContentFactory.secondaryContent), laid out as this version's compiled
 * list (app.ui.DispatchingLambda kind 10): the title, the account card, each section's header and items with a
 * spacer between sections, the version, then the insets. Signed out, the card's button sends
 * [AccountCardClicked]; an item's click sends its action to [sink].
 */
@Composable
fun showStateFlow(state: SettingsState, modifier: Modifier, sink: Sink, contentPadding: PaddingValues) {
    // clipToBounds keeps rows from drawing outside the list's own area while scrolling.
    LazyColumn(modifier.fillMaxSize().clipToBounds()) {
        // The insets are list items rather than LazyColumn padding, so the top gap scrolls away
        // with the content.
        item { Spacer(Modifier.height(contentPadding.calculateTopPadding())) }
        item { showSettingsTitle() }
        item {
            // The click lambda is passed even when signed in. The card decides whether it is
            // reachable.
            showAccountCard(Modifier.padding(horizontal = 16.dp), state.user) {
                sink.invoke(AccountCardClicked)
            }
        }
        // Items have no keys, so Compose tracks them by position. For three sections, the spacers
        // appear before sections 1 and 2 only.
        state.content.forEachIndexed { index, section ->
            // Spacers go only between sections.
            if (index > 0) item { Spacer(Modifier.padding(top = 18.dp)) }
            item { showSectionHeader(section.name, Modifier.padding(horizontal = 16.dp)) }
            section.items.forEach { entry ->
                item {
                    // clickable sits before padding, so the tap area spans the full width
                    // including the 16 dp padding.
                    Text(entry.name.asString(), Modifier.fillMaxWidth().clickable { sink.invoke(entry.action) }.padding(16.dp))
                }
            }
        }
        item { showVersion() }
        // Matches the top spacer so the version can scroll clear of the bottom inset.
        item { Spacer(Modifier.height(contentPadding.calculateBottomPadding())) }
    }
}
