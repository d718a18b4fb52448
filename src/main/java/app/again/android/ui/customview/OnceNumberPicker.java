/*
 * A NumberPicker that recolors its selection divider purple by writing a new ColorDrawable into
 * NumberPicker's private mSelectionDivider field through reflection. Every constructor calls init
 * right after super, so the replacement happens once per instance and overwrites whatever the base
 * constructor set. If the field can't be found or written, the error is reported through OLog.e
 * and the picker keeps its default divider.
 */
package app.again.android.ui.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import app.again.android.R;
import app.again.android.libs.OLog;

import java.lang.reflect.Field;

public class OnceNumberPicker extends NumberPicker {

    public OnceNumberPicker(Context context) {
        super(context);
        init();
    }

    public OnceNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OnceNumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OnceNumberPicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        Class<?> numberPickerClass = null;
        try {
            // getDeclaredField only sees fields declared on the class it is called on, so the
            // lookup uses NumberPicker itself rather than this subclass.
            numberPickerClass = Class.forName("android.widget.NumberPicker");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        Class<?> finalNumberPickerClass = numberPickerClass;

        if (finalNumberPickerClass != null) {
            Field selectionDivider = null;
            try {
                selectionDivider = finalNumberPickerClass.getDeclaredField("mSelectionDivider");
            } catch (NoSuchFieldException ex) {
                OLog.e(ex);
            }

            // A null field means the lookup failed; the write is skipped and the default divider
            // stays.
            if (selectionDivider != null) {
                try {
                    // The field is private, so it has to be made accessible before set can write
                    // it on this instance.
                    selectionDivider.setAccessible(true);
                    selectionDivider.set(this, new ColorDrawable(getResources().getColor(R.color.com_once_color_purple)));
                } catch (IllegalAccessException e) {
                    OLog.e(e);
                }
            }
        }
    }
}
