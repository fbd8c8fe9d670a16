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
// build/left-out.txt; EventDispatchLambda.kt keeps kind 0 (session 49: and 3-5, the colours and the categories,
// moved back: `AppUtils.toHsv` is support's `Color.toHsv`).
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
