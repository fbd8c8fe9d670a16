/*
 * String constants for the two product kinds, "inapp" and "subs". formatType renders a type as
 * "ProductType(type=...)", and ProductQuery uses it in its toString.
 */
package app.billing3;

import util.ListUtils;

public abstract class ProductType {
    public static final int defaultTypeIndex;
    public static final String Inapp = "inapp";
    public static final String Subs = "subs";

    static {
        defaultTypeIndex = 0;
        String[] elements = new String[]{"inapp", "subs"};
        ListUtils.asList(elements);
    }

    public static String formatType(String type) {
        return "ProductType(type=" + type + ")";
    }
}
