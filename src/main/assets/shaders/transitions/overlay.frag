#version 100

precision mediump float;

uniform sampler2D u_start;
uniform sampler2D u_end;
uniform float u_progress;
uniform vec2 u_direction;

varying vec2 v_uv;

// The end image moves in along the direction over the start image, which stays in place.
void main() {
    vec2 p = v_uv - u_direction * (1.0 - u_progress);
    float inEnd = step(0.0, p.x) * step(p.x, 1.0) * step(0.0, p.y) * step(p.y, 1.0);
    gl_FragColor = mix(texture2D(u_start, v_uv), texture2D(u_end, p), inEnd);
}
