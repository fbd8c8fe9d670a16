/*
 * Marker interface joining Function0, Function1, Function2 and the invokable interfaces with
 * CallableTraits and BaseFunction. One object can then be cast to any of these types. It adds no
 * members of its own.
 */
package reflect.internal;

import functionbase.BaseFunction;
import invokables.Action;
import invokables.Applier;
import invokables.Callback;
import invokables.Combiner;
import invokables.ComposeLambdaFunction;
import invokables.Dispatcher;
import invokables.Evaluator;
import invokables.Handler;
import invokables.Invoker;
import invokables.Mapper;
import invokables.Operation;
import invokables.Procedure;
import invokables.Processor;
import invokables.Reaction;
import invokables.Reducer;
import invokables.Resolver;
import invokables.Routine;
import invokables.Transformer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import reflection.CallableTraits;

public interface FunctionMarker extends Function0, Function1, Action, Operation, Procedure, Routine, Invoker, Handler, Reaction, Transformer, Mapper, Function2, Reducer, Combiner, Callback, ComposeLambdaFunction, Evaluator, Processor, Resolver, Dispatcher, Applier, CallableTraits, BaseFunction {
}
