package emaillogin

/** The failure and no-internet screens' "try again" as the e-mail screen takes it (BooleanStateConsumer). */
object EmailLoginEvent
