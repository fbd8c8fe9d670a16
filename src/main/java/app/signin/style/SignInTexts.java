package app.signin.style;

import runtime.IntState;
import runtime.ComposerUtils;

// String resources used by the sign-in screens.
public final class SignInTexts {
    /**
     * Fields are grouped by screen: sign-in, email entry, check email, congrats, oops and no
     * internet. Each group has a heading and a message, plus its buttons or links.
     */
    public final IntState headingSignIn;
    public final IntState messageSignIn;
    public final IntState buttonFacebook;
    public final IntState buttonGoogle;
    public final IntState buttonEmail;
    public final IntState privacyTerms;
    public final IntState emailHint;
    public final IntState emailTitle;
    public final IntState emailError;
    public final IntState headingCheckEmail;
    public final IntState messageCheckEmail;
    public final IntState linkResendEmail;
    public final IntState buttonOpenEmail;
    public final IntState headingCongrats;
    public final IntState messageCongrats;
    public final IntState buttonCongrats;
    public final IntState headingOops;
    public final IntState messageOops;
    public final IntState buttonTryAgain;
    public final IntState headingNoInternet;
    public final IntState messageNoInternet;
    public final IntState buttonResend;

    /**
     * Takes twenty-two string resource ids in the same order as the fields. They are all ints, so
     * a swapped pair compiles and only shows up as wrong text on screen. Each id gets its own
     * state holder, so a single text can be replaced without rebuilding the set.
     */
    public SignInTexts(int headingSignIn, int messageSignIn, int buttonFacebook, int buttonGoogle,
                       int buttonEmail, int privacyTerms, int emailHint, int emailTitle, int emailError,
                       int headingCheckEmail, int messageCheckEmail, int linkResendEmail,
                       int buttonOpenEmail, int headingCongrats, int messageCongrats, int buttonCongrats,
                       int headingOops, int messageOops, int buttonTryAgain, int headingNoInternet,
                       int messageNoInternet, int buttonResend) {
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
