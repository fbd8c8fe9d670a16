/*
 * Event carrying a gradient picked through a nonzero handler variant.
 */
package app.fontselector.ui

import app.datatypes.Gradient

data class GradientSelected(val gradient: Gradient) : GradientAction
