/*
 * Tracks one runtime permission as Compose state, read once at construction and again whenever a
 * caller assigns a new checkPermissionState result to state.
 */
package app.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionHolder(val permission:String, private val context:Context,private val activity:Activity)
{
	/**
	 * Under structural equality, assigning a result equal to the current value does not count as a
	 * state change.
	 */
	@Suppress("RemoveExplicitTypeArguments")
	val state=mutableStateOf<PermissionState>(checkPermissionState(),structuralEqualityPolicy())

	fun checkPermissionState():PermissionState
	{
		val selfPermission=ContextCompat.checkSelfPermission(this.context,permission)
		if(selfPermission==PackageManager.PERMISSION_GRANTED) return Granted
		val shouldShow:Boolean
		// Below API 33 (TIRAMISU) the rationale flag for POST_NOTIFICATIONS is fixed at false;
		// every other ungranted case asks the activity whether to show a rationale.
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.TIRAMISU&&TextUtils.equals("android.permission.POST_NOTIFICATIONS",this.permission))
			shouldShow=false
		else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S_V2)
			shouldShow=ActivityCompat.shouldShowRequestPermissionRationale(this.activity,this.permission)
		else if(Build.VERSION.SDK_INT==Build.VERSION_CODES.S)
			shouldShow=ActivityCompat.shouldShowRequestPermissionRationale(this.activity,this.permission)
		else
			shouldShow=ActivityCompat.shouldShowRequestPermissionRationale(this.activity,this.permission)
		return Denied(shouldShow)
	}
}
