/*
 * Builds the ordered locator list for a logger. A ComposeViewTargetLocator goes first, but only
 * when both C_2.J calls on the given class names return true. The native ViewTargetLocator is
 * always appended last as the fallback.
 */
package analytics.locator

import analytics.logging.Logger
import com.google.android.gms.internal.play_billing.C_2

internal object LocatorListFactory : (Logger) -> List<ViewFactory> {
  override fun invoke(logger: Logger): List<ViewFactory> {
    val locatorList: MutableList<ViewFactory> = mutableListOf()

    if (C_2.J("androidx.compose.ui.node.Owner", null) &&
      C_2.J("com.amplitude.android.internal.locators.ComposeViewTargetLocator", null)
    ) {
      locatorList.add(
        ComposeViewTargetLocator(logger),
      )
    }
    locatorList.add(ViewTargetLocator())

    return locatorList
  }
}
