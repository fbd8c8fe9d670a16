/*
 * Defines the Sutro filter as a Profile singleton that pairs the sutro.frag shader with five
 * texture layers.
 */
package app.filter3

import app.profile.FilterTexture
import app.profile.Profile
import com.landetia.android.app.R
import java.util.UUID

object SutroFilter : Profile {

    override val uuid: UUID = UUID.fromString("3cd6f292-0ef8-4370-86d9-10691da9f285")
    override val name: String = "Sutro"
    override val shaderPath: String = "shaders/filters/sutro.frag"

    /**
     * listOf keeps this order: vignette map 0, metal 1, soft light 2, edge burn 3, curves 4. The
     * vignette entry has the same id and drawable as in WaldenFilter and XProllFilter, so changing
     * that id here and not there splits one shared texture into two.
     */
    override val layers : List<FilterTexture> = listOf(
        // Vignette_Map
        FilterTexture(
            id = "3ad4d7aa-c402-466b-924a-de1438de0cc9",
            drawable = R.drawable.vignette_map,
        ),
        // Sutro Metal
        FilterTexture(

            id = "dee9846b-062c-4b13-a609-61a63122fbac",
            drawable = R.drawable.sutro_metal,

        ),
        // Soft Light
        FilterTexture(

            id = "562a71ba-3b4c-44ef-9294-8dddff29356f",
            drawable = R.drawable.soft_light,

        ),
        // Sutro Edge Burn
        FilterTexture(

            id = "5f22701b-7b3f-4c14-82f3-5cb97d0df01b",
            drawable = R.drawable.sutro_edge_burn,

        ),
        // Sutro Curves
        FilterTexture(

            id = "00b9dd17-da90-4377-af01-f336d68c83b9",
            drawable = R.drawable.sutro_curves,
        ),
    )


}
