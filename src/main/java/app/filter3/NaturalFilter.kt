/*
 * Defines the NATURAL_2 filter as a Profile singleton that runs the shared lut.frag shader with
 * one 512x512 lookup-table texture.
 */
package app.filter3

import app.profile.FilterTexture
import app.profile.Profile
import com.landetia.android.app.R
import java.util.UUID

object NaturalFilter : Profile {

    override val uuid: UUID = UUID.fromString("01de8d08-af30-4874-b1e7-6250bebab4b4")
    override val name: String = "NATURAL_2"

    override val shaderPath: String = "shaders/filters/lut.frag"

    /**
     * The drawable here is the only thing that makes this filter's look differ from the other
     * lut.frag filters.
     */
    override val layers : List<FilterTexture> = listOf(
        // Natural 2 LUT
        FilterTexture(
            id = "3b0aff2a-2f75-47bb-8624-8eb43b8aaa44",
            drawable = R.drawable.natural_2_lut_512x512,
        ),
    )


}
