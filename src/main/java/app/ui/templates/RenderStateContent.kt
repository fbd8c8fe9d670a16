package app.ui.templates

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.SelectReel
import app.ui.SelectTemplate
import app.ui.TemplatesState
import coil.compose.AsyncImage

/**
 * The templates tab's page (ScreenContentFactory.primaryContent): once the
 * templates are loaded, each category's name over a row of its cards (a card's preview and name); a
 * tapped story card sends SelectTemplate, a tapped reel card SelectReel with its category's name, to
 * the state's sink. Before that (the loading and banner states) the page is empty.
 */
@Composable
fun RenderStateContent(state: Any?, modifier: Modifier, contentPadding: PaddingValues) {
    LazyColumn(modifier.fillMaxSize(), contentPadding = contentPadding) {
        if (state !is TemplatesState) return@LazyColumn
        for ((category, cards) in state.templates) {
            item { Text(category.name, Modifier.padding(16.dp), fontSize = 18.sp, fontWeight = FontWeight.SemiBold) }
            item {
                LazyRow(contentPadding = PaddingValues(horizontal = 12.dp)) {
                    items(cards.filterIsInstance<TemplateListItem>()) { card ->
                        when (card) {
                            is StoryTemplateItem -> TemplateCard(card.preview, card.template.name) { state.eventSink.invoke(SelectTemplate(card.template)) }
                            is ReelTemplateItem -> TemplateCard(card.content.preview, card.content.template.name) {
                                state.eventSink.invoke(SelectReel(card.content.template, category.name))
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun TemplateCard(preview: String, name: String, onClick: () -> Unit) {
    Column(Modifier.padding(4.dp).clickable(onClick = onClick)) {
        AsyncImage(preview, name, Modifier.size(120.dp, 200.dp))
        Spacer(Modifier.height(4.dp))
        Text(name, fontSize = 12.sp)
    }
}
