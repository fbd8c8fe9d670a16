/*
 * Zero-argument action bound to a PermissionRequestState, with kind choosing between launching the
 * permission request and reporting whether every permission is granted.
 */
package app.background.picker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.permission.PermissionRequestState;

public final class ActionFunction0 implements Function0 {
    public final PermissionRequestState controller;
    public final int kind;

    public ActionFunction0(final PermissionRequestState controller, final int n) {
        this.kind = n;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        // Kind 0 launches the request and returns Unit; kind 1 and every other value return
        // isAllGranted() as a boxed Boolean.
        switch (this.kind) {
            default: {
                return this.controller.isAllGranted();
            }
            case 1: {
                return this.controller.isAllGranted();
            }
            case 0: {
                this.controller.launchRequest();
                return Unit.INSTANCE;
            }
        }
    }
}
