/*
 * Offers to the producer scope through DialogStateHolder.offer: install status 11 yields an
 * InstallTask bound to the manager, and every other status yields a new DecodedFrame.
 */
package app.update3

import app.magnifier.DialogStateHolder
import com.google.android.play.core.install.zza
import kotlinx.coroutines.channels.ProducerScope
import app.ui.util.e_2
import w7.a_2

class UpdateStateListener(
    val scope: ProducerScope<*>,
    val appUpdateManager: e_2
) : a_2 {
    override fun a(installState: zza) {
        if (installState.a == 11) {
            DialogStateHolder.offer(scope, InstallTask(appUpdateManager))
        } else {
            DialogStateHolder.offer(scope, DecodedFrame())
        }
    }
}
