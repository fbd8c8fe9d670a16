package app.ids2;

import app.shader.Handle;

import gl.UniformData;

import java.util.List;

/**
 * Implementations produce a Handle through createView and add their uniforms to the list given to bind.
 */
public interface Presenter {

    Handle createView();

    void bind(List<UniformData> value);

}
