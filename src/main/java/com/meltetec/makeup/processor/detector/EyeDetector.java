/*
 * Writes into marked the inverse of thresholded over the box: a black pixel becomes white and any
 * other value becomes black; w is the row stride.
 */
package com.meltetec.makeup.processor.detector;

import android.graphics.Color;

public class EyeDetector {

    public static void marcarPixels(int xi, int xf, int yi, int yf, int[] marked, int[] thresholded, int w) {
        for (int y = yi; y < yf; y++) {
            for (int x = xi; x < xf; x++) {
                marked[y * w + x] = thresholded[y * w + x] == Color.BLACK ? Color.WHITE : Color.BLACK;
            }
        }
    }
}
