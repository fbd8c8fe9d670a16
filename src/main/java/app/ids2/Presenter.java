package app.ids2;

import app.shader.Handle;

import ik.c_2;

/**
 * Implementations produce a Handle through createView and accept c_2 values through bind.
 */
public interface Presenter {

    Handle createView();

    void bind(c_2 value);

}
