package app.flow13

import app.dradelix.BackClick
import w3.I_2

internal class ReadyStateJob(
    private val navigator: I_2
) {
    fun run(event: BackClick) {
        // BackClick is the only case, so any new Event value needs a branch here.
        when (event) {
            BackClick.INSTANCE -> navigator.popBackStack()
        }
    }
}
