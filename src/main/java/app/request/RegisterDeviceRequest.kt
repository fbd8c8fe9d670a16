/*
 * Holds what a device sends to register; the constructor defaults help only when building in code,
 * because the serializer requires every element on decode.
 */
package app.request

import kotlinx.serialization.Serializable

@Serializable(with = RegisterDeviceRequestSerializer::class)
data class RegisterDeviceRequest(
	val advertisingId: String?,
	val androidId: String?,
	val buildVersion: String = "1.27.0",
	val amplitudeId: String?,
	val firebaseAppInstanceId: String,
	val appsflyerId: String?,
	val debug: Boolean = false,
	val language: String,
	val timezoneOffset: Int,
	val platform: String = "android",
)
