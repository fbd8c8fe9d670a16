package emaillogin

import app.login.viewmodel.TermsEvent

/**
 * The failure and no-internet screens' "try again" as the e-mail screen takes it (BooleanStateConsumer); the
 * e-mail screen's machine names it BackButton (ErrorState goes back to typing).
 */
object EmailLoginEvent : TermsEvent
