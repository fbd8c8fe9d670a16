/*
 * Nashville filter profile: a fixed UUID, display name, its own shader asset path and one map
 * texture from a drawable.
 */
package app.filter3

import com.landetia.android.app.R
import app.profile.FilterTexture
import app.profile.Profile
import java.util.UUID

object NashvilleFilter: Profile {
    override val uuid = UUID.fromString("bd17779f-1812-413b-9d69-bbae2104c8cd")
    override val name = "Nashville"
    override val identifier = "shaders/filters/nashville.frag"
    override val items = listOf(FilterTexture("bda2be08-5cf5-4f55-a72a-0df8b00c1df0", R.drawable.nashville_map))
}
