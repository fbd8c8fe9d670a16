/*
 * Looks up one classifier by name and location, and lists descriptors filtered by KindFlags and a
 * name predicate.
 */
package app.scope;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

public interface ScopeContributor {
   Nk.i_2 getClassifier(ll.f_2 name, Vk.a_2 location);

   Collection getContributedDescriptors(KindFlags kindFilter, Function1 nameFilter);
}
