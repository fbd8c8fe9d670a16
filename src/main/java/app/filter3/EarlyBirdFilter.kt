/*
 * Declares the EarlyBird filter profile, which pairs a fragment shader asset with five textures.
 * renderFilters decodes and binds these textures.
 */
package app.filter3

import com.landetia.android.app.R
import java.util.UUID
import app.profile.FilterTexture
import app.profile.Profile

object EarlyBirdFilter : Profile {
    override val uuid: UUID = UUID.fromString("8ee26bd6-7676-4d11-ba6f-9d72faccbb92")
    override val name = "EarlyBird"
    override val identifier = "shaders/filters/early_bird.frag"
    /**
     * The order of this list matters: renderFilters binds texture i to slot i+1 as uniform
     * u_resource_i. So the curves texture becomes u_resource_0 on slot 1, and the last map becomes
     * u_resource_4 on slot 5.
     */
    override val items = listOf(
        FilterTexture("e9c512a3-47a6-4375-a378-881861dc01bb", R.drawable.earlybird_curves),
        FilterTexture("12013aa8-5356-4e40-b260-f6eb5da148bb", R.drawable.earlybird_overlay_map),
        FilterTexture("3ad4d7aa-c402-466b-924a-de1438de0cc9", R.drawable.vignette_map),
        FilterTexture("3f767456-1ec5-4a02-bbb5-a2fdf7ac9183", R.drawable.earlybird_blowout),
        FilterTexture("2890490c-4178-4e17-8161-5f992046e7ae", R.drawable.earlybird_map)
    )
}
