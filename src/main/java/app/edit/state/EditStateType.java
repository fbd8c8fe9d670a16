/*
 * AppScope subtype whose single shared TYPE instance is bound to the EditStateSpec interface.
 */
package app.edit.state;

import app.event.AppScope;

public final class EditStateType extends AppScope {
    public static final EditStateType TYPE = new EditStateType(EditStateSpec.class);

    public EditStateType(Class cls) {
        super(cls);
    }
}
