/*
 * Picker navigation option whose key and label are both "removeBgmedia_picker".
 */
package app.photo

import app.core3.Option

object MediaPickerRoute: Option {
    override val key: String = "removeBgmedia_picker"
    override val label: String =key
}
