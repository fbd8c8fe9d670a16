/*
 * Exposes an object's annotations through a single AnnotationSet getter.
 */
package app.annotations;

public interface Annotated {
    AnnotationSet getAnnotations();
}
