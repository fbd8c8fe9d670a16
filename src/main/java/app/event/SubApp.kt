/*
 * Bundles a WorldBuilder and a FixedLoopPolicy into one value with field-wise equality.
 */
package app.event

import app.core.WorldBuilder
import app.ui.paywall.FixedLoopPolicy

data class SubApp(val app: WorldBuilder, val runner: FixedLoopPolicy)
