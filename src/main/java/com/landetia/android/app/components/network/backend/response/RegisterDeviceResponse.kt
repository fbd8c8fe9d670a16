/*
 * Serializable class declaring no properties, so it carries no data.
 */
package com.landetia.android.app.components.network.backend.response

import kotlinx.serialization.Serializable

@Serializable
public class RegisterDeviceResponse
