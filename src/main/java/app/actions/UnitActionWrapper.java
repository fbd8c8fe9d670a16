/*
 * Adapts any Function0 so that calling it runs the wrapped action and yields Unit.INSTANCE instead
 * of the action's own result. The kind given to the constructor selects a switch branch in invoke.
 * Every branch does the same thing, including the default branch for values outside 0 to 28, so
 * kind never changes what a call does.
 */
package app.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Invokes the wrapped action and returns Unit.
 */
public final class UnitActionWrapper implements Function0 {
   /**
    * Run once per invoke, and its return value is dropped. A null action makes every invoke throw
    * NullPointerException.
    */
   public final Function0 action;
   /**
    * Read only by invoke. Any int is accepted, and values other than 0 to 28 go to the default
    * branch.
    */
   public final int kind;

   /**
    * Stores both arguments without checks. The order is kind first, then action.
    */
   public UnitActionWrapper(int kind, Function0 action){
      this.kind = kind;
      this.action = action;
   }

   @Override
   public final Object invoke(){
      // No branch catches anything, so an exception from the action propagates unchanged. Unit is
      // returned only after the action completes normally.
      switch (this.kind){
         case 0: {
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 1: {
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 2: {
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 3: {
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 4: {
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 5: {
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 6: {
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 7: {
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 8: {
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 9: {
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 10: {
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 11: {
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 12: {
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 13: {
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 14: {
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 15: {
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 16: {
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 17: {
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 18: {
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 19: {
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 20: {
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 21: {
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 22: {
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 23: {
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 24: {
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 25: {
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 26: {
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 27: {
            this.action.invoke();
            return Unit.INSTANCE;
         }
         case 28: {
            this.action.invoke();
            return Unit.INSTANCE;
         }
         // Reached for negative kinds and for kinds of 29 or more, such as 40. It behaves like the
         // numbered cases.
         default: {
            this.action.invoke();
            return Unit.INSTANCE;
         }
      }
   }
}
