package com.meltetec.makeup.processor.detector;

import android.graphics.Color;
import android.graphics.Point;

public class SobrancelhaDetector {

    /**
     * Black under 3/4 of the box's mean luminance, else white.
     */
    public static void marcarPixels(int xi, int xf, int yi, int yf, int[] pixels, int w, int h) {
        long soma = 0;
        for (int y = yi; y < yf; y++) {
            for (int x = xi; x < xf; x++) {
                soma += luminancia(pixels[y * w + x]);
            }
        }
        long limite = soma * 3 / (4L * (xf - xi) * (yf - yi));
        for (int y = yi; y < yf; y++) {
            for (int x = xi; x < xf; x++) {
                pixels[y * w + x] = luminancia(pixels[y * w + x]) < limite ? Color.BLACK : Color.WHITE;
            }
        }
    }

    /**
     * Keeps only the largest 4-connected black region of the box black.
     */
    public static void marcarApenasSobrancelha(int[] pixels, int xi, int xf, int yi, int yf, int w, int h) {
        int bw = xf - xi, n = bw * (yf - yi), maior = 0, tamanhoMaior = 0;
        int[] regiao = new int[n], fila = new int[n];
        for (int i = 0; i < n; i++) {
            if (regiao[i] != 0 || pixels[(yi + i / bw) * w + xi + i % bw] != Color.BLACK) {
                continue;
            }
            int fim = 1;
            regiao[i] = i + 1;
            fila[0] = i;
            for (int k = 0; k < fim; k++) {
                int q = fila[k];
                for (int v : new int[]{q % bw == 0 ? -1 : q - 1, (q + 1) % bw == 0 ? -1 : q + 1, q - bw, q + bw}) {
                    if (v >= 0 && v < n && regiao[v] == 0 && pixels[(yi + v / bw) * w + xi + v % bw] == Color.BLACK) {
                        regiao[v] = i + 1;
                        fila[fim++] = v;
                    }
                }
            }
            if (fim > tamanhoMaior) {
                tamanhoMaior = fim;
                maior = i + 1;
            }
        }
        for (int i = 0; i < n; i++) {
            if (regiao[i] != maior) {
                pixels[(yi + i / bw) * w + xi + i % bw] = Color.WHITE;
            }
        }
    }

    /**
     * The black region's ends, then its top and bottom at 1/4, 1/2 and 3/4 of its width; true if it
     * is at least half the box's width and under half its height.
     */
    public static boolean obterPontos(int[] pixels, int xi, int xf, int yi, int yf, int w, int h, Point[] positions) {
        Point[] e = new Point[4];
        ShapeDetector.detectarPontosolhos(xi, yi, xf - xi, yf - yi, pixels, w, h, e);
        // With no black pixel the right point is the box's edge, outside it.
        if (e[2].x == xf) {
            return false;
        }
        positions[0] = e[0];
        positions[1] = e[2];
        for (int q = 1; q <= 3; q++) {
            int x = e[0].x + (e[2].x - e[0].x) * q / 4;
            positions[2 * q] = ShapeDetector.preto(pixels, x, yi, yf, w, true);
            positions[2 * q + 1] = ShapeDetector.preto(pixels, x, yi, yf, w, false);
        }
        return 2 * (e[2].x - e[0].x + 1) >= xf - xi && 2 * (e[3].y - e[1].y + 1) < yf - yi;
    }

    private static int luminancia(int c) {
        return (299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000;
    }
}
