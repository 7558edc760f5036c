/*
 * Averages the colour of the box [xi,xf)×[yi,yf) over only the pixels that pass a fixed RGB skin
 * rule, with w as the row stride.
 */
package com.meltetec.makeup.processor;

import android.graphics.Color;

public class SkinDetector {

    public static int getSkinColor(int[] pixels, int w, int h, int xi, int xf, int yi, int yf) {
        int r = 0, g = 0, b = 0, n = 0;
        for (int y = yi; y < yf; y++) {
            for (int x = xi; x < xf; x++) {
                int c = pixels[y * w + x], cr = Color.red(c), cg = Color.green(c), cb = Color.blue(c);
                if (cr > 95 && cg > 40 && cb > 20 && cr > cg && cr > cb && cr - Math.min(cg, cb) > 15) {
                    r += cr;
                    g += cg;
                    b += cb;
                    n++;
                }
            }
        }
        // Each channel is truncated, so (200,150,120) and (210,141,100) give (205,145,110); with
        // no passing pixel the result is 0, not a colour.
        return n == 0 ? 0 : Color.rgb(r / n, g / n, b / n);
    }
}
