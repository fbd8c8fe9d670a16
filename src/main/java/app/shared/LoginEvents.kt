package app.shared

import app.navigation.FailureRoute
import app.navigation.NoInternetRoute

// The sign-in screens' "try again" results, read by the choose-method, check-e-mail and e-mail
// screens (ScreenComposable 4, 6, 7) from their entry: the failure and no-internet screens set them
// on the entry below them as they close (StartupAction 1, 2).

/** The failure screen's "try again". */
object PrimaryLoginEvents {
    val events = FailureRoute.RESULT_KEY
}

/** The no-internet screen's "try again". */
object SecondaryLoginEvents {
    val events = NoInternetRoute.RESULT_KEY
}
