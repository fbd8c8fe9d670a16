package app.reel

/**
 * The reel export's footer, by the screen's state (StateAction kind 10): saving while the reel loads and
 * exports, retry once it failed, the share actions once it is complete (q_2.e; the top bar's done button is
 * enabled only then).
 */
enum class CompletionState { Processing, Failed, Complete }
