package com.meltetec.makeup;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.FaceDetector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for FaceDetector's natives, empty under Robolectric: a face at the centre x of the
 * skin-coloured pixels' box, 40% down it, eyes 0.4 its width apart.
 */
@Implements(FaceDetector.class)
public class ShadowFaceDetector {

    private float x0, y0, x1, y1;

    /**
     * Reports one face whenever any pixel looks skin-coloured, not a detected face, else 0.
     */
    @Implementation
    protected int fft_detect(Bitmap bitmap) {
        x0 = y0 = 9999;
        x1 = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int c = bitmap.getPixel(x, y), r = Color.red(c), g = Color.green(c), b = Color.blue(c);
                if (r > 95 && g > 40 && b > 20 && r > g && r > b) {
                    x0 = Math.min(x0, x);
                    y0 = Math.min(y0, y);
                    x1 = Math.max(x1, x + 1);
                    y1 = y + 1;
                }
            }
        }
        return x1 < 0 ? 0 : 1;
    }

    /**
     * Ignores i and sets only the midpoint and eye distance.
     */
    @Implementation
    protected void fft_get_face(FaceDetector.Face face, int i) {
        ReflectionHelpers.setField(face, "mMidPointX", (x0 + x1) / 2);
        ReflectionHelpers.setField(face, "mMidPointY", y0 + 0.4f * (y1 - y0));
        ReflectionHelpers.setField(face, "mEyesDist", 0.4f * (x1 - x0));
    }
}
