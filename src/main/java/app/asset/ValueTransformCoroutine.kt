/*
 * Applies function to the CoverSize read from the updater's lazy value.
 */
package app.asset

suspend fun valueTransformCoroutine(

  function: suspend (CoverSize) -> Any?,
  updater: AssetUpdater,

): Any? {

  val value = updater.value.value as CoverSize
  return function(value)

}
