/*
 * Defines the XProll filter as a Profile singleton that pairs the xproll.frag shader with two
 * texture layers.
 */
package app.filter3

import app.profile.FilterTexture
import app.profile.Profile
import com.landetia.android.app.R
import java.util.UUID

object XProllFilter : Profile {

    override val uuid: UUID = UUID.fromString("8fcf4803-5261-4cc6-ac38-2b52fc73e327")
    override val name: String = "XProll"
    override val shaderPath: String = "shaders/filters/xproll.frag"

    /**
     * The XPro map is at index 0 and the shared vignette at 1, the same layout as WaldenFilter
     * with a different first texture.
     */
    override val layers : List<FilterTexture> = listOf(
        // XPro Map
        FilterTexture(
            id = "774fe2ae-da6e-4e17-9318-b47b72a6abe9",
            drawable = R.drawable.xpro_map,
        ),
        // Vignette_Map
        FilterTexture(
            id = "3ad4d7aa-c402-466b-924a-de1438de0cc9",
            drawable = R.drawable.vignette_map,
        ),
    )

}
