/*
 * Event carrying a chosen gradient; toString labels it GradientSelected.
 */
package app.fontselector.ui

import app.datatypes.Gradient

data class GradientChosen(val gradient: Gradient) : GradientChoice {
    override fun toString(): String = "GradientSelected(gradient=$gradient)"
}
