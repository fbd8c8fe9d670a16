package app.signin.style

import T.s_2

class ColorSlots(colors: SignInColors) {
    /**
     * Each slot wraps a provider over the same colors with its own fixed index, 0 through 7.
     */
    val slot0 = s_2.A(SignInTextStyleProvider(colors, 0))
    val slot1 = s_2.A(SignInTextStyleProvider(colors, 1))
    val slot2 = s_2.A(SignInTextStyleProvider(colors, 2))
    val slot3 = s_2.A(SignInTextStyleProvider(colors, 3))
    val slot4 = s_2.A(SignInTextStyleProvider(colors, 4))
    val slot5 = s_2.A(SignInTextStyleProvider(colors, 5))
    val slot6 = s_2.A(SignInTextStyleProvider(colors, 6))
    val slot7 = s_2.A(SignInTextStyleProvider(colors, 7))
}
