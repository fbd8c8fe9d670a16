/*
 * Declares the Hefe filter profile, which pairs its fragment shader with five textures.
 * renderFilters binds them in list order as u_resource_0 to u_resource_4 on slots 1 to 5.
 */
package app.filter3

import com.landetia.android.app.R
import java.util.UUID
import app.profile.FilterTexture
import app.profile.Profile

object HefeFilter : Profile {
    override val uuid: UUID = UUID.fromString("6739ad19-6275-4fae-be18-636de1c1cd5d")
    override val name = "Hefe"
    override val identifier = "shaders/filters/hefe.frag"
    /**
     * Reordering these entries changes which sampler each texture feeds. For example, edge_burn is
     * u_resource_0.
     */
    override val items = listOf(
        FilterTexture("7e3f2af2-ee46-4b89-ac72-2aa5cba4fbb5", R.drawable.edge_burn),
        FilterTexture("7d11ee9c-3ec9-41ff-b83d-8726508fc96b", R.drawable.hefe_map),
        FilterTexture("46762407-904d-4466-9304-e5a35677f7af", R.drawable.hefe_gradient_map),
        FilterTexture("eb59847c-d5bc-43c7-ad99-1d35a17f621b", R.drawable.hefe_soft_light),
        FilterTexture("45e9b805-5638-436e-9e66-59e3709b3db9", R.drawable.hefe_metal)
    )
}
