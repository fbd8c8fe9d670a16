package app.service;

import app.dispatch4.DispatchHolder;
import app.frame.EntityStore;
import app.ui4.VisibilityState;

import android.animation.Animator;

import com.landetia.android.app.presentation.MainActivity;

/**
 * Only onAnimationEnd acts. Android also calls it after a cancel, so a cancelled animation still
 * dismisses and hides.
 */
public final class HideOnAnimationEndListener implements Animator.AnimatorListener {
    public final DispatchHolder controller;
    public final MainActivity activity;

    public HideOnAnimationEndListener(DispatchHolder dispatchHolder, MainActivity mainActivity) {
        this.controller = dispatchHolder;
        this.activity = mainActivity;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        ((EntityStore) this.controller.target).dismiss();
        // dismiss runs first, so anyone observing Hidden sees the target already dismissed;
        // controller.target must be an EntityStore.
        this.activity.showingState.setValue(VisibilityState.Hidden);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
