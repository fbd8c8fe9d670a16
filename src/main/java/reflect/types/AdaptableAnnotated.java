/*
 * Joins AnnotationAdapter and Annotated into one type, adding no members.
 */
package reflect.types;

public interface AdaptableAnnotated extends AnnotationAdapter, Annotated{

}
