/*
 * Holds one detected face: the photo and the detector's midpoint and eye distance, plus point
 * arrays and skin colours for the processors to fill and FaceView to draw.
 */
package com.meltetec.makeup.view;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;

/**
 * Esquerdo is the one with the smaller x.
 */
public class FaceExtension {

    /**
     * EditionActivity passes the full photo here, not a cut-out.
     */
    private final Bitmap crop;

    public final PointF midPoint;

    public final float eyesDistance;

    /**
     * The eye arrays hold the left, top, right and bottom points, in the order
     * ShapeDetector.detectarPontosolhos gives them.
     */
    public Point[] pontosOlhoEsquerdo = new Point[4], pontosOlhoDireito = new Point[4];

    public Point[] sobrancelhaEsquerda = new Point[3], sobrancelhaDireita = new Point[3];

    public int leftEyeBrowSkinColor, rightEyeBrowSkinColor;

    public FaceExtension(Bitmap crop, PointF midPoint, float eyesDistance) {
        this.crop = crop;
        this.midPoint = midPoint;
        this.eyesDistance = eyesDistance;
    }

    public Bitmap getCrop() {
        return crop;
    }
}
