/*
 * Defines the Brannan filter as a Profile singleton that pairs the brannan.frag shader with five
 * texture layers.
 */
package app.filter3

import app.profile.FilterTexture
import app.profile.Profile
import com.landetia.android.app.R
import java.util.UUID

object BrannanFilter : Profile {

    override val uuid: UUID = UUID.fromString("6f783e8f-10b8-4bb3-a5f4-ff8925b8f8a4")
    override val name: String = "Brannan"
    override val shaderPath: String = "shaders/filters/brannan.frag"

    /**
     * Declaration order is kept by listOf, giving process at index 0, blowout at 1, contrast at 2,
     * luma at 3 and screen at 4. Reordering these entries changes which texture sits at each index
     * for anything that reads layers by position.
     */
    override val layers : List<FilterTexture> = listOf(
        // Brannan Process
        FilterTexture(
            id = "4ef698e5-284b-4e37-a7d3-d455fff2474d",
            drawable = R.drawable.brannan_process,
        ),
        // Brannan Blowout
        FilterTexture(
            id = "01293ff2-decc-49d1-868b-3b00870f36cc",
            drawable = R.drawable.brannan_blowout,
        ),
        // Brannan Contrast
        FilterTexture(
            id = "04fe70c1-697b-44ef-ae9a-141f494f55a8",
            drawable = R.drawable.brannan_contrast,
        ),
        // Brannan Luma
        FilterTexture(
            id = "1917810c-b750-48e6-a2d2-6ae84558f2ae",
            drawable = R.drawable.brannan_luma,
        ),
        // Brannan Screen
        FilterTexture(
            id = "bf278124-ee06-4a20-aad2-7ac5fd47b512",
            drawable = R.drawable.brannan_screen,
        ),
    )


}
