#version 100

precision mediump float;

uniform sampler2D u_start;
uniform sampler2D u_end;
uniform float u_progress;
uniform vec2 u_direction;

varying vec2 v_uv;

// The start image slides out along the direction while the end image slides in behind it.
void main() {
    vec2 p = v_uv + u_progress * sign(u_direction);
    vec2 f = fract(p);
    float inStart = step(0.0, p.x) * step(p.x, 1.0) * step(0.0, p.y) * step(p.y, 1.0);
    gl_FragColor = mix(texture2D(u_end, f), texture2D(u_start, f), inStart);
}
