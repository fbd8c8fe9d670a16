/*
 * Holds eight derived states, one for each index 0 to 7, each computed by a
 * SignInTextStyleProvider built from the same SignInColors.
 */
package app.signin.style

import androidx.compose.runtime.derivedStateOf

class ColorSlots(colors: SignInColors) {
    /**
     * derivedStateOf caches the provider's result and recomputes it only when the snapshot state
     * it reads changes.
     */
    val slot0 = derivedStateOf(SignInTextStyleProvider(colors, 0))
    val slot1 = derivedStateOf(SignInTextStyleProvider(colors, 1))
    val slot2 = derivedStateOf(SignInTextStyleProvider(colors, 2))
    val slot3 = derivedStateOf(SignInTextStyleProvider(colors, 3))
    val slot4 = derivedStateOf(SignInTextStyleProvider(colors, 4))
    val slot5 = derivedStateOf(SignInTextStyleProvider(colors, 5))
    val slot6 = derivedStateOf(SignInTextStyleProvider(colors, 6))
    val slot7 = derivedStateOf(SignInTextStyleProvider(colors, 7))
}
