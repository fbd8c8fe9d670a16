/*
 * Extends ScopeContributor with name sets for functions, variables and constructors, and with
 * function and property lookups by name and location.
 */
package app.scope;

import java.util.Collection;

import java.util.Set;

public interface ScopeMembers extends ScopeContributor {
   ScopeFlags INSTANCE = ScopeFlags.INSTANCE;

   Set functionNames();

   Set variableNames();

   Collection getFunctions(ll.f_2 name, Vk.c_2 location);

   Set constructorNames();

   Collection getProperties(ll.f_2 name, Vk.a_2 location);
}
