package app.render8

/** The kind of an entry of an entity's [Effects], by which it is found (findValue); a processor may be its own tag. */
interface EffectTag
