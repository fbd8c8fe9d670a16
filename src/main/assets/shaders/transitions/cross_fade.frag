#version 100

precision mediump float;

uniform sampler2D u_start;
uniform sampler2D u_end;
uniform float u_progress;

varying vec2 v_uv;

void main() {
    gl_FragColor = mix(texture2D(u_start, v_uv), texture2D(u_end, v_uv), u_progress);
}
