/*
 * Action holding a value and a mapper; at run time the mapper builds the action that actually
 * runs.
 */
package app.reel.sink

data class ModelEffect<R>(val model: R, val mapper: Function1<R, Action>) : Action {
   override suspend fun run(sink: Sink) = mapper(model).run(sink)

   override fun toString() = "Model(model=$model, mapper=$mapper)"
}
