/*
 * Builds, at class load, a table indexed by OnboardingStage ordinal that numbers the first five
 * stages 1 to 5, and fills a similar table for AssetType. Each store sits in its own try that
 * swallows NoSuchFieldError, so a missing enum constant leaves that slot at 0 instead of failing
 * class initialization.
 */
package app.paywall;

import app.navigation.AssetType;
import app.navigation.OnboardingStage;

/**
 * Switch lookup table from {@link OnboardingStage} ordinals to case indices.
 */
public abstract class StepOrdinalMap {
    public static final int[] $SwitchMap$app$navigation$OnboardingStage;

    static {
        // Sized from values(), so the table grows with the enum, and any stage past the fifth
        // keeps the default 0.
        int[] stageTable = new int[OnboardingStage.values().length];
        try {
            stageTable[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            OnboardingStage stage = OnboardingStage.Onboarding;
            stageTable[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            OnboardingStage stage = OnboardingStage.Onboarding;
            stageTable[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            OnboardingStage stage = OnboardingStage.Onboarding;
            stageTable[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            OnboardingStage stage = OnboardingStage.Onboarding;
            stageTable[4] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$navigation$OnboardingStage = stageTable;
        int[] typeTable = new int[AssetType.values().length];
        try {
            typeTable[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AssetType type = AssetType.Template;
            typeTable[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AssetType type = AssetType.Template;
            typeTable[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            AssetType type = AssetType.Template;
            typeTable[3] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
