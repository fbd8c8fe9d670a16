/*
 * Singleton flow collector that casts each emitted value to SystemUiData and logs it under the tag
 * "LocalSystemUiController" through a DeferredValueSupplier. It returns Unit without suspending.
 */
package app.ui4;

import app.logging.Logger2;
import app.codec.DeferredValueSupplier;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class SystemUiSink implements FlowCollector {
  public static final SystemUiSink INSTANCE = new SystemUiSink();

  @Override
  public final Object emit(Object state, Continuation continuation) {
    SystemUiData value = (SystemUiData) state;
    Logger2.log(
      "LocalSystemUiController",
      new DeferredValueSupplier(value, 17),
      1
    );
    return Unit.INSTANCE;
  }
}
