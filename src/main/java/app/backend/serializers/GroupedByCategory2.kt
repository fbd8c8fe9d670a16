/*
 * Holds a StoryMusics parent that defaults to a fresh instance, and is serialized by
 * GroupedByCategorySerializer2.
 */
package app.backend.serializers

import kotlinx.serialization.Serializable

@Serializable(with = GroupedByCategorySerializer2::class)
class GroupedByCategory2(val parent: StoryMusics = StoryMusics()) {
    companion object
}
