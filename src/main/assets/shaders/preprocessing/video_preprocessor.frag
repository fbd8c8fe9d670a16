#version 100
#extension GL_OES_EGL_image_external : require

precision mediump float;

// The decoder's frame, copied into a plain texture.
uniform samplerExternalOES u_sampler;

varying vec2 v_uv;

void main() {
    gl_FragColor = texture2D(u_sampler, v_uv);
}
