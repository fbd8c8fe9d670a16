/*
 * Passes the scope holder's non-null value to the given loader.
 */
package app.asset

import app.analytics3.AssetScopes

internal suspend fun loadAssetCoroutine(

  loader: ScheduleTimedUpdate,
  holder: AssetScopes,

) {

  val value = holder.valueHolder.value!!
  loader.invoke(value)

}
