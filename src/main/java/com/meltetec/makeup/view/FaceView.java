/*
 * Draws the photo scaled to fit and centred, then the eye and brow lines in one layer.
 * setAnimationPaintAlpha fades that layer, generateThumb renders the same picture at a chosen
 * scale into a new bitmap, and each setter invalidates so the view redraws.
 */
package com.meltetec.makeup.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

/**
 * The photo fitted to the view, the makeup over it in one layer faded by animationPaint.
 */
public class FaceView extends View {

    private Bitmap photo;

    private FaceExtension face;

    private final Paint animationPaint = new Paint();

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFace(Bitmap photo, FaceExtension face) {
        this.photo = photo;
        this.face = face;
        invalidate();
    }

    public void setAnimationPaintAlpha(int alpha) {
        animationPaint.setAlpha(alpha);
        invalidate();
    }

    public Bitmap generateThumb(double scale) {
        // A photo must already be set. Sizes truncate, so a 201-wide photo at 0.5 scale gives a
        // thumbnail 100 wide.
        Bitmap thumb = Bitmap.createBitmap((int) (photo.getWidth() * scale), (int) (photo.getHeight() * scale),
                Bitmap.Config.ARGB_8888);
        desenhar(new Canvas(thumb), (float) scale);
        return thumb;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (photo != null) {
            // A 1080x1920 view with a 200x200 photo gives a scale of 5.4 and offsets of 0 and 420,
            // which centres the photo vertically.
            float scale = Math.min((float) getWidth() / photo.getWidth(), (float) getHeight() / photo.getHeight());
            canvas.translate((getWidth() - photo.getWidth() * scale) / 2, (getHeight() - photo.getHeight() * scale) / 2);
            desenhar(canvas, scale);
        }
    }

    private void desenhar(Canvas canvas, float scale) {
        // Scaling first lets every point be drawn in photo pixel coordinates.
        canvas.scale(scale, scale);
        canvas.drawBitmap(photo, 0, 0, null);
        if (face != null) {
            // The layer is blended once, at restore, with animationPaint's alpha, so crossing
            // lines fade together instead of one by one.
            canvas.saveLayer(null, animationPaint);
            tracar(canvas, 0xFF1A1010, 25, face.pontosOlhoEsquerdo, face.pontosOlhoDireito);
            tracar(canvas, 0xFF4A2C1A, 12, face.sobrancelhaEsquerda, face.sobrancelhaDireita);
            canvas.restore();
        }
    }

    /**
     * Lines through an eye's left, top and right points, or a brow's three.
     */
    private void tracar(Canvas canvas, int color, int parteDaDistancia, Point[]... partes) {
        linePaint.setColor(color);
        // The stroke width follows the face: at an eye distance of 40, eyes get 1.6 px and brows
        // about 3.3 px.
        linePaint.setStrokeWidth(face.eyesDistance / parteDaDistancia);
        for (Point[] p : partes) {
            // Only points 0, 1 and 2 are joined, so an eye's bottom point is not drawn; each of
            // these points must be non-null.
            canvas.drawLine(p[0].x, p[0].y, p[1].x, p[1].y, linePaint);
            canvas.drawLine(p[1].x, p[1].y, p[2].x, p[2].y, linePaint);
        }
    }
}
