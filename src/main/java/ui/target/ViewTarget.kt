/*
 * Data holder describing one view by its class, resource name, tag, text, source and hierarchy;
 * only source is non-nullable.
 */
package ui.target

import android.view.View
import java.lang.ref.WeakReference

data class ViewTarget(
    val _view: View?,
    val className: String?,
    val resourceName: String?,
    val tag: String?,
    val text: String?,
    val source: String,
    val hierarchy: String?
) {
    init { WeakReference(_view) }
}
