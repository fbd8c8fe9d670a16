/*
 * Lomo filter profile with its own shader path; it lists two textures, a colour map and a vignette
 * map, in that order.
 */
package app.filter3

import com.landetia.android.app.R
import app.profile.FilterTexture
import app.profile.Profile
import java.util.UUID

object LomoFilter: Profile {
    override val uuid = UUID.fromString("785a180e-4175-45ac-892e-c25eb971c07e")
    override val name = "Lomo"
    override val identifier = "shaders/filters/lomo.frag"
    override val items = listOf(
        FilterTexture("1bea0759-3fca-4fe3-9a03-5460409cb283", R.drawable.lomo_map),
        FilterTexture("3ad4d7aa-c402-466b-924a-de1438de0cc9", R.drawable.vignette_map)
    )
}
