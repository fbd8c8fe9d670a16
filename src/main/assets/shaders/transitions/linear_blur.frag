#version 100

precision mediump float;

uniform sampler2D u_start;
uniform sampler2D u_end;
uniform float u_progress;
uniform float u_intensity;

varying vec2 v_uv;

// Both images are blurred most at the middle of the transition, and cross-faded.
void main() {
    float displacement = u_intensity * (0.5 - distance(0.5, u_progress));
    vec4 start = vec4(0.0);
    vec4 end = vec4(0.0);
    for (int x = 0; x < 6; x++) {
        for (int y = 0; y < 6; y++) {
            vec2 offset = displacement * vec2(float(x), float(y));
            start += texture2D(u_start, v_uv + offset);
            end += texture2D(u_end, v_uv + offset);
        }
    }
    gl_FragColor = mix(start / 36.0, end / 36.0, u_progress);
}
