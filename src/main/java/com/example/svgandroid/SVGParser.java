/*
 * Renders an SVG stream, through the AndroidSVG library, into this package's Picture wrapper at a
 * size the caller picks.
 */
package com.example.svgandroid;

import com.caverock.androidsvg.SVGParseException;

import java.io.InputStream;

public class SVGParser {

    /** Renders the SVG read from in, scaled to targetWidth x targetHeight. */
    public static SVG getSVGFromInputStream(InputStream in, int targetWidth, int targetHeight) {
        try {
            com.caverock.androidsvg.SVG svg = com.caverock.androidsvg.SVG.getFromInputStream(in);
            svg.setDocumentWidth(targetWidth);
            svg.setDocumentHeight(targetHeight);
            return new SVG(svg.renderToPicture(targetWidth, targetHeight));
        } catch (SVGParseException e) {
            // A parse failure becomes an unchecked exception, so callers such as SvgImageView need
            // no try block.
            throw new IllegalArgumentException(e);
        }
    }
}
