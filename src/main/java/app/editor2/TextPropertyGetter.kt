/*
 * Exposes property references as function values: one reads a TextParameters' opacity, the other
 * reads a TextMedia's parameters.
 */
package app.editor2

import app.datatypes.TextParameters
import app.media13.TextMedia

data object TextPropertyGetter {
    val textParametersGetter: (TextParameters) -> Float = TextParameters::opacity
    val textGetter: (TextMedia) -> TextParameters = TextMedia::parameters
}
