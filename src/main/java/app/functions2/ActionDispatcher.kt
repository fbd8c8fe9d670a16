package app.functions2

/**
 * What a stage schedule's loop policy ([StageFactory]) answers before each pass: run the stages
 * and ask again ([Normal]), run them once more and stop ([BreakLoop]), run the update stages and
 * stop ([Restart]), or give up on an endless loop ([ThrowException]).
 */
enum class ActionDispatcher { Normal, BreakLoop, Restart, ThrowException }
