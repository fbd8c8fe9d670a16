/*
 * Read-only view of one annotation declaration: its origin descriptor, AnnotatedElementInfo name,
 * Session type table and argument map.
 */
package app.annotations;

import descriptor.AbstractDescriptorType;
import ll.AnnotatedElementInfo;
import Nk.Session;

import java.util.Map;

public interface DeclarationInfo {
    AbstractDescriptorType getOrigin();

    AnnotatedElementInfo getFqName();

    Session getTypeTable();

    Map getArguments();
}
