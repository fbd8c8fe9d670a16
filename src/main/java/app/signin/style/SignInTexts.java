/*
 * Wraps twenty-two int resource ids, each in its own observable int state created by the
 * constructor. Field order, parameter order and assignment order are the same, and each field
 * takes the parameter of the same name, so the nth constructor argument lands in the nth field.
 * The fields are final, but their values can be written, so one text can be replaced in place
 * without building a new SignInTexts.
 */
package app.signin.style;

import runtime.ComposerUtils;

// String resources used by the sign-in screens.
public final class SignInTexts {
    /**
     * defaultTexts fills these six with the sign-in heading, message, three sign-in button ids and
     * the privacy terms id.
     */
    public final androidx.compose.runtime.MutableIntState headingSignIn;
    public final androidx.compose.runtime.MutableIntState messageSignIn;
    public final androidx.compose.runtime.MutableIntState buttonFacebook;
    public final androidx.compose.runtime.MutableIntState buttonGoogle;
    public final androidx.compose.runtime.MutableIntState buttonEmail;
    public final androidx.compose.runtime.MutableIntState privacyTerms;
    /**
     * defaultTexts gives these three the email entry hint, title and error ids.
     */
    public final androidx.compose.runtime.MutableIntState emailHint;
    public final androidx.compose.runtime.MutableIntState emailTitle;
    public final androidx.compose.runtime.MutableIntState emailError;
    /**
     * These four receive the check-email heading, message, resend link and open-email button ids.
     */
    public final androidx.compose.runtime.MutableIntState headingCheckEmail;
    public final androidx.compose.runtime.MutableIntState messageCheckEmail;
    public final androidx.compose.runtime.MutableIntState linkResendEmail;
    public final androidx.compose.runtime.MutableIntState buttonOpenEmail;
    /**
     * The last nine form three heading, message and button triples: congrats; oops with try again;
     * and no internet with resend.
     */
    public final androidx.compose.runtime.MutableIntState headingCongrats;
    public final androidx.compose.runtime.MutableIntState messageCongrats;
    public final androidx.compose.runtime.MutableIntState buttonCongrats;
    public final androidx.compose.runtime.MutableIntState headingOops;
    public final androidx.compose.runtime.MutableIntState messageOops;
    public final androidx.compose.runtime.MutableIntState buttonTryAgain;
    public final androidx.compose.runtime.MutableIntState headingNoInternet;
    public final androidx.compose.runtime.MutableIntState messageNoInternet;
    public final androidx.compose.runtime.MutableIntState buttonResend;

    public SignInTexts(int headingSignIn, int messageSignIn, int buttonFacebook, int buttonGoogle,
                       int buttonEmail, int privacyTerms, int emailHint, int emailTitle, int emailError,
                       int headingCheckEmail, int messageCheckEmail, int linkResendEmail,
                       int buttonOpenEmail, int headingCongrats, int messageCongrats, int buttonCongrats,
                       int headingOops, int messageOops, int buttonTryAgain, int headingNoInternet,
                       int messageNoInternet, int buttonResend) {
        // Every mutableIntStateOf call creates a new state. Two fields stay independent even when
        // given the same id, and writing one never changes another.
        this.headingSignIn = ComposerUtils.mutableIntStateOf(headingSignIn);
        this.messageSignIn = ComposerUtils.mutableIntStateOf(messageSignIn);
        this.buttonFacebook = ComposerUtils.mutableIntStateOf(buttonFacebook);
        this.buttonGoogle = ComposerUtils.mutableIntStateOf(buttonGoogle);
        this.buttonEmail = ComposerUtils.mutableIntStateOf(buttonEmail);
        this.privacyTerms = ComposerUtils.mutableIntStateOf(privacyTerms);
        this.emailHint = ComposerUtils.mutableIntStateOf(emailHint);
        this.emailTitle = ComposerUtils.mutableIntStateOf(emailTitle);
        this.emailError = ComposerUtils.mutableIntStateOf(emailError);
        this.headingCheckEmail = ComposerUtils.mutableIntStateOf(headingCheckEmail);
        this.messageCheckEmail = ComposerUtils.mutableIntStateOf(messageCheckEmail);
        this.linkResendEmail = ComposerUtils.mutableIntStateOf(linkResendEmail);
        this.buttonOpenEmail = ComposerUtils.mutableIntStateOf(buttonOpenEmail);
        this.headingCongrats = ComposerUtils.mutableIntStateOf(headingCongrats);
        this.messageCongrats = ComposerUtils.mutableIntStateOf(messageCongrats);
        this.buttonCongrats = ComposerUtils.mutableIntStateOf(buttonCongrats);
        this.headingOops = ComposerUtils.mutableIntStateOf(headingOops);
        this.messageOops = ComposerUtils.mutableIntStateOf(messageOops);
        this.buttonTryAgain = ComposerUtils.mutableIntStateOf(buttonTryAgain);
        this.headingNoInternet = ComposerUtils.mutableIntStateOf(headingNoInternet);
        this.messageNoInternet = ComposerUtils.mutableIntStateOf(messageNoInternet);
        this.buttonResend = ComposerUtils.mutableIntStateOf(buttonResend);
    }
}
