/*
 * Declares the FILM_1 profile, which uses the shared LUT fragment shader with one texture.
 * renderFilters binds that texture as u_resource_0 on slot 1.
 */
package app.filter3

import com.landetia.android.app.R
import java.util.UUID
import app.profile.FilterTexture
import app.profile.Profile

object Film1Filter : Profile {
    override val uuid: UUID = UUID.fromString("01de8d08-af30-4874-b1e7-6250bebab4b4")
    override val name = "FILM_1"
    override val identifier = "shaders/filters/lut.frag"
    override val items = listOf(
        FilterTexture(
            id = "c40422db-e3e1-449a-99be-f45f8acd2540",
            drawable = R.drawable.film_1_lut_512x512
        )
    )
}
