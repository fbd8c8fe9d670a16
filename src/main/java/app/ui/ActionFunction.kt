/*
 * Acts as one function object whose behavior is fixed by the selector given at construction. Each
 * branch casts the captured source and the call argument to the types it expects. Selector 0
 * returns the stored banner state, 1 maps a template to a stored Uri2, 2 and 3 throw, and any
 * other value binds the library music property to track content.
 */
package app.ui

import app.feed.paging.PreSelection
import app.reel.sink.Sink
import app.categories.Template
import app.datatypes.Uri2
import java.util.UUID
import options.PersistentMap
import app.feed.paging.StateLibraryOrLiftGetter
import app.feed.paging.StateLibraryOrLiftSetter
import app.feed.paging.TracksLoaded
import app.ui5.NoTracks
import app.ui5.TracksContent
import v4.PropertyBinding
import v4.StateScope
import v4.linkProperties

internal class ActionFunction(private val source: Any, private val selector: Int) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? {
        return when (selector) {
            // The templates tab's initial state (ReelsViewModel): the empty banner state itself.
            0 -> {
                // A non-Sink argument fails this cast before the source is returned.
                p1 as Sink
                source as EmptyBannerState
            }

            // Yields null when the template id has no entry or its value is null.
            1 -> {
                (source as PersistentMap<UUID, Uri2>)[(p1 as Template).id]?.value?.let { Uri2(it) }
            }

            // The kinds not built yet (ActionFunctionRoles.kt).
            2, 3 -> throw NoWhenBranchMatchedException()

            else -> {
                val scope = p1 as StateScope
                val state = source as PreSelection
                // An empty list binds NoTracks instead of an empty TracksContent.
                if ((state as TracksLoaded).tracks.isEmpty()) {
                    scope.linkProperties(PropertyBinding(StateLibraryOrLiftGetter.libraryMusicGetter, StateLibraryOrLiftSetter.libraryMusicSetter), NoTracks)
                } else {
                    scope.linkProperties(
                        PropertyBinding(StateLibraryOrLiftGetter.libraryMusicGetter, StateLibraryOrLiftSetter.libraryMusicSetter),
                        TracksContent(state.tracks),
                    )
                }
                Unit
            }
        }
    }
}
