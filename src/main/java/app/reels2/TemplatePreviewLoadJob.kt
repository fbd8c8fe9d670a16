/*
 * Reads template_id and time_frames from the back stack entry's arguments. If either is missing,
 * it reports MissingArguments to the gallery view model. Otherwise it starts a multi-picker with
 * one slot per time frame. It then collects the view model's flow with SwitchingFlowCollector,
 * which gets the navigator, the id and the entry.
 */
package app.reels2

import app.gallery.DurationList
import app.gallery.GalleryViewModel
import app.gallery.MissingArguments
import app.gallery.MultiPicker
import java.net.URLDecoder
import java.util.UUID
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import util.ListUtils
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry

internal suspend fun loadTemplatePreview(
    savedStateHandle: NavBackStackEntry,
    repository: GalleryViewModel,
    navigator: NavHostController
) {
    // Only an absent argument gives null here; malformed text makes UUID.fromString throw instead.
    val id = savedStateHandle.arguments
        ?.getString("template_id")
        ?.let(UUID::fromString)

    // The argument is a URL-encoded JSON array of longs, e.g. "%5B1000%2C2000%5D" decodes to
    // [1000, 2000]; invalid JSON throws rather than giving null.
    val timeFrames = savedStateHandle.arguments
        ?.getString("time_frames")
        ?.let { Json.decodeFromString(ListSerializer(Long.serializer()), URLDecoder.decode(it, "utf-8")) }

    when {
        id == null || timeFrames == null -> repository.sink(MissingArguments)

        else -> {
            repository.sink(
                MultiPicker(
                    slots = DurationList(
                        durations = ListUtils.immutable(
                            items = timeFrames
                        )
                    )
                )
            )

            // collect suspends here until the flow completes or the caller is cancelled.
            repository.flow.collect(
                collector = SwitchingFlowCollector(navigator, id, savedStateHandle, 0)
            )
        }
    }
}
