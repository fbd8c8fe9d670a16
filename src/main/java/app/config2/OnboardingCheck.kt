package app.config2

import app.logging.Logger2 as AppLog
import app.reel.sink.Sink
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal fun onboardingCheck(viewModel: AppConfigViewModel): suspend (Sink) -> Unit = { sink ->
    val onboardingPassed = viewModel.appConfigRepository.isOnboardingPassed()
    AppLog.log(2, "Onboarding passed: $onboardingPassed", "SplashViewModel")
    val deviceId = viewModel.appConfigRepository.getDeviceId()?.value
    if (deviceId != null) {
        // Set before any navigation event, so crash reports from that point on carry the device
        // id.
        FirebaseCrashlytics.getInstance().setCustomKey("device_id", deviceId)
    }
    if (onboardingPassed) {
        // Past onboarding the splash skips its animation (the reducer's one other event that no
        // file sends); sent before the navigation to home.
        sink.invoke(BannerFactory)
        sink.invoke(Navigate(HomeDestination))
    } else {
        sink.invoke(Navigate(OnboardingDestination))
    }
}
