#version 100

precision mediump float;

uniform vec4 u_fill_color;
// Corner radii in pixels: top left, top right, bottom left, bottom right.
uniform vec4 u_radius;
uniform vec2 u_resolution;
uniform float u_alpha;

varying vec2 v_uv;

void main() {
    vec2 p = (v_uv - 0.5) * u_resolution;
    vec2 halfSize = 0.5 * u_resolution;
    float r = p.y > 0.0 ? (p.x < 0.0 ? u_radius.x : u_radius.y) : (p.x < 0.0 ? u_radius.z : u_radius.w);
    vec2 q = abs(p) - halfSize + r;
    float d = length(max(q, 0.0)) + min(max(q.x, q.y), 0.0) - r;
    float coverage = clamp(0.5 - d, 0.0, 1.0);
    gl_FragColor = vec4(u_fill_color.rgb, u_fill_color.a * u_alpha * coverage);
}
