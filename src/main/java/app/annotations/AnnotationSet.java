/*
 * Iterable set of annotation declarations, with lookup and presence test by an
 * AnnotatedElementInfo key and an emptiness check.
 */
package app.annotations;

import ll.AnnotatedElementInfo;

public interface AnnotationSet extends Iterable, yk.a_2 {
    DeclarationInfo getAnnotation(AnnotatedElementInfo fqName);

    boolean hasAnnotation(AnnotatedElementInfo fqName);

    boolean isEmpty();
}
