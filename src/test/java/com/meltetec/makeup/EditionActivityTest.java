package com.meltetec.makeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.meltetec.makeup.processor.EyeBrownProcessor;
import com.meltetec.makeup.processor.EyeProcessor;
import com.meltetec.makeup.view.FaceExtension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EditionActivityTest {

    static final int SKIN = 0xFFDCAA8C;

    static final File NONE = null;

    // Skin on blue, a face at (100, 94), eyes 40 apart: 10x6 eyes and 24x4 brows centred at x 80 and
    // 120, y 94 and 77, a speck by the left brow; tall makes that brow 15 high.
    static Bitmap photo(boolean tall) {
        int[] p = new int[40000], r = {0, 0, 200, 200, 50, 30, 150, 190, 75, 91, 85, 97, 115, 91, 125, 97, 68, 75, 92,
                79, 108, 75, 132, 79, 63, 70, 65, 72, 77, 70, tall ? 83 : 77, 85};
        for (int k = 0; k < r.length; k += 4) {
            for (int y = r[k + 1]; y < r[k + 3]; y++) {
                Arrays.fill(p, y * 200 + r[k], y * 200 + r[k + 2], k == 0 ? 0xFF4060A0 : k == 4 ? SKIN : 0xFF281810);
            }
        }
        return Bitmap.createBitmap(p, 200, 200, Bitmap.Config.ARGB_8888);
    }

    static class Recorder extends Canvas {
        ArrayList<Float> seen = new ArrayList<Float>();

        @Override
        public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
            seen.addAll(Arrays.asList(x0, y0, x1, y1));
        }

        @Override
        public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
            seen.add((float) paint.getAlpha());
        }
    }

    // Starts the editor and answers its photo request as the picker does; null cancels.
    static Activity open(File photo) throws Exception {
        Activity activity = Robolectric.setupActivity(EditionActivity.class);
        ShadowActivity shadow = shadowOf(activity);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals("image/*", request.getType());
        shadow.receiveResult(request, photo == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                photo == null ? null : new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static Activity open(Bitmap photo) throws Exception {
        File file = File.createTempFile("face", ".png");
        photo.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
        return open(file);
    }

    static ArrayList<Float> lines(Activity activity) {
        Recorder recorder = new Recorder();
        activity.findViewById(R.id.faceView).draw(recorder);
        return recorder.seen;
    }

    @Test
    public void aFacePhotoOpensWithTwoLinesOnEachEyeAndBrow() throws Exception {
        ArrayList<Float> lines = lines(open(photo(false)));
        assertNull(ShadowToast.getLatestToast());
        // Two lines on each eye and brow, the first from the left eye's left point.
        assertEquals(32, lines.size());
        assertEquals(76, lines.get(0), 2);
    }

    static void assertInside(int x0, int y0, int x1, int y1, Point... points) {
        for (Point p : points) {
            assertTrue(p.x >= x0 && p.x <= x1 && p.y >= y0 && p.y <= y1);
        }
    }

    @Test
    public void eyePointsAreTheEyesExtremesAndBrowPointsSpanTheLargestDarkRegion() {
        FaceExtension face = new FaceExtension(photo(false), new PointF(100, 94), 40);
        EyeProcessor.execute(face);
        assertInside(75, 91, 84, 96, face.pontosOlhoEsquerdo);
        Point[] p = face.pontosOlhoDireito;
        assertInside(115, 91, 124, 96, p);
        assertTrue(p[0].x < p[1].x && p[1].x < p[2].x && p[1].y < p[3].y);
        EyeBrownProcessor.execute(face);
        assertInside(68, 75, 91, 78, face.sobrancelhaEsquerda);
        assertInside(108, 75, 131, 78, face.sobrancelhaDireita);
        assertTrue(face.sobrancelhaEsquerda[0].x == 68 && face.sobrancelhaDireita[2].x == 131);
        assertTrue(face.leftEyeBrowSkinColor == SKIN && face.rightEyeBrowSkinColor == SKIN);
        // Too tall: columns across the box (x 62 to 98), at mid height where not on black.
        face = new FaceExtension(photo(true), new PointF(100, 94), 40);
        EyeBrownProcessor.execute(face);
        assertInside(62, 77, 67, 77, face.sobrancelhaEsquerda[0]);
        assertInside(92, 77, 98, 77, face.sobrancelhaEsquerda[2]);
    }

    @Test
    public void noFaceShowsThePhotoAloneWithAToastAndCancelFinishes() throws Exception {
        Activity activity = open(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        assertEquals(activity.getString(R.string.no_face), ShadowToast.getTextOfLatestToast());
        assertEquals(0, lines(activity).size());
        assertTrue(open(NONE).isFinishing());
    }

    @Test
    public void theRatingPanelAppearsFromTheThirdStartUntilNever() throws Exception {
        open(NONE);
        open(NONE);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        open(NONE);
        AlertDialog never = ShadowAlertDialog.getLatestAlertDialog();
        never.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        open(NONE);
        assertEquals(never, ShadowAlertDialog.getLatestAlertDialog());
    }

    // Save, the crossfade preview drawn and tapped if gif, Next: the file named by a Toast.
    static byte[] save(Activity activity, boolean gif) throws Exception {
        activity.findViewById(R.id.btnSave).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        View preview = popup.findViewById(R.id.photoViewBeforeAfter);
        Recorder recorder = new Recorder();
        for (int i = 0; gif && i < 28; i++) {
            preview.draw(recorder);
            // Before over after: up by 25 a draw, held 15 draws, down.
            assertEquals(i < 11 ? i * 25 : i < 27 ? 255 : 230, recorder.seen.get(2 * i + 1), 0);
        }
        if (gif) {
            preview.performClick();
        }
        popup.findViewById(R.id.btnNext).performClick();
        File[] files = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertTrue(files.length == 1 && files[0].getName().matches("makeup_\\d+\\." + (gif ? "gif" : "jpg")) && !popup.isShowing());
        assertEquals(files[0].getPath(), ShadowToast.getTextOfLatestToast());
        byte[] data = Files.readAllBytes(files[0].toPath());
        files[0].delete();
        return data;
    }

    @Test
    public void nextSavesAJpegOfThePhotoOrAfterTheBeforeAfterPreviewAGif() throws Exception {
        Activity activity = open(photo(false));
        byte[] jpeg = save(activity, false);
        assertEquals(200, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getHeight());
        String gif = new String(save(activity, true), "ISO-8859-1");
        assertTrue(gif.startsWith("GIF89a") && gif.contains("NETSCAPE2.0"));
        // Two frames, each with a one-second delay.
        assertEquals(3, gif.split("\u0021\u00f9\u0004.\u0064\u0000", -1).length);
    }
}
