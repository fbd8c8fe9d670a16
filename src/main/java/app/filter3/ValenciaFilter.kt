/*
 * Defines the Valencia filter as a Profile singleton that pairs the valencia.frag shader with two
 * texture layers.
 */
package app.filter3

import app.profile.FilterTexture
import app.profile.Profile
import com.landetia.android.app.R
import java.util.UUID

object ValenciaFilter : Profile {

    override val uuid: UUID = UUID.fromString("e3c92c11-cf53-477f-b00e-5f248da65bbf")
    override val name: String = "Valencia"
    override val shaderPath: String = "shaders/filters/valencia.frag"

    /**
     * listOf keeps declaration order, so the Valencia map is always at index 0 and the gradient
     * map at index 1; swapping them changes which texture each position holds.
     */
    override val layers : List<FilterTexture> = listOf(
        // Valencia Map
        FilterTexture(
            id = "4cddc929-6802-45d1-a3ed-6a302148383d",
            drawable = R.drawable.valencia_map,
        ),
        // Valencia Gradient Map
        FilterTexture(
            id = "bba5f53a-f386-4433-aff1-89d1060f329d",
            drawable = R.drawable.valencia_gradient_map,
        ),
    )


}
