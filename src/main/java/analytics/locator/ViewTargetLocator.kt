/*
 * Finds the native View under a screen point and describes it as a ViewTarget. A view qualifies
 * only when the point lies within its on-screen bounds and it is clickable and visible. It then
 * yields its class name, resource entry name or hex id, simple tag, button text and ancestor class
 * path.
 */
package analytics.locator

import android.content.res.Resources
import android.view.View
import android.widget.Button
import ui.target.ViewTarget

// Fallback implementation for native View system
class ViewTargetLocator : ViewFactory {
  /**
   * Buffer reused on every call: getLocationOnScreen writes the left edge at index 0 and the top
   * edge at index 1.
   */
  private val screenLocation = IntArray(2)

  override fun View.inflate(targetPosition: Pair<Float, Float>): ViewTarget? =
    this
      .takeIf { v ->
        val (x, y) = targetPosition
        v.getLocationOnScreen(screenLocation)
        val (left, top) = screenLocation
        val (width, height) = Pair(v.width, v.height)
        // Bounds are inclusive on both edges: with left=10 and width=100, x=10 and x=110 both
        // count as inside, while x=111 does not.
        !(x < left || x > left + width || y < top || y > top + height) &&
          v.isClickable &&
          v.visibility == View.VISIBLE
      }?.let { v ->
        val className = v::class.java.let { it.canonicalName ?: it.simpleName }
        val viewId =
          runCatching {
            // Ids with a zero top byte but nonzero lower bits are not looked up, so id 0x00001234
            // falls to the hex form "0x1234". NO_ID is also rejected here and then gives a null
            // id.
            if (v.id == View.NO_ID || (v.id and 0xFF000000.toInt()) == 0 && (v.id and 0x00FFFFFF) != 0) {
              throw Resources.NotFoundException()
            }
            v.context.resources?.getResourceEntryName(v.id) ?: ""
          }.getOrElse {
            if (v.id == View.NO_ID) null else "0x${v.id.toString(16)}"
          }

        // Walks from the view up through parents that are Views, giving e.g. "Button →
        // LinearLayout → FrameLayout".
        val targetPath =
          sequence {
            var current: View? = v
            while (current != null) {
              yield(current::class.java.simpleName)
              current = current.parent as? View
            }
          }.joinToString(" → ")

        val tag: String? =
          v.tag.let { tag ->
            when (tag) {
              is String, is Number, is Boolean, is Char -> tag.toString()
              else -> null
            }
          }

        val text = (v as? Button)?.text?.toString()

        ViewTarget(
          view = v,
          className = className,
          targetId = viewId,
          targetTag = tag,
          text = text,
          details = "android_view",
          path = targetPath,
        )
      }
}
