// SettingsScreen's screen function, another version's. Not built (README): no file defines its sections flow, the
// user's data, onAccountCardClicked, an entry's Content() or its messages flow. SettingsScreen.kt keeps its
// pieces, which showStateFlow lays out as this version's compiled list (app.ui.DispatchingLambda kind 10).
package app.settings

import androidx.compose.foundation.BorderStroke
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
import labels.asString
import raw.Label
import theme.borderColor
import theme.iconColor
import app.ui4.LocalSystemUi
import app.ui4.rememberDialogController
import app.social.SocialProvider
import app.social.User

/**
 * Lays out one scrolling list: a top spacer, the version, the title and the account card, then a
 * header and its entries for each section, then a bottom spacer. Incoming messages are shown as
 * dialogs.
 */
@Composable
fun SettingsScreen(
    state: SettingsState,
    modifier: Modifier,
    messages: Flow<String>,
    contentPadding: PaddingValues
) {
    val ui = LocalSystemUi.current
    val dialogController = rememberDialogController()
    // Keyed on ui and messages, so a new flow or a new system UI restarts the collection, and
    // collection stops when the screen leaves composition. Each message is shown through the
    // dialog controller.
    LaunchedEffect(ui, messages) {
        messages.collect { message -> dialogController.show(message, ui) }
    }
    // A new sections list from the state flow recomposes the screen and rebuilds the section
    // items.
    val sections by state.sections.collectAsState()
    LazyColumn(
        modifier.fillMaxSize().clipToBounds()
    ) {
        // The top inset is a spacer item, not padding on the LazyColumn, so it scrolls away with
        // the content.
        item {
            Spacer(Modifier.height(contentPadding.calculateTopPadding()))
        }
        item {
            showVersion()
        }
        item {
            showSettingsTitle()
        }
        item {
            // A tap on the account card is forwarded to state.onAccountCardClicked, and the card
            // shows the user's current data.
            showAccountCard(Modifier.padding(horizontal = 16.dp), state.user.data) {
                state.onAccountCardClicked()
            }
        }
        // Each section adds one header item plus one item per entry. For example, sections with 3
        // and 2 entries add 7 items between the account card and the bottom spacer.
        sections.forEach { section ->
            item {
                showSectionHeader(section.name, Modifier.padding(horizontal = 16.dp))
            }
            section.items.forEach { entry ->
                item {
                    entry.Content()
                }
            }
        }
        // The bottom spacer lets the last entry scroll clear of the bottom inset.
        item {
            Spacer(Modifier.height(contentPadding.calculateBottomPadding()))
        }
    }
}
