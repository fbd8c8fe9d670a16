/*
 * Extends Annotated with two methods for reading annotations.
 */
package reflect.types;

import core.AnnotationValue;
import elements.AnnotatedElementInfo;

import java.util.Collection;

public interface AnnotationAdapter extends Annotated {
AnnotationValue resolveAnnotation(AnnotatedElementInfo elementInfo);
/**
 * Raw Collection, so element types go unchecked by the compiler.
 */
Collection getAnnotations();
}
