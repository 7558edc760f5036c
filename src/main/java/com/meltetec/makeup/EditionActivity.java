/*
 * Runs the editor. Creation loads the layout, routes the save button to PopupSaveOptions with the
 * FaceView, may show a rating panel, and then asks the system picker for any image. The picked
 * image comes back through onActivityResult, which decodes it and looks for one face on an
 * even-width RGB_565 copy. With a face it builds a FaceExtension, runs EyeProcessor then
 * EyeBrownProcessor on it and hands both to the view; with no face it shows the photo alone with a
 * toast.
 */
package com.meltetec.makeup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.media.FaceDetector;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.meltetec.makeup.popup.PopupSaveOptions;
import com.meltetec.makeup.preferences.Persistencia;
import com.meltetec.makeup.processor.EyeBrownProcessor;
import com.meltetec.makeup.processor.EyeProcessor;
import com.meltetec.makeup.view.FaceExtension;
import com.meltetec.makeup.view.FaceView;

import java.io.FileNotFoundException;

public class EditionActivity extends Activity {

    private FaceView faceView;

    private boolean imageSaved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edition);
        faceView = findViewById(R.id.faceView);
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupSaveOptions.showSaveOptions(EditionActivity.this, faceView);
            }
        });
        // The counter call comes first in the &&, so it runs on every start, even after the panel
        // is turned off. The panel shows when the counter returns 3 or more and the flag still
        // allows it.
        if (Persistencia.incrementarContadorExecucoes(this) >= 3 && Persistencia.mostrarPainelAvaliacao(this)) {
            DialogInterface.OnClickListener fim = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Rate and Never both turn the panel off. Later has no listener, so the panel
                    // comes back on the next start.
                    Persistencia.naoMostrarMaisPainelAvaliacao(EditionActivity.this);
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    }
                }
            };
            new AlertDialog.Builder(this).setTitle(R.string.rate_title).setPositiveButton(R.string.rate, fim)
                    .setNegativeButton(R.string.never, fim).setNeutralButton(R.string.later, null).show();
        }
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or any result other than OK, closes the editor; requestCode is not
        // checked.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        Bitmap photo;
        try {
            photo = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
        } catch (FileNotFoundException e) {
            finish();
            return;
        }
        // FaceDetector needs an even width and RGB_565. & ~1 drops the last column of an odd width
        // (201 becomes 200), and because the crop starts at 0,0 the face coordinates still match
        // the photo.
        Bitmap rgb = Bitmap.createBitmap(photo, 0, 0, photo.getWidth() & ~1, photo.getHeight())
                .copy(Bitmap.Config.RGB_565, false);
        FaceDetector.Face[] faces = new FaceDetector.Face[1];
        if (new FaceDetector(rgb.getWidth(), rgb.getHeight(), 1).findFaces(rgb, faces) == 0) {
            Toast.makeText(this, R.string.no_face, Toast.LENGTH_LONG).show();
            faceView.setFace(photo, null);
            return;
        }
        PointF midPoint = new PointF();
        faces[0].getMidPoint(midPoint);
        // The face is built on the full photo, not on the RGB_565 copy.
        FaceExtension face = new FaceExtension(photo, midPoint, faces[0].eyesDistance());
        EyeProcessor.execute(face);
        EyeBrownProcessor.execute(face);
        faceView.setFace(photo, face);
    }

    public void setImageSaved(boolean imageSaved) {
        this.imageSaved = imageSaved;
    }
}
