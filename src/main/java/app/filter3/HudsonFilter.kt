/*
 * Declares the Hudson filter profile, which pairs its fragment shader with three textures.
 * renderFilters binds them in list order, so the background is u_resource_0 on slot 1 and the map
 * is u_resource_2 on slot 3.
 */
package app.filter3

import com.landetia.android.app.R
import java.util.UUID
import app.profile.FilterTexture
import app.profile.Profile

object HudsonFilter : Profile {
    override val uuid: UUID = UUID.fromString("94c9da17-a669-452e-b7d4-bf45d83c08cf")
    override val name = "Hudson"
    override val identifier = "shaders/filters/hudson.frag"
    override val items = listOf(
        FilterTexture("fcece9e4-dc51-40f9-96f4-0ceb893dc147", R.drawable.hudson_background),
        FilterTexture("ec8f4c13-ee0f-4243-9eae-bc13941469d7", R.drawable.overlay_map),
        FilterTexture("fa333cd7-cc0d-414c-9c61-955ceb4ee78f", R.drawable.hudson_map)
    )
}
