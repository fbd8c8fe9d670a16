/*
 * Exposes one read-only property of a bound receiver as a no-argument property reference, with
 * switchId choosing which property get() returns. The AndroidComposeView constructor uses id 0;
 * other ids need a receiver of the LayoutInfo, LayoutMeasures or LayoutOffsets type their branch
 * casts to.
 */
package app.ui.focus

import app.datetime.LayoutInfo
import app.datetime.LayoutMeasures
import app.datetime.LayoutOffsets
import kotlin.jvm.internal.PropertyReference0Impl

class LayoutDirectionProperty(
    flags: Int,
    val switchId: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : PropertyReference0Impl(receiver, owner, name, signature, flags) {

    constructor(view: AndroidComposeView) : this(
        0,
        0,
        AndroidComposeView::class.java,
        view,
        "layoutDirection",
        "getLayoutDirection()Landroidx/compose/ui/unit/LayoutDirection;",
    )

    /**
     * Any switchId above 8 reads minHeight.
     */
    override fun get(): Any? = when (switchId) {
    0 -> (receiver as AndroidComposeView).layoutDirection
    1 -> (receiver as LayoutInfo).end
    2 -> (receiver as LayoutMeasures).width
    3 -> (receiver as LayoutMeasures).height
    4 -> (receiver as LayoutMeasures).minWidth
    5 -> (receiver as LayoutInfo).start
    6 -> (receiver as LayoutOffsets).left
    7 -> (receiver as LayoutOffsets).top
    8 -> (receiver as LayoutOffsets).right
    else -> (receiver as LayoutMeasures).minHeight
  }
}
