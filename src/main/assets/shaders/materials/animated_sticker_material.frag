#version 100

precision mediump float;

// The sticker's frames in an atlas of u_columns by u_rows cells, row by row.
uniform sampler2D u_frame;
uniform float u_alpha;
uniform int u_frame_index;
uniform int u_columns;
uniform int u_rows;
// Each cell's padding (two pixels) as a fraction of the atlas' width and height.
uniform float u_padding_fraction_width;
uniform float u_padding_fraction_height;

varying vec2 v_uv;

void main() {
    float columns = float(u_columns);
    float index = float(u_frame_index);
    float row = floor(index / columns);
    float column = index - row * columns;
    vec2 cell = vec2(1.0 / columns, 1.0 / float(u_rows));
    vec2 padding = vec2(u_padding_fraction_width, u_padding_fraction_height);
    vec2 uv = vec2(column, row) * cell + 0.5 * padding + v_uv * (cell - padding);
    vec4 texel = texture2D(u_frame, uv);
    gl_FragColor = vec4(texel.rgb, texel.a * u_alpha);
}
