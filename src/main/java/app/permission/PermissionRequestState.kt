/*
 * Groups several PermissionHolder objects, derives from their Compose states whether all are
 * granted, and launches one request for all of their permissions through a launcher the caller
 * must assign first.
 */
package app.permission

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf

class PermissionRequestState(mutablePermissions:List<PermissionHolder>)
{
	var launcher:ActivityResultLauncher<Array<String>>?=null
	val permissions=mutablePermissions
	private val permissionItems=mutablePermissions
	/**
	 * Recomputed from each holder's state, so it follows any reassignment of a holder's state
	 * value.
	 */
	@Suppress("UNCHECKED_CAST")
	private val notGranted=derivedStateOf{this.permissionItems.filter{it.state.value!=Granted}} as State<List<PermissionHolder>>
	@Suppress("UNCHECKED_CAST")
	private val allGranted=derivedStateOf{this.permissionItems.all{it.state.value==Granted||this.notGranted.value.isEmpty()}} as State<Boolean>
	@Suppress("UNUSED_PARAMETER")
	private val shouldShowRationale=derivedStateOf{this.permissionItems.any{when(val s=it.state.value){Granted->{false};is Denied->s.shouldShowRationale}}}as State<Boolean>
	val isAllGranted:Boolean
		get(){return this.allGranted.value}
	/** What the splash's notification request calls: the same request as [launchRequest]. */
	fun launchPermissionRequest()=launchRequest()
	/**
	 * Requests every permission in the list, granted ones included, and throws
	 * IllegalStateException while launcher is still null.
	 */
	@Suppress("UNUSED")
	fun launchRequest()
	{
		val current=this.launcher
		if(current!=null)
			current.launch(this.permissionItems.map{it.permission}.toTypedArray())
		else
			throw IllegalStateException("ActivityResultLauncher cannot be null")
	}
}
