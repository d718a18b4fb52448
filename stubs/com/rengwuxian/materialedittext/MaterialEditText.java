/*
 * Stands in for com.rengwuxian.materialedittext.MaterialEditText (materialedittext 2.1.4), whose
 * only served build extends android.support.v7.widget.AppCompatEditText and so cannot live in an
 * AndroidX app. The real view adds a floating label and an underline to an AppCompat EditText;
 * the app uses it as a plain text field, so this is an AndroidX AppCompatEditText.
 */
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text field.
 */
public class MaterialEditText extends AppCompatEditText {

    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }
}
