/*
 * Defines the Sierra filter as a Profile singleton that pairs the sierra.frag shader with three
 * texture layers.
 */
package app.filter3

import app.profile.FilterTexture
import app.profile.Profile
import com.landetia.android.app.R
import java.util.UUID

object SierraFilter : Profile {

    override val uuid: UUID = UUID.fromString("206c3b6b-c05a-4160-b17c-bd9eb330e77f")
    override val name: String = "Sierra"
    override val shaderPath: String = "shaders/filters/sierra.frag"

    /**
     * The order is vignette at 0, overlay map at 1 and Sierra map at 2. The overlay entry reuses
     * the id and drawable from AmaroFilter and RiseFilter, but here it sits after a vignette
     * rather than the blackboard.
     */
    override val layers : List<FilterTexture> = listOf(
        // Sierra Vignette
        FilterTexture(
            id = "e9fd4cc1-8fbb-4daf-86cc-0bae87dfaa93",
            drawable = R.drawable.sierra_vignette,
        ),
        // Overlay_Map
        FilterTexture(
            id = "ec8f4c13-ee0f-4243-9eae-bc13941469d7",
            drawable = R.drawable.overlay_map,
        ),
        // Sierra_Map
        FilterTexture(
            id = "5406f1e9-3ddf-457c-95f8-9683f4c9a934",
            drawable = R.drawable.sierra_map,
        ),
    )


}
