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

// EventDispatchLambda's kinds that are not built (README): the projects' open and delete (projects.*) and the
// panel's menu (menu.MenuItemClicked) wait on classes no file defines. EventDispatchLambda.kt keeps kinds 0 and
// 3-5.
class EventDispatchLambda(private val state: e0_2<*>, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?) {
        when (kind) {
            1 -> (state.value as Sink).invoke(OpenProject(ProjectItem(input as Reel)))
            2 -> (state.value as Sink).invoke(DeleteProjectAction(ProjectItem(input as Reel)))
            else -> {
                val item = input as MenuItemClicked
                StoriesMakerComposables.DefaultFlags
                (state.value as (Any?) -> Unit).invoke(PanelEvent(item))
            }
        }
    }
}
