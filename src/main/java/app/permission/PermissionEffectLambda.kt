/*
 * One callable serves two Compose hooks, chosen by kind: 0 registers an empty dispose in a
 * DisposableEffect, and any other value refreshes the holder's permission state.
 */
package app.permission

import androidx.compose.runtime.DisposableEffectScope

class PermissionEffectLambda(private val holder:PermissionHolder, private val kind:Int=1):(Any?)->Any?
{
	override fun invoke(p1:Any?):Any?
	{
		when(kind)
		{
			0 -> //DisposableEffect
			{
				p1 as DisposableEffectScope
				return p1.onDispose{
				}
			}
			else -> //permission request result
			{
				p1 as Boolean
				this.holder.state.value=this.holder.checkPermissionState()
			}
		}
		return Unit
	}
}
