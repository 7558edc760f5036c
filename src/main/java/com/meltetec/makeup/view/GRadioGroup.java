/*
 * Makes radio buttons found anywhere in a dialog act as one exclusive group, without a RadioGroup
 * parent.
 */
package com.meltetec.makeup.view;

import android.app.Dialog;
import android.widget.CompoundButton;
import android.widget.RadioButton;

public class GRadioGroup implements CompoundButton.OnCheckedChangeListener {

    private final RadioButton[] radios;

    public GRadioGroup(Dialog dialog, int... ids) {
        radios = new RadioButton[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Every id must resolve in the dialog, or the next line fails.
            radios[i] = dialog.findViewById(ids[i]);
            radios[i].setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        for (RadioButton r : radios) {
            // Unchecking another button calls this listener again with isChecked false, which
            // changes nothing, so no loop starts.
            if (isChecked && r != button) {
                r.setChecked(false);
            }
        }
    }

    public int getSelectedRadio() {
        for (RadioButton r : radios) {
            if (r.isChecked()) {
                return r.getId();
            }
        }
        // -1 means none is checked; this equals View.NO_ID.
        return -1;
    }
}
