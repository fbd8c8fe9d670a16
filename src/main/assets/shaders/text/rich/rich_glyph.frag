#version 100

precision mediump float;

uniform vec4 u_color;
uniform sampler2D u_mask;
uniform float u_alpha;
// 0: a single-channel mask (its alpha is the coverage); 1: an RGB or RGBA glyph image.
uniform int u_format;

varying vec2 v_uv;

void main() {
    vec4 texel = texture2D(u_mask, v_uv);
    if (u_format == 0) {
        gl_FragColor = vec4(u_color.rgb, u_color.a * texel.a * u_alpha);
    } else {
        gl_FragColor = vec4(texel.rgb, texel.a * u_alpha);
    }
}
