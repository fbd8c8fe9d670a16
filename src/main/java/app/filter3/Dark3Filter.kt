/*
 * Defines the DARK_3 filter as a Profile singleton that runs the shared lut.frag shader with one
 * 512x512 lookup-table texture.
 */
package app.filter3

import app.profile.FilterTexture
import app.profile.Profile
import com.landetia.android.app.R
import java.util.UUID

object Dark3Filter : Profile {

    override val uuid: UUID = UUID.fromString("01de8d08-af30-4874-b1e7-6250bebab4b4")
    override val name: String = "DARK_3"
    override val shaderPath: String = "shaders/filters/lut.frag"

    /**
     * There is only one layer, so this table is index 0.
     */
    override val layers : List<FilterTexture> = listOf(
        // DARK_3 LUT
        FilterTexture(
            id = "5d0e421c-3c83-4ed2-b51c-e766bb48054c",
            drawable = R.drawable.dark_3_lut_512x512,
        ),
    )


}
