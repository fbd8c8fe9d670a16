/*
 * Listener for the splash-screen exit animation that acts only when the animation ends. It removes
 * the splash view through the provider, then marks the activity's showingState as Hidden. The
 * start, repeat and cancel callbacks do nothing.
 */
package app.service;

import androidx.core.splashscreen.SplashScreenViewProvider;

import splashstate.SplashVisibility;

import android.animation.Animator;

import com.landetia.android.app.presentation.MainActivity;

public final class HideOnAnimationEndListener implements Animator.AnimatorListener {
    public final SplashScreenViewProvider controller;
    public final MainActivity activity;

    public HideOnAnimationEndListener(SplashScreenViewProvider splashScreenViewProvider, MainActivity mainActivity) {
        this.controller = splashScreenViewProvider;
        this.activity = mainActivity;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.controller.remove();
        // remove runs first, so anyone observing Hidden sees the splash view already removed.
        this.activity.showingState.setValue(SplashVisibility.Hidden);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
