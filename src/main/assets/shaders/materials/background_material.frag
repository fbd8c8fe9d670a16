#version 100

precision mediump float;

// 1 when the background is an image (on unit 0), 0 when it is the gradient below.
uniform float u_sampler_mode;
uniform sampler2D u_sampler;
// Up to 6 stops; a plain colour is one stop, no fill none.
uniform int u_gradient_size;
uniform float u_gradient_positions[6];
uniform vec4 u_gradient_colors[6];
// The linear gradient's angle in radians; 0 for a radial one.
uniform float u_gradient_rotation;
uniform float u_gradient_linear;

varying vec2 v_uv;

vec4 gradientAt(float t) {
    vec4 color = u_gradient_colors[0];
    for (int i = 1; i < 6; i++) {
        if (i >= u_gradient_size) break;
        float start = u_gradient_positions[i - 1];
        float end = u_gradient_positions[i];
        color = mix(color, u_gradient_colors[i], clamp((t - start) / max(end - start, 0.0001), 0.0, 1.0));
    }
    return color;
}

void main() {
    if (u_sampler_mode > 0.5) {
        gl_FragColor = texture2D(u_sampler, v_uv);
    } else if (u_gradient_size == 0) {
        gl_FragColor = vec4(0.0);
    } else {
        vec2 p = v_uv - 0.5;
        float t = u_gradient_linear > 0.5
            ? dot(p, vec2(cos(u_gradient_rotation), sin(u_gradient_rotation))) + 0.5
            : 2.0 * length(p);
        gl_FragColor = gradientAt(t);
    }
}
