/*
 * Wraps a source Flow and, on each collect, wraps the downstream collector in one of several
 * collector types chosen by kind, then collects the source into that wrapper. Kinds 0 to 12 each
 * map to one fixed collector type and argument, and any other kind uses MappingFlowCollector with
 * 17. The return value follows the suspending-call convention: COROUTINE_SUSPENDED passes through
 * and any other result becomes Unit.INSTANCE.
 */
package app.flow7;

import app.flow6.MappingFlowCollector;

import app.flow.CollectorWrapper;

import app.survey.stats.SurveyId;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import app.authflow.TransformingCollector;

public final class SwitchedFlow implements Flow {
   /**
    * Chooses the wrapper in collect. It is fixed at construction and is 6 for the one-argument
    * constructor.
    */
   public final int kind;
   /**
    * Collected once per call to collect. No state is kept between collections.
    */
   public final Flow source;

   /**
    * Note the argument order: flow first, then kind.
    */
   public SwitchedFlow(Flow flow, int kind){
      this.kind = kind;
      this.source = flow;
   }

   @Override
   public final Object collect(FlowCollector flowCollector, Continuation continuation){
      Flow flow = this.source;
      Object collectResult;
      // Kind 3 wraps with CollectorWrapper(27). Kinds 5 and 9 use TransformingCollector with 0 and
      // 6, and kind 6 uses the one-argument TransformingCollector. All other kinds use
      // MappingFlowCollector with the argument shown.
      switch (this.kind){
         case 0: {
            collectResult = flow.collect(new MappingFlowCollector(flowCollector, 1), continuation);
            // A result that is not the suspended marker, such as the value from a source that
            // finished without suspending, is replaced by Unit. The marker itself must pass
            // through unchanged so the caller suspends too.
            return collectResult != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collectResult;
         }
         case 1: {
            collectResult = flow.collect(new MappingFlowCollector(flowCollector, 4), continuation);
            return collectResult != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collectResult;
         }
         case 2: {
            collectResult = flow.collect(new MappingFlowCollector(flowCollector, 5), continuation);
            return collectResult != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collectResult;
         }
         case 3: {
            collectResult = flow.collect(new CollectorWrapper(flowCollector, 27), continuation);
            return collectResult != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collectResult;
         }
         case 4: {
            collectResult = flow.collect(new MappingFlowCollector(flowCollector, 6), continuation);
            return collectResult != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collectResult;
         }
         case 5: {
            collectResult = flow.collect(new TransformingCollector(flowCollector, 0), continuation);
            return collectResult != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collectResult;
         }
         case 6: {
            // reads the companion; the value itself is unused
            SurveyId.Companion companion = SurveyId.Companion;
            collectResult = flow.collect(new TransformingCollector(flowCollector), continuation);
            return collectResult != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collectResult;
         }
         case 7: {
            collectResult = flow.collect(new MappingFlowCollector(flowCollector, 11), continuation);
            return collectResult != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collectResult;
         }
         case 8: {
            collectResult = flow.collect(new MappingFlowCollector(flowCollector, 12), continuation);
            return collectResult != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collectResult;
         }
         case 9: {
            collectResult = flow.collect(new TransformingCollector(flowCollector, 6), continuation);
            return collectResult != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collectResult;
         }
         case 10: {
            collectResult = flow.collect(new MappingFlowCollector(flowCollector, 13), continuation);
            return collectResult != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collectResult;
         }
         case 11: {
            collectResult = flow.collect(new MappingFlowCollector(flowCollector, 15), continuation);
            return collectResult != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collectResult;
         }
         case 12: {
            collectResult = flow.collect(new MappingFlowCollector(flowCollector, 16), continuation);
            return collectResult != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collectResult;
         }
         // Negative kinds and kinds of 13 or more end here. For example, kind 20 wraps with
         // MappingFlowCollector(flowCollector, 17).
         default: {
            collectResult = flow.collect(new MappingFlowCollector(flowCollector, 17), continuation);
            return collectResult != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collectResult;
         }
      }
   }

   /**
    * Shortcut for kind 6, which collects through the one-argument TransformingCollector.
    */
   public SwitchedFlow(Flow flow) {
      this.kind = 6;
      // reads the companion; the value itself is unused
      SurveyId.Companion companion = SurveyId.Companion;
      this.source = flow;
   }
}
