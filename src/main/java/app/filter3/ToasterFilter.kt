/*
 * Defines the Toaster filter as a Profile singleton that pairs the toaster.frag shader with five
 * texture layers, none of which appear in the other filters here.
 */
package app.filter3

import app.profile.FilterTexture
import app.profile.Profile
import com.landetia.android.app.R
import java.util.UUID

object ToasterFilter : Profile {

    override val uuid: UUID = UUID.fromString("b185df7e-2709-48b9-9573-f2c88b3cebfe")
    override val name: String = "Toaster"
    override val shaderPath: String = "shaders/filters/toaster.frag"

    /**
     * The order is metal at 0, soft light at 1, curves at 2, overlay map at 3 and color shift at
     * 4. The overlay entry uses the warm overlay drawable rather than the generic overlay_map used
     * by Amaro, Rise and Sierra.
     */
    override val layers : List<FilterTexture> = listOf(
        // Toaster_Metal
        FilterTexture(
            id = "29ef3de3-e7b6-4a6d-bda6-62ea10f9d783",
            drawable = R.drawable.toaster_metal,
        ),
        // Toaster_Soft_Light
        FilterTexture(
            id = "d465daad-8160-401d-a38d-a2db747a5975",
            drawable = R.drawable.toaster_soft_light,
        ),
        // Toaster Curves
        FilterTexture(
            id = "54a96ad0-4e68-4850-813c-c166f12088cd",
            drawable = R.drawable.toaster_curves,
        ),
        // Toaster Overlay Map
        FilterTexture(
            id = "a3855647-4b0f-46f3-b1dc-1ad599f369b4",
            drawable = R.drawable.toaster_overlay_map_warm,
        ),
        // Toaster Color Shift
        FilterTexture(
            id = "6f40ad35-3122-4d3e-ba1d-4fb5f96bf46e",
            drawable = R.drawable.toaster_color_shift,
        ),
    )


}
