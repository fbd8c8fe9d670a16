/*
 * Lazily supplies a fixed message saying the deeplink flow is empty, through one shared instance.
 */
package app.email;

import kotlin.jvm.functions.Function0;

public final class EmptyDeeplinkMessage implements Function0 {
    public static final EmptyDeeplinkMessage instance = new EmptyDeeplinkMessage();

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Deeplink flow is empty";
    }
}
