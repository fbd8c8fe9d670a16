package app.video
