/*
 * Runs the editor by hand on the file named by the photo system property, through the test helper,
 * then writes the view's picture to target/editor.png and prints the latest toast.
 */
package com.meltetec.makeup;

import android.graphics.Bitmap;

import com.meltetec.makeup.view.FaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: the editor on -Dphoto=PATH, its picture in target/editor.png.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorRun {

    @Test
    public void run() throws Exception {
        // The photo property must be set; new File(null) throws.
        FaceView view = EditionActivityTest.open(new File(System.getProperty("photo"))).findViewById(R.id.faceView);
        // The path is relative to the working directory, and the scale is 1, so the file has the
        // photo's own size.
        view.generateThumb(1).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/editor.png"));
        System.out.println("Wrote target/editor.png; Toast: " + ShadowToast.getTextOfLatestToast());
    }
}
