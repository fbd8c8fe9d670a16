package app.config2

import app.logging.AppLog
import app.state.EventSink
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal fun onboardingCheck(viewModel: AppConfigViewModel): suspend (EventSink) -> Unit = { sink ->
    val onboardingPassed = viewModel.preferences.isOnboardingPassed()
    AppLog.log(2, "Onboarding passed: $onboardingPassed", "SplashViewModel")
    val deviceId = viewModel.preferences.getDeviceId()?.value
    if (deviceId != null) {
        // Set before any navigation event, so crash reports from that point on carry the device
        // id.
        FirebaseCrashlytics.getInstance().setCustomKey("device_id", deviceId)
    }
    if (onboardingPassed) {
        // Notifications are requested only for users past onboarding, and before the navigation to
        // home is sent.
        sink.invoke(RequestNotifications)
        sink.invoke(Navigate(HomeDestination))
    } else {
        sink.invoke(Navigate(OnboardingDestination))
    }
}
