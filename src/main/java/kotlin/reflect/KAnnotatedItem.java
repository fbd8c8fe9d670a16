/*
 * Root contract for reflective items that expose their annotations as a List.
 */
package kotlin.reflect;

import java.util.List;

public interface KAnnotatedItem {
    List getAnnotations();
}
