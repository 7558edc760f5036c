/*
 * Saves the edited picture to the app's external pictures folder. BEFORE_AFTER mode writes a
 * two-frame half-scale GIF and any other mode a full-size JPEG. On success the popup closes and a
 * toast shows the path; an IOException shows a failure toast and leaves the popup open.
 */
package com.meltetec.makeup.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import com.meltetec.makeup.R;
import com.meltetec.makeup.popup.GIF_SaveMode;
import com.squareup.gifencoder.GifEncoder;
import com.squareup.gifencoder.ImageOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class SaveDialog {

    public void configure(Dialog popup, Activity ac, FaceView faceView, GIF_SaveMode mode) {
        boolean gif = mode == GIF_SaveMode.BEFORE_AFTER;
        // The millisecond timestamp gives each save its own file name.
        File file = new File(ac.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "makeup_" + System.currentTimeMillis() + (gif ? ".gif" : ".jpg"));
        try {
            FileOutputStream out = new FileOutputStream(file);
            if (gif) {
                // The before frame is drawn with the makeup layer at alpha 0; setting 255
                // afterwards draws the after frame and leaves the view fully opaque, whatever
                // alpha it had.
                faceView.setAnimationPaintAlpha(0);
                Bitmap before = faceView.generateThumb(0.5);
                faceView.setAnimationPaintAlpha(255);
                int w = before.getWidth(), h = before.getHeight();
                // A loop count of 0 makes the GIF repeat forever.
                GifEncoder encoder = new GifEncoder(out, w, h, 0);
                for (Bitmap frame : new Bitmap[]{before, faceView.generateThumb(0.5)}) {
                    int[] rgb = new int[w * h];
                    // A stride of w reads each frame row by row into one int array, the layout
                    // addImage takes.
                    frame.getPixels(rgb, 0, w, 0, 0, w, h);
                    encoder.addImage(rgb, w, new ImageOptions().setDelay(1, TimeUnit.SECONDS));
                }
                encoder.finishEncoding();
            } else {
                faceView.generateThumb(1).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            out.close();
            popup.dismiss();
            Toast.makeText(ac, file.getPath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(ac, R.string.save_failed, Toast.LENGTH_LONG).show();
        }
    }
}
