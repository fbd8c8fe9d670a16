/*
 * Function on Pattern2 values that returns its argument unchanged.
 */
package app.templates

import app.media13.Pattern2

private object IdentityFunction : (Pattern2) -> Pattern2 {
    override fun invoke(pattern1: Pattern2): Pattern2 = pattern1
}
