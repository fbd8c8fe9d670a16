#version 100

precision mediump float;

// The cut-out image, its background already transparent.
uniform sampler2D u_texture;

varying vec2 v_uv;

void main() {
    gl_FragColor = texture2D(u_texture, v_uv);
}
