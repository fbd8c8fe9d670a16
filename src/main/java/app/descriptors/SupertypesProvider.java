package app.descriptors;

import Ek.w_2;

import app.core2.ChildrenProvider;
import app.nodes.ClassNode;

/**
 * Returns the supertypes of a class node.
 */
public final class SupertypesProvider implements ChildrenProvider {
   public static final SupertypesProvider instance = new SupertypesProvider();

   @Override
   public final Iterable getSuperclasses(Object node) {
      ClassNode classNode = (ClassNode)node;
      // read but not used
      w_2[] properties = ByteBufferResource.properties;
      // Returns the supertypes of the node's type; a node that is not a ClassNode fails the cast
      // above.
      return (Iterable)classNode.getType().getSupertypes();
   }
}
