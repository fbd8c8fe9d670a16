/*
 * Defines the DARK_1 filter as a Profile singleton that runs the shared lut.frag shader with one
 * 512x512 lookup-table texture.
 */
package app.filter3

import app.profile.FilterTexture
import app.profile.Profile
import com.landetia.android.app.R
import java.util.UUID

object Dark1Filter : Profile {

    override val uuid: UUID = UUID.fromString("01de8d08-af30-4874-b1e7-6250bebab4b4")
    override val name: String = "DARK_1"
    override val shaderPath: String = "shaders/filters/lut.frag"

    /**
     * There is only one layer, so this table is index 0.
     */
    override val layers : List<FilterTexture> = listOf(
        // DARK_1 LUT
        FilterTexture(
            id = "f4ff38f6-2cb9-4c9e-9107-5ed99e981592",
            drawable = R.drawable.dark_1_lut_512x512,
        ),
    )


}
