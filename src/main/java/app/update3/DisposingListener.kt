package app.update3

import app.classid.DisposeAction
import com.google.android.play.core.install.zza
import w7.a_2

class DisposingListener(
    val listener: UpdateStateListener,
    val disposeAction: DisposeAction,
) : a_2 {
    override fun a(state: zza) {
        // The wrapped listener sees every status, including those that trigger disposal.
        listener.a(state)
        // Hands itself to the dispose action once one of these statuses is reached.
        when (state.a) {
            0, 6, 5, 11 -> disposeAction.invoke(this)
        }
    }
}
