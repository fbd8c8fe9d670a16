#version 100

attribute vec3 a_position;
attribute vec2 a_uv;

uniform mat4 u_viewProjection;
uniform mat4 u_model;

varying vec2 v_uv;

void main() {
    v_uv = a_uv;
    gl_Position = u_viewProjection * u_model * vec4(a_position, 1.0);
}
