package app.ui.settings

import w3.M_2
import w3.Z_2

// Kinds 0 to 4 configure a popUpTo block, the others a navigate block.
public class PopUpToAction(private val kind: Int) : (Any?) -> Unit {
  /**
   * Every kind sets its flag to true; an argument of the other type throws ClassCastException.
   */
  override fun invoke(p1: Any?) {
    when (kind) {
      0 -> {
        (p1 as Z_2).inclusive = true
      }

      1 -> {
        (p1 as Z_2).inclusive = true
      }

      2 -> {
        (p1 as Z_2).inclusive = true
      }

      3 -> {
        (p1 as Z_2).inclusive = true
      }

      4 -> {
        (p1 as Z_2).inclusive = true
      }

      // Kind 5 and up, and any negative kind, cast to M_2.
      5 -> {
        (p1 as M_2).launchSingleTop = true
      }

      6 -> {
        (p1 as M_2).launchSingleTop = true
      }

      else -> {
        (p1 as M_2).launchSingleTop = true
      }
    }
  }

  /**
   * Only kinds 0 to 4 are exposed, so each constant expects a Z_2 argument.
   */
  public companion object {
    @JvmField
    public val FIRST_INCLUSIVE: PopUpToAction = PopUpToAction(0)

    @JvmField
    public val SECOND_INCLUSIVE: PopUpToAction = PopUpToAction(1)

    @JvmField
    public val THIRD_INCLUSIVE: PopUpToAction = PopUpToAction(2)

    @JvmField
    public val FOURTH_INCLUSIVE: PopUpToAction = PopUpToAction(3)

    @JvmField
    public val FIFTH_INCLUSIVE: PopUpToAction = PopUpToAction(4)
  }
}
