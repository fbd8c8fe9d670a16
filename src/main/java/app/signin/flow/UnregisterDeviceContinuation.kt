package app.signin.flow

/**
 * The outcome of a cancel or restore that the subscription management screen shows once: Success
 * or Failure, each with its message.
 */
interface UnregisterDeviceContinuation
