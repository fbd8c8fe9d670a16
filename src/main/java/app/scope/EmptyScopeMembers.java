/*
 * Singleton scope member set whose function, variable and constructor name queries all return the
 * same shared set, O_2.e.
 */
package app.scope;

import hk.O_2;

import java.util.Set;

public final class EmptyScopeMembers extends ScopeMembersBase {
   public static final EmptyScopeMembers INSTANCE = new EmptyScopeMembers();

   @Override
   public Set functionNames() {
      return O_2.e;
   }

   @Override
   public Set variableNames() {
      return O_2.e;
   }

   @Override
   public Set constructorNames() {
      return O_2.e;
   }
}
