/*
 * Defines the Walden filter as a Profile singleton that pairs the walden.frag shader with two
 * texture layers.
 */
package app.filter3

import app.profile.FilterTexture
import app.profile.Profile
import com.landetia.android.app.R
import java.util.UUID

object WaldenFilter : Profile {

    override val uuid: UUID = UUID.fromString("5d6b9ae3-3a85-4f80-a260-f45ec3510987")
    override val name: String = "Walden"
    override val shaderPath: String = "shaders/filters/walden.frag"

    /**
     * The Walden map is at index 0 and the vignette at 1. The vignette entry has the same id and
     * drawable as in SutroFilter and XProllFilter.
     */
    override val layers : List<FilterTexture> = listOf(
        // Walden Map
        FilterTexture(
            id = "6bd2ea55-76de-4454-b242-8c8ce7e4fbf9",
            drawable = R.drawable.walden_map
        ),
        // Vignette_Map
        FilterTexture(
            id = "3ad4d7aa-c402-466b-924a-de1438de0cc9",
            drawable = R.drawable.vignette_map
        ),
    )

}
