package app.photo

import android.net.Uri
import app.core3.Labeled
import app.core3.Pattern2
import app.core3.Route
import app.routing.argumentsOf
import app.routing.withArguments
import app.routing.withSuffix

object RemoveBgEditorRoute : Labeled {
    private const val ROUTE_NAME = RemoveBgRoute.ROUTE_NAME
    /**
     * Nested under RemoveBgRoute.ROUTE_NAME, so renaming that constant moves this route too.
     */
    private val editorRoute: Pattern2 = Route(ROUTE_NAME).withSuffix("editor")
    override val label: String = editorRoute.route

    /**
     * The pattern names the argument "photo_uri", which the editor's view model reads; routeForUri must fill that same name.
     */
    val routePattern: String = withArguments(argumentsOf { it.addPlaceholder("photo_uri") }).route

    fun routeForUri(uri: String): Route =
        Route(withArguments(argumentsOf { it.withValue("photo_uri", Uri.encode(uri)) }).route)
}
