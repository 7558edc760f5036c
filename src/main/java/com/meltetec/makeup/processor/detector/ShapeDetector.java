/*
 * Finds landmark points in a binarised pixel array with row stride w, inside a box given by corner
 * and size. Brow points come from sampling columns, and eye points are the extremes of the black
 * pixels. preto scans one column for its first black pixel from the top or the bottom, and
 * SobrancelhaDetector reuses it.
 */
package com.meltetec.makeup.processor.detector;

import android.graphics.Color;
import android.graphics.Point;

public class ShapeDetector {

    /**
     * Columns across the box, each point amid the column's black pixels, else at mid height.
     */
    public static void detectarPontosSobrancelha(int x, int y, int largura, int altura, int[] pixels, int w, int h,
            Point[] positions) {
        for (int i = 0; i < positions.length; i++) {
            // Column centres: with largura 36 and three points they fall at x + 6, x + 18 and x +
            // 30.
            int cx = x + (2 * i + 1) * largura / (2 * positions.length);
            Point topo = preto(pixels, cx, y, y + altura, w, true);
            // A non-null topo means the column holds black, so the bottom-up scan also finds black
            // and cannot give null.
            positions[i] = new Point(cx, topo == null ? y + altura / 2
                    : (topo.y + preto(pixels, cx, y, y + altura, w, false).y) / 2);
        }
    }

    /**
     * The box's leftmost, topmost, rightmost and bottommost black pixels, else its edges' middles.
     */
    public static void detectarPontosolhos(int x, int y, int largura, int altura, int[] pixels, int w, int h,
            Point[] result) {
        result[0] = new Point(x, y + altura / 2);
        result[1] = new Point(x + largura / 2, y);
        result[2] = new Point(x + largura, y + altura / 2);
        result[3] = new Point(x + largura / 2, y + altura);
        Point primeiro = null;
        for (int j = y; j < y + altura; j++) {
            for (int i = x; i < x + largura; i++) {
                if (pixels[j * w + i] == Color.BLACK) {
                    Point p = new Point(i, j);
                    if (primeiro == null) {
                        // The first black pixel in row-major order is the topmost, so result[1]
                        // keeps it; it also seeds the left and right points.
                        primeiro = result[0] = result[1] = result[2] = p;
                    }
                    // Strict comparisons keep the earlier-scanned, higher pixel when two share the
                    // same extreme x.
                    result[0] = i < result[0].x ? p : result[0];
                    result[2] = i > result[2].x ? p : result[2];
                    // The last black pixel scanned is the bottommost; on a tie it is the rightmost
                    // one in that row.
                    result[3] = p;
                }
            }
        }
    }

    static Point preto(int[] pixels, int x, int yi, int yf, int w, boolean deCima) {
        for (int k = 0; k < yf - yi; k++) {
            // yf is exclusive, and a column with no black pixel in [yi,yf) gives null.
            int y = deCima ? yi + k : yf - 1 - k;
            if (pixels[y * w + x] == Color.BLACK) {
                return new Point(x, y);
            }
        }
        return null;
    }
}
