/*
 * A BannerFactory subtype holding an e_2 manager and an a_2 value.
 */
package app.update3

import app.ui.util.a_2
import app.ui.util.e_2

class UpdateInfoTask(
    val appUpdateManager: e_2,
    val updateInfo: a_2
) : BannerFactory()
