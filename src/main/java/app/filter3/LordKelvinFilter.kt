/*
 * LordKelvin filter profile: a fixed UUID, display name, its shader asset path and one map texture
 * loaded from a drawable.
 */
package app.filter3

import com.landetia.android.app.R
import app.profile.FilterTexture
import app.profile.Profile
import java.util.UUID

object LordKelvinFilter: Profile {
    override val uuid = UUID.fromString("3db984c5-d136-4ec1-be07-57d08a19b571")
    override val name = "LordKelvin"
    override val identifier = "shaders/filters/lordkelvin.frag"
    override val items = listOf(FilterTexture("134824d6-da46-43a1-a0f6-007e9c968565", R.drawable.kelvin_map))
}
