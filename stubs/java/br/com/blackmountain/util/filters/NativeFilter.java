package br.com.blackmountain.util.filters;

import android.graphics.Color;

import java.util.Arrays;

/**
 * Stand-in for the outside native filter library, not served: the same filters in Java.
 */
public class NativeFilter {

    /**
     * Box pixels turn grey at their 3x3 median luminance.
     */
    public static void medianFilterOffset(int xi, int xf, int yi, int yf, int[] pixels, int w, int h) {
        filtrar(xi, xf, yi, yf, w, h, pixels, 1, 0, false);
    }

    /**
     * Box pixels darker than their blockSize window's median minus c turn black, the rest white.
     */
    public static void adaptiveThresholdMedian(int xi, int xf, int yi, int yf, int w, int h, int[] pixels,
            int blockSize, int c) {
        filtrar(xi, xf, yi, yf, w, h, pixels, blockSize / 2, c, true);
    }

    private static void filtrar(int xi, int xf, int yi, int yf, int w, int h, int[] pixels, int r, int c,
            boolean threshold) {
        int[] src = pixels.clone(), v = new int[(2 * r + 1) * (2 * r + 1)];
        for (int y = yi; y < yf; y++) {
            for (int x = xi; x < xf; x++) {
                int n = 0;
                for (int j = Math.max(0, y - r); j <= Math.min(h - 1, y + r); j++) {
                    for (int i = Math.max(0, x - r); i <= Math.min(w - 1, x + r); i++) {
                        v[n++] = cinza(src[j * w + i]);
                    }
                }
                Arrays.sort(v, 0, n);
                int m = v[n / 2];
                pixels[y * w + x] = !threshold ? Color.rgb(m, m, m)
                        : cinza(src[y * w + x]) < m - c ? Color.BLACK : Color.WHITE;
            }
        }
    }

    private static int cinza(int c) {
        return (299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000;
    }
}
