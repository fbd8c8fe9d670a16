/*
 * Declares the FILM_3 profile, which also uses the shared LUT fragment shader. Only its texture
 * differs, and it is bound as u_resource_0 on slot 1.
 */
package app.filter3

import com.landetia.android.app.R
import java.util.UUID
import app.profile.FilterTexture
import app.profile.Profile

object Film3Filter : Profile {
    override val uuid: UUID = UUID.fromString("01de8d08-af30-4874-b1e7-6250bebab4b4")
    override val name = "FILM_3"
    override val identifier = "shaders/filters/lut.frag"
    override val items = listOf(
        FilterTexture(
            id = "dbc21a59-85e9-40ca-aafe-0fb87942ee90",
            drawable = R.drawable.film_3_lut_512x512
        )
    )
}
