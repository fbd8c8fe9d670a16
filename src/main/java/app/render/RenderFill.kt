/*
 * Wraps a single color as a custom render fill.
 */
package app.render

import com.landetia.android.app.core.model.datatypes.Color

data class Custom(val color: Color) : RenderFill
