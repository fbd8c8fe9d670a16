/*
 * Renders one row of a scene list in Compose by casting an element of the untyped shared list to
 * the type picked by the kind code and handing it to the matching item composable. Each branch
 * routes its row's click to the one callback. Category titles come from string resources matched
 * on the raw name, and unknown names are logged and shown as they are. The index must be in range
 * and the element must match the kind, or the lookup or cast throws.
 */
package app.music.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.log.Logger
import music.CategoryName
import app.music.Drill
import app.music.Play
import app.music.musicCategoryIcon
import app.music.ui.CategoryItem
import app.music.ui.DrillItem
import app.music.ui.PlayItem
import app.ui.clickableItem
import com.landetia.android.app.R

/**
 * Content of one lazy list item, chosen by [kind]: 0 shows a music category,
 * 1 a drill and any other value a play. [onItemClick] gets the category name,
 * the drill or the play of the item.
 */
class SceneListContent(
    private val items: List<*>,
    private val onItemClick: (Any?) -> Unit,
    private val kind: Int // 0=category, 1=drill, else=play
) {
    /** [scope] is the lazy item scope the item is drawn in. */
    @Composable
    operator fun invoke(scope: Any, index: Int) {
        when (kind) {
            0 -> {
                // If kind is 0 but the element is not a CategoryName, this cast throws a
                // ClassCastException; only the name string is used after this.
                val name = (items[index] as CategoryName).name
                // Matching is exact and case-sensitive, so "happy" falls to the else branch while
                // "Zen" resolves to the zen string for the current locale.
                val title = when (name) {
                    "Happy" -> stringResource(R.string.music_royalty_free_category_happy)
                    "Beautiful" -> stringResource(R.string.music_royalty_free_category_beautiful)
                    "Calm" -> stringResource(R.string.music_royalty_free_category_calm)
                    "Summer" -> stringResource(R.string.music_royalty_free_category_summer)
                    "Hopeful" -> stringResource(R.string.music_royalty_free_category_hopeful)
                    "Dreamy" -> stringResource(R.string.music_royalty_free_category_dreamy)
                    "Enthusiastic" -> stringResource(R.string.music_royalty_free_category_enthusiastic)
                    "Travel" -> stringResource(R.string.music_royalty_free_category_travel)
                    "Extreme" -> stringResource(R.string.music_royalty_free_category_extreme)
                    "Optimistic" -> stringResource(R.string.music_royalty_free_category_optimistic)
                    "Lofi" -> stringResource(R.string.music_royalty_free_category_lofi)
                    "Inspirational" -> stringResource(R.string.music_royalty_free_category_inspirational)
                    "Romantic" -> stringResource(R.string.music_royalty_free_category_romantic)
                    "Lounge" -> stringResource(R.string.music_royalty_free_category_lounge)
                    "Zen" -> stringResource(R.string.music_royalty_free_category_zen)
                    "Run" -> stringResource(R.string.music_royalty_free_category_run)
                    "Gentle" -> stringResource(R.string.music_royalty_free_category_gentle)
                    "Motivation" -> stringResource(R.string.music_royalty_free_category_motivation)
                    "Friends" -> stringResource(R.string.music_royalty_free_category_friends)
                    "Cardio" -> stringResource(R.string.music_royalty_free_category_cardio)
                    "Night" -> stringResource(R.string.music_royalty_free_category_night)
                    "Piano" -> stringResource(R.string.music_royalty_free_category_piano)
                    else -> {
                        // Unknown categories are logged and shown by their raw name
                        Logger.log(message = { "Missing translation for music category $name" })
                        // The untranslated name becomes the title, so the row still renders.
                        name
                    }
                }
                // The icon is chosen from the raw name, not the translated title, so it is the
                // same in every locale.
                val icon = painterResource(musicCategoryIcon(name))
                // Every category row passes true as the third argument, and a click reports the
                // raw name rather than the shown title.
                CategoryItem(title, icon, true, Modifier.clickable { onItemClick(name) })
            }
            1 -> {
                // As in the category branch, a non-Drill element at this index makes the cast
                // throw.
                val drill = items[index] as Drill
                // clickableItem is chained after the 20 by 10 dp padding.
                DrillItem(
                    drill,
                    Modifier
                        .padding(horizontal = 20.dp, vertical = 10.dp)
                        .clickableItem(true) { onItemClick(drill) }
                )
            }
            else -> {
                // Any kind other than 0 or 1, negatives included, lands here, so a wrong kind code
                // shows up as a failed cast.
                val play = items[index] as Play
                // The value PlayItem passes to its click lambda is forwarded unchanged, instead of
                // the captured play.
                PlayItem(play) { onItemClick(it) }
            }
        }
    }
}
