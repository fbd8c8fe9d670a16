/*
 * Intro navigation option; key and label both yield "removeBgintro".
 */
package app.photo

import app.core3.Option

object RemoveBgIntroRoute : Option {
    override val key: String
        get() = "removeBgintro"
    override val label: String= "removeBgintro"
}
