/*
 * Handles each event from LoadStateJob: a BackClick.INSTANCE event pops the navigator's back
 * stack.
 */
package app.flow13

import app.dradelix.BackClick
import androidx.navigation.NavHostController

internal class ReadyStateJob(
    private val navigator: NavHostController
) {
    fun run(event: BackClick) {
        when (event) {
            BackClick.INSTANCE -> navigator.popBackStack()
        }
    }
}
