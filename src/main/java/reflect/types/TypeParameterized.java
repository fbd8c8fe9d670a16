/*
 * Extends Annotated with access to type parameters, returned as a raw ArrayList.
 */
package reflect.types;

import java.util.ArrayList;

public interface TypeParameterized extends Annotated{
	ArrayList getTypeParameters();
}
