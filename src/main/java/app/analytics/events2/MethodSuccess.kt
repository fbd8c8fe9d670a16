/*
 * Analytics event for a successful share method in a screen context, printed as Success(...).
 */
package app.analytics.events2

data class MethodSuccess(val context: ScreenContext, val method: ShareMethod) : AnalyticsEvent {
    override fun toString(): String = "Success(context=$context, method=$method)"
}
