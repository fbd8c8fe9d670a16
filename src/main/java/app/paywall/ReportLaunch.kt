package app.paywall

/**
 * Sink event carrying a list of package offers.
 */
data class ReportLaunch(
    val offers: List<PackageInfo>,
) : PaywallSink
