/*
 * Route holder for the reels media picker: label is the suffixed reels route, and mediaPickerRoute
 * adds template_id, time_frames and categoryName query placeholders.
 */
package app.reels2

import app.core3.Labeled
import app.core3.Route
import app.routing.withSuffix

object MediaPickerRouteObject : Labeled {
    private val routeDefinition = Route("reels").withSuffix(suffix = "media_picker")
    val mediaPickerRoute = withSuffix(
        suffix = "?template_id={template_id}&time_frames={time_frames}&categoryName={categoryName}"
    ).route
    override val label: String
        get() = routeDefinition.route
}
