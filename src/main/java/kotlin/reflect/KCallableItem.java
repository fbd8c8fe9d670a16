/*
 * Describes a callable: its name, parameters, return type, type parameters, visibility and
 * modifier flags. It runs with positional arguments through call, or with a Map through callBy,
 * which declares checked exceptions that callers must handle.
 */
package kotlin.reflect;

import app.audio.PlaybackException;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

public interface KCallableItem extends KAnnotatedItem {
    Object call(Object... objArr);

    Object callBy(Map map) throws PlaybackException, CloneNotSupportedException, InstantiationException, InvocationTargetException;

    String getName();

    List getParameters();

    KTypeItem getReturnType();

    List getTypeParameters();

    KVisibilityKind getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
