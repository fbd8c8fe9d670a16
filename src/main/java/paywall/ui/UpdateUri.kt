package paywall.ui

/**
 * Value type wrapping a URI string; data-class equality compares only uri.
 */
data class UpdateUri(val uri: String) : IntroEvent
