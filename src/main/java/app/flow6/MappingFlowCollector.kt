/*
 * Wraps a downstream FlowCollector and filters or transforms every emitted value according to an
 * integer mode fixed at construction. Modes that read the value cast it to the type they expect,
 * so a wrong type throws ClassCastException before anything is forwarded. Modes 2, 5 and 7 ignore
 * the value and emit a constant, and any other unlisted mode throws NoWhenBranchMatchedException.
 */
package app.flow6

import app.authflow.LoginResult
import app.reel.sink.Updated
import app.social.SocialProvider
import app.social.User
import com.landetia.android.app.templates.proto.TemplatesLoadInfo
import kotlinx.coroutines.flow.FlowCollector
import options.ItemList

class MappingFlowCollector(
    val downstream: FlowCollector<Any?>,
    val mode: Int,
) : FlowCollector<Any?> {
    /**
     * Forwards at most one value per call, and modes 1, 6 and 8 can forward nothing.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            1 -> {
                if (value as Boolean) {
                    downstream.emit(value)
                }
            }

            2 -> {
                downstream.emit(Unit)
            }

            3 -> {
                // For example, 3 maps to true and 0 or -2 to false, and toInt truncates fractions,
                // so 0.5 gives false.
                val count = (value as Number).toInt()
                downstream.emit(count > 0)
            }

            5 -> {
                downstream.emit(null)
            }

            6 -> {
                val user = value as User
                if (user.source == SocialProvider.Facebook) {
                    downstream.emit(user)
                }
            }

            7 -> {
                downstream.emit(LoginResult.WasSignedIn)
            }

            8 -> {
                val approved = value as Boolean
                if (approved) {
                    downstream.emit(value)
                }
            }

            9 -> {
                val userIsLogged = (value as ItemList<*>).isNotEmpty()
                downstream.emit(userIsLogged)
            }

            // Modes 11 and 12 both forward only the templateInfoList of the load info.
            11 -> {
                val update = (value as TemplatesLoadInfo).templateInfoList
                downstream.emit(update)
            }

            12 -> {
                val update = (value as TemplatesLoadInfo).templateInfoList
                downstream.emit(update)
            }

            13 -> {
                val shouldAnimLoading = (value as Updated).state
                downstream.emit(shouldAnimLoading)
            }

            // The modes not built yet (MappingFlowCollectorRoles.kt).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
