/*
 * Defines the DARK_2 filter as a Profile singleton that runs the shared lut.frag shader with one
 * 512x512 lookup-table texture.
 */
package app.filter3

import app.profile.FilterTexture
import app.profile.Profile
import com.landetia.android.app.R
import java.util.UUID

object Dark2Filter : Profile {

    override val uuid: UUID = UUID.fromString("01de8d08-af30-4874-b1e7-6250bebab4b4")
    override val name: String = "DARK_2"
    override val shaderPath: String = "shaders/filters/lut.frag"

    /**
     * This one-entry list differs from the other lut.frag filters only in its id and drawable.
     */
    override val layers : List<FilterTexture> = listOf(
        // DARK_2 LUT
        FilterTexture(
            id = "c787c948-38be-4687-81e8-888bc10b5307",
            drawable = R.drawable.dark_2_lut_512x512,
        ),
    )


}
