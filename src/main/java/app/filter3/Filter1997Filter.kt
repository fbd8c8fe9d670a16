/*
 * Declares the Filter1997 profile, which has its own fragment shader and one texture.
 * renderFilters binds that texture as u_resource_0 on slot 1.
 */
package app.filter3

import com.landetia.android.app.R
import java.util.UUID
import app.profile.FilterTexture
import app.profile.Profile

object Filter1997Filter : Profile {
    override val uuid: UUID = UUID.fromString("6c2ae883-97a8-46cf-9686-165de1d29dc4")
    override val name = "Filter1997"
    override val identifier = "shaders/filters/filter_1997.frag"
    override val items = listOf(
        FilterTexture("f2f7c57a-0a3c-45a1-bfcb-ffde2c939551", R.drawable.nmap)
    )
}
