/*
 * Serializable class that declares no properties and holds no data.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.Serializable

@Serializable
public class UserInfoResponse
