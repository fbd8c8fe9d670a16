/*
 * Returns UserInputSerializer as the kotlinx.serialization KSerializer for UserInput.
 */
package com.landetia.android.app.components.network.backend.request

import bp.UserInputSerializer
import kotlinx.serialization.KSerializer

fun UserInput.Companion.serializer(): KSerializer<UserInput> = UserInputSerializer
