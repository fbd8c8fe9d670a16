package app.ui

/**
 * The home banner's call to action: sent 300 ms after loading starts (BannerDelayCoroutine), it
 * moves an empty banner state to loading.
 */
data object CTA : IntroUpdate()
