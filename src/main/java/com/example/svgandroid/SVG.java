package com.example.svgandroid;

import android.graphics.Picture;

/** An SVG document rendered to a Picture. */
public class SVG {
    private final Picture picture;

    SVG(Picture picture) {
        this.picture = picture;
    }

    public Picture getPicture() {
        return picture;
    }
}
