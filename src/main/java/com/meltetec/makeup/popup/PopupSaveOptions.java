/*
 * Shows the save-options dialog with two preview thumbnails, one still and one animated
 * before/after, and passes the chosen mode to SaveDialog. Both thumbnails come from the FaceView:
 * its animation paint alpha is set just before each generateThumb call. A background thread asks
 * for a redraw of the animated preview about every 50 ms on the UI thread. That thread is
 * interrupted when Next is tapped or when the dialog is dismissed, and dismissal also restores the
 * alpha to 255.
 */
package com.meltetec.makeup.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.meltetec.makeup.EditionActivity;
import com.meltetec.makeup.R;
import com.meltetec.makeup.util.AnalyticsUtil;
import com.meltetec.makeup.view.FaceView;
import com.meltetec.makeup.view.GRadioGroup;
import com.meltetec.makeup.view.SaveDialog;

public class PopupSaveOptions {
    public static void showSaveOptions(final EditionActivity ac, final FaceView draw) {
        final Dialog openedPopup = new Dialog(ac);
        openedPopup.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = (LayoutInflater) ac.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popupView = inflater.inflate(R.layout.popup_save_options, null);

        openedPopup.setContentView(popupView);
        openedPopup.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        openedPopup.show();

        // Each generateThumb call captures the alpha set just before it, so each setter must stay
        // directly before its own capture; the alpha is left at 255 afterwards.
        draw.setAnimationPaintAlpha(0);
        final Bitmap thumbBefore = draw.generateThumb(0.3);
        draw.setAnimationPaintAlpha(255);
        final Bitmap thumbAfter = draw.generateThumb(0.3);

        final FinalThumbAnimation photoViewThumb = openedPopup.findViewById(R.id.photoViewThumb);
        // With "after" null this preview draws one opaque image, and the thread never invalidates
        // it, so it stays still.
        photoViewThumb.setBeforeAfterImage(thumbAfter, null);

        final FinalThumbAnimation imgBeforeAfter = openedPopup.findViewById(R.id.photoViewBeforeAfter);
        // thumbBefore is the layer whose alpha fades over thumbAfter.
        imgBeforeAfter.setBeforeAfterImage(thumbBefore, thumbAfter);

        // Tapping a preview checks the radio button that matches it.
        imgBeforeAfter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AppCompatRadioButton) openedPopup.findViewById(R.id.radioBeforeAfterSave)).setChecked(true);
            }
        });
        photoViewThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AppCompatRadioButton) openedPopup.findViewById(R.id.radioNormalSave)).setChecked(true);
            }
        });

        TextView s = openedPopup.findViewById(R.id.txtStaticImage);
        s.append(" (JPG)");

        s = openedPopup.findViewById(R.id.txtAnimation);
        s.append(" (GIF)");

        // Groups the two radio IDs; getSelectedRadio in the Next handler reads which one is
        // checked.
        final GRadioGroup gr = new GRadioGroup(openedPopup, R.id.radioNormalSave, R.id.radioBeforeAfterSave);


        final Thread invalidateThread = new Thread() {
            @Override
            public void run() {
                System.out.println("PopupSaveOptions.showSaveOptions.run() INICIO DA THREAD INVALIDATE");
                try {

                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            imgBeforeAfter.invalidate();
                        }
                    };
                    // The loop ends only when sleep throws on interrupt; the catch absorbs it and
                    // the thread finishes. Each pass posts one invalidate, which is one fade step,
                    // so a full sweep takes about 11 passes plus the 15-draw hold.
                    while (true) {
                        sleep(50);
                        ac.runOnUiThread(r);
                    }
                } catch (Exception e) {
                    System.out.println("PopupSaveOptions.showSaveOptions.run() interrupcao da thread " + e.getMessage());
                }
                System.out.println("PopupSaveOptions.showSaveOptions.run() MORTE NATURAL DA THREAD");
            }

        };

        invalidateThread.start();

        openedPopup.findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GIF_SaveMode mode = null;
                // If neither radio is checked, mode stays null and is passed to SaveDialog as
                // null.
                if (gr.getSelectedRadio() == R.id.radioBeforeAfterSave) {
                    mode = GIF_SaveMode.BEFORE_AFTER;
                    AnalyticsUtil.registerEvent(ac, getClass().toString(), "ui_action", "popup_save",
                            "GIF_SaveMode.BEFORE_AFTER", null);
                } else if (gr.getSelectedRadio() == R.id.radioNormalSave) {
                    mode = GIF_SaveMode.STATIC_FILE;
                    AnalyticsUtil.registerEvent(ac, getClass().toString(), "ui_action", "popup_save",
                            "GIF_SaveMode.STATIC_FILE", null);
                }
                ac.setImageSaved(true);
                // Stops the redraw loop before handing control to SaveDialog.
                invalidateThread.interrupt();
                new SaveDialog().configure(openedPopup, ac, draw, mode);
            }
        });

        openedPopup.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                System.out.println("ActivityEdition.onDismiss");
                // Leaves the FaceView alpha at 255 whichever way the dialog closes.
                draw.setAnimationPaintAlpha(255);
                if (invalidateThread != null) {
                    invalidateThread.interrupt();
                }
            }
        });

    }
}
