/*
 * NATURAL_1 filter profile using the shared LUT shader; the 512x512 lookup-table drawable in items
 * decides its colour result.
 */
package app.filter3

import com.landetia.android.app.R
import app.profile.FilterTexture
import app.profile.Profile
import java.util.UUID

object Natural1Filter: Profile {
    override val uuid = UUID.fromString("01de8d08-af30-4874-b1e7-6250bebab4b4")
    override val name = "NATURAL_1"
    override val identifier = "shaders/filters/lut.frag"
    override val items = listOf(FilterTexture("2a01f835-6d55-4aa4-85c2-12d22efa39e5", R.drawable.natural_1_lut_512x512))
}
