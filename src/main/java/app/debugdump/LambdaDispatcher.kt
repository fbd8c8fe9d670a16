package app.debugdump

import app.login.LoginState
import app.navigation.AnalyticsContext as LoginOrigin
import app.palette.ClockProvider
import app.reel.sink.Sink
import app.richtext.FontInfo

/**
 * Each instance runs only the branch chosen by lambdaId. The argument is cast to the type that
 * branch expects, so a wrong argument type throws ClassCastException. Built here: the sign-in
 * choice screen's first state (14, ChooseLoginViewModel) and the font paths' filter (15,
 * FontRegistration). The merged class's
 * other ids stand in LambdaDispatcherRoles.kt, which is not built (README).
 */
class LambdaDispatcher(
	val lambdaId: Int,
) : (Any) -> Any? {
	override fun invoke(it: Any): Any? {
		when (lambdaId) {
			14 -> {
				val sink = it as Sink
				return LoginState(ClockProvider.EMPTY, LoginOrigin.OnBoarding, sink)
			}

			15 -> {
				val font = it as FontInfo
				return font.path != null
			}

			// The kinds not built yet (LambdaDispatcherRoles.kt).
			else -> throw NoWhenBranchMatchedException()
		}
	}
}
