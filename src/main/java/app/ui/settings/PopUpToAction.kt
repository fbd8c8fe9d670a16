package app.ui.settings

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

// Kinds 0 to 4 configure a popUpTo block, the others a navigate block.
public class PopUpToAction(private val kind: Int) : (Any?) -> Unit {
  /**
   * Every kind sets its flag to true; an argument of the other type throws ClassCastException.
   */
  override fun invoke(p1: Any?) {
    when (kind) {
      0 -> {
        (p1 as PopUpToBuilder).inclusive = true
      }

      1 -> {
        (p1 as PopUpToBuilder).inclusive = true
      }

      2 -> {
        (p1 as PopUpToBuilder).inclusive = true
      }

      3 -> {
        (p1 as PopUpToBuilder).inclusive = true
      }

      4 -> {
        (p1 as PopUpToBuilder).inclusive = true
      }

      // Kind 5 and up, and any negative kind, cast to NavOptionsBuilder.
      5 -> {
        (p1 as NavOptionsBuilder).launchSingleTop = true
      }

      6 -> {
        (p1 as NavOptionsBuilder).launchSingleTop = true
      }

      else -> {
        (p1 as NavOptionsBuilder).launchSingleTop = true
      }
    }
  }

  /**
   * Only kinds 0 to 4 are exposed, so each constant expects a PopUpToBuilder argument.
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
