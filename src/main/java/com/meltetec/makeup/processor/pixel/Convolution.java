/*
 * Applies a 3x3 kernel to each colour channel of a box, reading src and writing dst, with w as the
 * row stride.
 */
package com.meltetec.makeup.processor.pixel;

import android.graphics.Color;

public class Convolution {

    /**
     * The weights sum to 1.4, so a flat grey of 150 becomes 210, and the clamp stops bright pixels
     * from overflowing.
     */
    public static final float[] MATRIX_BRILHO = {0.05f, 0.1f, 0.05f, 0.1f, 0.8f, 0.1f, 0.05f, 0.1f, 0.05f};

    /**
     * Box pixels off the edge get the clamped 3x3 weighted sum of src per channel, opaque.
     */
    public static void executar(int[] src, int[] dst, int xi, int xf, int yi, int yf, int w, float[] kernel) {
        // The outer ring of the image is skipped so that all nine neighbours exist; src.length / w
        // is the height.
        for (int y = Math.max(yi, 1); y < Math.min(yf, src.length / w - 1); y++) {
            for (int x = Math.max(xi, 1); x < Math.min(xf, w - 1); x++) {
                float r = 0, g = 0, b = 0;
                for (int k = 0; k < 9; k++) {
                    // k / 3 - 1 is the row offset and k % 3 - 1 the column offset, both in -1..1.
                    // dst must not be src, or later pixels would read neighbours that are already
                    // filtered.
                    int c = src[(y + k / 3 - 1) * w + x + k % 3 - 1];
                    r += kernel[k] * Color.red(c);
                    g += kernel[k] * Color.green(c);
                    b += kernel[k] * Color.blue(c);
                }
                dst[y * w + x] = Color.rgb(Math.min(255, (int) r), Math.min(255, (int) g), Math.min(255, (int) b));
            }
        }
    }
}
