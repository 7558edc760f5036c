/*
 * Custom view that draws a before/after bitmap pair scaled to its own height and centred
 * horizontally, fading the "before" layer in and out over the "after" layer. Calling
 * setBeforeAfterImage switches draw onto this custom path; until then the view draws like a plain
 * View. Each draw call moves the fade by one step, so the animation only runs while something
 * keeps invalidating the view. At each end of the fade the alpha is held for 15 draws.
 */
package com.meltetec.makeup.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class FinalThumbAnimation extends View {

    private Bitmap before;

    private Bitmap after;

    private Paint animationPaint;

    GIF_SaveMode mode = null;

    /**
     * Alpha used for "before" when "after" exists; the clamp below keeps it within 0..255.
     */
    private int alpha = 0;

    private boolean incrementar = true;

    /**
     * Number of upcoming draws during which alpha stays frozen at an extreme.
     */
    private int delay = 0;

    public FinalThumbAnimation(Context context) {
        super(context);
    }

    public FinalThumbAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FinalThumbAnimation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setBeforeAfterImage(Bitmap before, Bitmap after) {
        this.before = before;
        this.after = after;
        // A non-null mode makes draw skip super.draw and use drawBeforeAfter.
        mode = GIF_SaveMode.BEFORE_AFTER;
        animationPaint = new Paint();
        animationPaint.setAlpha(255);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mode != null) {
            if (mode == GIF_SaveMode.BEFORE_AFTER) {
                drawBeforeAfter(canvas);
            }
        } else {
            super.draw(canvas);
        }
    }

    private void drawBeforeAfter(Canvas canvas) {
        Paint paint = new Paint();
        paint.setFilterBitmap(true);


        // Fits the bitmap height to the view height, e.g. a 300 px view with a 150 px bitmap gives
        // scala 2.
        float scala = (float) getMeasuredHeight() / before.getHeight();

        float finalX = (getMeasuredWidth() - (before.getWidth() * scala)) / 2f;

        // The translation is applied before the scale, so the offset is divided by scala. Example:
        // view width 400, bitmap width 150, scala 2 gives (400-300)/2 = 50, then 25; after
        // scaling, 25 lands at 50.
        finalX /= scala;

        Matrix matrix = new Matrix();
        matrix.postTranslate(finalX, 0);
        matrix.postScale(scala, scala);

        if (after != null) {
            paint.setAlpha(255);
            canvas.drawBitmap(after, matrix, paint);
        }
        // Without "after", "before" is drawn opaque. Otherwise "before" goes over an opaque
        // "after" at the current alpha, so alpha 0 shows only "after".
        if (after == null) {
            canvas.drawBitmap(before, matrix, null);
        } else {
            paint.setAlpha(alpha);
            canvas.drawBitmap(before, matrix, paint);
        }
        if (delay > 0) {
            delay--;
        } else {
            if (incrementar) {
                alpha += 25;
            } else {
                alpha -= 25;
            }
            // Example: 250+25 = 275 clamps to 255, reverses direction and holds for 15 draws; on
            // the way down, -20 clamps to 0.
            if (alpha > 255 || alpha < 0) {
                incrementar = !incrementar;

                alpha = Math.max(0, Math.min(255, alpha));

                delay = 15;
            }
        }

    }

    /**
     * Replaces only "before"; mode and "after" stay unchanged.
     */
    public void setImageBitmap(Bitmap imageBitmap) {
        before = imageBitmap;
    }

}
