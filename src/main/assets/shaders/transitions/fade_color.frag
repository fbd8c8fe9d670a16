#version 100

precision mediump float;

uniform sampler2D u_start;
uniform sampler2D u_end;
uniform float u_progress;
uniform vec4 u_color;
// How much of the transition is spent on the colour, 0 to 1.
uniform float u_color_phase;

varying vec2 v_uv;

void main() {
    vec4 toColor = mix(u_color, texture2D(u_start, v_uv), smoothstep(1.0 - u_color_phase, 0.0, u_progress));
    vec4 fromColor = mix(u_color, texture2D(u_end, v_uv), smoothstep(u_color_phase, 1.0, u_progress));
    gl_FragColor = mix(toColor, fromColor, u_progress);
}
