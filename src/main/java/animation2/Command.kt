package animation2

/**
 * A command queued to the [SingleAnimationController]: play until a mark ([PlayUntil]) or stop
 * ([Stop]). The controller drains its queue once per frame.
 */
interface Command
