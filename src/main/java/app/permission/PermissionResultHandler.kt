/*
 * A callback for a permission result map that ignores the map entirely.
 */
package app.permission

object PermissionResultHandler : (Map<*,*>)->Unit
	{override fun invoke(@Suppress("UNUSED_PARAMETER") map:Map<*,*>){}}
