/*
 * Defines the Rise filter as a Profile singleton that pairs the rise.frag shader with three
 * texture layers.
 */
package app.filter3

import app.profile.FilterTexture
import app.profile.Profile
import com.landetia.android.app.R
import java.util.UUID

object RiseFilter : Profile {

    override val uuid: UUID = UUID.fromString("b575ad00-17b7-4f74-a093-d9cae674db03")
    override val name: String = "Rise"
    override val shaderPath: String = "shaders/filters/rise.frag"

    /**
     * The order is blackboard at 0, overlay map at 1 and Rise map at 2. The first two entries
     * carry the same ids and drawables as AmaroFilter's, so only index 2 differs between the two
     * filters.
     */
    override val layers : List<FilterTexture> = listOf(
        // Blackboard
        FilterTexture(
            id = "8c6f4ad0-3d10-4962-9a4e-3289067f8d82",
            drawable = R.drawable.blackboard,
        ),
        // Overlay_Map
        FilterTexture(
            id = "ec8f4c13-ee0f-4243-9eae-bc13941469d7",
            drawable = R.drawable.overlay_map,
        ),
        // Rise_Map
        FilterTexture(
            id = "8a23dde7-7664-4d5b-9760-7e4503f6ddec",
            drawable = R.drawable.rise_map,
        ),
    )


}
