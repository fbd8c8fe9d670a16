/*
 * Route holder for the reels template preview: label is the suffixed reels route, and
 * templatePreviewRoute adds templates, selected_index and categoryName query placeholders.
 */
package app.reels2

import app.core3.Labeled
import app.core3.Route
import app.routing.withSuffix

object TemplatePreviewRouteObject : Labeled {
    private val routeDefinition = Route("reels").withSuffix(suffix = "template_preview")
    val templatePreviewRoute = withSuffix(
        suffix = "?templates={templates}&selected_index={selected_index}&categoryName={categoryName}"
    ).route
    override val label: String
        get() = routeDefinition.route
}
