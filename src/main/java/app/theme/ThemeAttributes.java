/*
 * Holds one static, mutable array of 13 int ids in fixed order.
 */
package app.theme;

public abstract class ThemeAttributes {
    public static final int[] styleableIds = {16843071, 16843072, 2130968749, 2130968750, 2130968751, 2130968753, 2130968754, 2130968755, 2130968931, 2130968932, 2130968934, 2130968935, 2130968937};
}
