#version 100

precision mediump float;

uniform sampler2D u_sampler;
// The adjustments: each 0 leaves the image as it is.
uniform float u_brightness;
uniform float u_contrast;
uniform float u_saturation;
uniform float u_exposure;
uniform float u_warmth;
uniform float u_shadows;
uniform float u_vignette;
uniform float u_alpha;

varying vec2 v_uv;

void main() {
    vec4 texel = texture2D(u_sampler, v_uv);
    vec3 color = texel.rgb * pow(2.0, u_exposure);
    color += u_brightness;
    color = (color - 0.5) * (1.0 + u_contrast) + 0.5;
    float luminance = dot(color, vec3(0.299, 0.587, 0.114));
    color = mix(vec3(luminance), color, 1.0 + u_saturation);
    color += u_shadows * 0.5 * (1.0 - luminance) * (1.0 - luminance);
    color += vec3(0.1, 0.0, -0.1) * u_warmth;
    color *= 1.0 - u_vignette * smoothstep(0.3, 0.75, distance(v_uv, vec2(0.5)));
    gl_FragColor = vec4(clamp(color, 0.0, 1.0), texel.a * u_alpha);
}
