package app.ui3

import T.e0_2
import app.color.HsvColor
import app.editor5.PanelEvent
import app.editor5.StoriesMakerComposables
import app.feed.paging.SelectCategory
import menu.MenuItemClicked
import app.reel.model.Reel
import music.CategoryName
import projects.DeleteProjectAction
import projects.OpenProject
import projects.ProjectItem
import app.reel.sink.Sink
import app.support.AppUtils

// EventDispatchLambda's kinds not built yet, verbatim (README): the projects' open and delete (projects.*), the
// colours, the categories and the panel's menu (menu.MenuItemClicked) wait on classes held nowhere. Listed in
// build/left-out.txt; EventDispatchLambda.kt keeps kind 0.
class EventDispatchLambda(private val state: e0_2<*>, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?) {
        when (kind) {
            1 -> (state.value as Sink).invoke(OpenProject(ProjectItem(input as Reel)))
            2 -> (state.value as Sink).invoke(DeleteProjectAction(ProjectItem(input as Reel)))
            3 -> (state as e0_2<HsvColor>).value = HsvColor(AppUtils.toHsv((input as androidx.compose.ui.graphics.Color).value.toLong()))
            // Kinds 3 and 4 do the same thing.
            4 -> (state as e0_2<HsvColor>).value = HsvColor(AppUtils.toHsv((input as androidx.compose.ui.graphics.Color).value.toLong()))
            5 -> (state.value as Sink).invoke(SelectCategory((input as CategoryName).name))
            else -> {
                val item = input as MenuItemClicked
                StoriesMakerComposables.DefaultFlags
                (state.value as (Any?) -> Unit).invoke(PanelEvent(item))
            }
        }
    }
}
