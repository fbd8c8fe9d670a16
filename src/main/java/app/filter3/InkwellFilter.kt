/*
 * Inkwell filter profile: a fixed UUID, display name and fragment shader asset path, plus one
 * lookup texture drawn from a drawable.
 */
package app.filter3

import com.landetia.android.app.R
import app.profile.FilterTexture
import app.profile.Profile
import java.util.UUID

object InkwellFilter: Profile {
    override val uuid = UUID.fromString("58e0895b-7103-48b4-8c0f-0a98c2e73b07")
    override val name = "Inkwell"
    override val identifier = "shaders/filters/inkwell.frag"
    override val items = listOf(FilterTexture("6e0a6e5f-c7a9-4e61-b8f2-d1de0653eb86", R.drawable.inkwell_map))
}
