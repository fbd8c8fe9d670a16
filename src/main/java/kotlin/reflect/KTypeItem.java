/*
 * Annotated type with its nullability, type arguments and classifier.
 */
package kotlin.reflect;

import java.util.List;

public interface KTypeItem extends KAnnotatedItem {
    boolean isMarkedNullable();

    List getArguments();

    KClassifierItem getClassifier();
}
