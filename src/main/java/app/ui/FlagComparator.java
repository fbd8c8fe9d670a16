/*
 * Comparator over TemplateCategory that casts both arguments, so other types throw
 * ClassCastException, then compares the constant TRUE with itself, so every pair gets the same
 * result.
 */
package app.ui;

import app.categories.TemplateCategory;
import app.compare.Comparators;
import java.util.Comparator;

public final class FlagComparator implements Comparator {
    @Override 
    public int compare(Object obj, Object obj2) {
        TemplateCategory first = (TemplateCategory) obj;
        Boolean flag = Boolean.TRUE;
        TemplateCategory second = (TemplateCategory) obj2;
        return Comparators.compareBooleans(flag, flag);
    }
}
