/*
 * Defines the B&W_1 filter as a Profile singleton that points at the shared lut.frag shader and
 * supplies one 512x512 lookup-table texture.
 */
package app.filter3

import app.profile.FilterTexture
import app.profile.Profile
import com.landetia.android.app.R
import java.util.UUID

object BlackAndWhiteFilter : Profile {

    override val uuid: UUID = UUID.fromString("01de8d08-af30-4874-b1e7-6250bebab4b4")
    override val name: String = "B&W_1"
    override val shaderPath: String = "shaders/filters/lut.frag"

    /**
     * There is a single layer, so the table is always at index 0.
     */
    override val layers : List<FilterTexture> = listOf(
        // B&W_1 LUT
        FilterTexture(
            id = "247b073a-c6e4-4d58-a62e-0e44f854c260",
            drawable = R.drawable.black_and_white_1_lut_512x512,
        ),
    )


}
