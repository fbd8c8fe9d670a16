/*
 * Holds the callback that RemoveBackgroundAction invokes with a successful purchase result.
 */
package paywall.ui

import reels.DispatchLambda

data class MediaPicker(val onResult: DispatchLambda)
