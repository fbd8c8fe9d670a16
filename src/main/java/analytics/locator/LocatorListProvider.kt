/*
 * Supplies LocatorListFactory as the function that builds locator lists from a logger.
 */
package analytics.locator

import analytics.logging.Logger

internal object LocatorListProvider : () -> (Logger) -> List<ViewFactory> {
  override fun invoke(): (Logger) -> List<ViewFactory> = LocatorListFactory
}
