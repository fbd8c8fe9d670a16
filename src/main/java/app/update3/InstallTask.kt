/*
 * A BannerFactory subtype holding the given e_2 update manager.
 */
package app.update3

import app.ui.util.e_2

class InstallTask(
    val appUpdateManager: e_2
) : BannerFactory()
