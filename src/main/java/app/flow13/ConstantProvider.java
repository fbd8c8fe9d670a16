/*
 * Supplies fixed values chosen by switchingField: a new false MutableState, two message strings,
 * two object serializers, and Unit. Case 0 builds a new state object on every call. SplashScreen
 * therefore remembers one provider and hands it to rememberSaveable as the initial value.
 */
package app.flow13;

import runtime.ComposerHolder;
import runtime.ComposerUtils;

import animation3.Never;

import app.subscriptions2.StoryAccess;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ObjectSerializer;

public final class ConstantProvider implements Function0 {
    public final int switchingField;

    public ConstantProvider(int switchingField) {
        this.switchingField = switchingField;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch(this.switchingField) {
            case 0: {
                return ComposerUtils.mutableStateOf(Boolean.FALSE, ComposerHolder.STATE_POLICY);
            }
            case 1: {
                // Message text used when DashboardEffect logs a page forwarded from navigation.
                return "PageSelected - from navigation";
            }
            case 2: {
                return new ObjectSerializer("Never", Never.INSTANCE, new Annotation[0]);
            }
            case 3: {
                return "Framebuffer is null";
            }
            case 4: {
                return Unit.INSTANCE;
            }
            // Every switchingField above 4 returns the Access.Story serializer.
            default: {
                return new ObjectSerializer("Access.Story", StoryAccess.INSTANCE, new Annotation[0]);
            }
        }
    }
}
