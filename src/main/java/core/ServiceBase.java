/*
 * Abstract base that marks subclasses as Annotated and adds no state or behaviour of its own.
 */
package core;

import reflect.types.Annotated;

public abstract class ServiceBase implements Annotated {
}
