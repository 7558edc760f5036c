/*
 * Picks extreme points by x and averages points, all through integers.
 */
package com.meltetec.makeup.util;

import android.graphics.Point;

public class MathUtil {

    public static Point obterMinX(Point[] pontos) {
        return extremo(pontos, 1);
    }

    public static Point obterMaxX(Point[] pontos) {
        return extremo(pontos, -1);
    }

    /**
     * With sinal 1 the comparison finds the smallest x, and with -1 the largest; ties keep the
     * earliest point.
     */
    private static Point extremo(Point[] pontos, int sinal) {
        Point e = pontos[0];
        for (Point p : pontos) {
            e = sinal * p.x < sinal * e.x ? p : e;
        }
        return e;
    }

    public static Point calculateCentroid(Point[] pontos) {
        int x = 0, y = 0;
        for (Point p : pontos) {
            x += p.x;
            y += p.y;
        }
        // The averages truncate toward zero, and an empty array divides by zero.
        return new Point(x / pontos.length, y / pontos.length);
    }
}
