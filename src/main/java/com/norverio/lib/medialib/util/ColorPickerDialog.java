/*
 * Wraps a ColorPicker view in an AlertDialog with OK and Cancel buttons. The picker starts at the
 * colour passed in. Only OK reports the picker's current colour to the supplied
 * OnColorSelectedListener, and Cancel just dismisses the dialog.
 */
package com.norverio.lib.medialib.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.RelativeLayout;

public class ColorPickerDialog extends AlertDialog {
    private final OnColorSelectedListener onColorSelectedListener;
    private ColorPicker colorPickerView;

    public ColorPickerDialog(Context context, String title, int color, OnColorSelectedListener onColorSelectedListener) {
        super(context, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
        // Appending "" turns a null title into the text "null" instead of passing null.
        this.setTitle(title + "");
        this.onColorSelectedListener = onColorSelectedListener;

        final RelativeLayout relativeLayout = new RelativeLayout(context);
        final RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        colorPickerView = new ColorPicker(context);
        colorPickerView.setColor(color);

        relativeLayout.addView(colorPickerView, relativeLayoutParams);

        // The onClickListener field is already set at this point, because Java runs instance field
        // initializers before the constructor body.
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), onClickListener);
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), onClickListener);
        setView(relativeLayout);
    }

    private DialogInterface.OnClickListener onClickListener = new OnClickListener() {
        public void onClick(final DialogInterface dialog, final int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // The colour is read when OK is pressed, so it reflects whatever the user
                    // picked, not the starting colour.
                    final int selectedColor = colorPickerView.getColor();
                    onColorSelectedListener.onColorSelected(selectedColor);
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Receives the chosen colour as an int, in the same form that was passed to the constructor.
     */
    public interface OnColorSelectedListener {
        public void onColorSelected(int color);
    }

}
