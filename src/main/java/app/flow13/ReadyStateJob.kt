package app.flow13

import app.dradelix.Event
import w3.I_2

internal class ReadyStateJob(
    private val navigator: I_2
) {
    fun run(event: Event) {
        // BackClick is the only case, so any new Event value needs a branch here.
        when (event) {
            Event.BackClick -> navigator.q()
        }
    }
}
