/*
 * Declares the FILM_2 profile, which uses the same LUT fragment shader as FILM_1. Its single
 * texture is bound as u_resource_0 on slot 1.
 */
package app.filter3

import com.landetia.android.app.R
import java.util.UUID
import app.profile.FilterTexture
import app.profile.Profile

object Film2Filter : Profile {
    override val uuid: UUID = UUID.fromString("01de8d08-af30-4874-b1e7-6250bebab4b4")
    override val name = "FILM_2"
    override val identifier = "shaders/filters/lut.frag"
    override val items = listOf(
        FilterTexture(
            id = "3fff1d11-fed7-4a41-8eca-6276461710c8",
            drawable = R.drawable.film_2_lut_512x512
        )
    )
}
