/*
 * Defines the Amaro filter as a Profile singleton: it pairs the amaro.frag shader path with three
 * texture layers, and all of its values are fixed when the object is first loaded.
 */
package app.filter3

import app.profile.FilterTexture
import app.profile.Profile
import com.landetia.android.app.R
import java.util.UUID

object AmaroFilter : Profile {

    override val uuid: UUID = UUID.fromString("0d267e16-9078-4fdc-aa7a-5034f9f409de")
    override val name: String = "Amaro"
    override val shaderPath: String = "shaders/filters/amaro.frag"

    /**
     * listOf keeps declaration order, so the blackboard sits at index 0, the overlay map at 1 and
     * the Amaro map at 2; the first two entries repeat the ids and drawables used in RiseFilter.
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
        // Amaro Map
        FilterTexture(
            id = "e6f6c37b-1760-4802-9672-5370c21e985b",
            drawable = R.drawable.amaro_map,
        ),
    )


}
