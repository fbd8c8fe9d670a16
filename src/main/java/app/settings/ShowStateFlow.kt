package app.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.reel.sink.Sink
import com.landetia.android.app.R

/**
 * The profile tab's content (ScreenContentFactory.secondaryContent): the title, the signed-in
 * user, and each section's header and items; an item's click sends its action to [sink]. The
 * insets come as the list's first and last items, so the rows scroll through them.
 */
@Composable
fun showStateFlow(state: SettingsState, modifier: Modifier, sink: Sink, contentPadding: PaddingValues) {
    LazyColumn(modifier.fillMaxSize()) {
        item { Spacer(Modifier.height(contentPadding.calculateTopPadding())) }
        item { Text(stringResource(R.string.settings_title), Modifier.padding(16.dp), fontSize = 16.sp, fontWeight = FontWeight.Medium) }
        state.user?.let { user ->
            item { Text(user.username, Modifier.padding(horizontal = 16.dp), fontSize = 18.sp, fontWeight = FontWeight.SemiBold) }
            item { Text(user.email, Modifier.padding(horizontal = 16.dp), fontSize = 14.sp) }
        }
        state.content.forEach { section ->
            item { Text(section.name.asString(), Modifier.padding(16.dp), fontSize = 18.sp, fontWeight = FontWeight.SemiBold) }
            section.items.forEach { entry ->
                item {
                    Text(entry.name.asString(), Modifier.fillMaxWidth().clickable { sink.invoke(entry.action) }.padding(16.dp))
                }
            }
        }
        item { Spacer(Modifier.height(contentPadding.calculateBottomPadding())) }
    }
}
