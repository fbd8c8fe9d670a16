package com.landetia.android.app.components.network.backend.error

/**
 * This error means that something in backend functionality has been changed in a way
 * that it doesn't match the code on frontend.
 */
class BackendContractViolation(message: String) : RuntimeException(message)
