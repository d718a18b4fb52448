/*
 * Styles a TextView's text either with a vertical gold gradient or with the plain dark blue color.
 */
package app.again.android.libs.extensions;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Build;
import android.text.TextPaint;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.again.android.R;

import kotlin.jvm.internal.Intrinsics;

public final class TextViewExtensionKt {
    public static final void setGoldenGradient(TextView textView, Context context) {
        Intrinsics.checkParameterIsNotNull(textView, "receiver$0");
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Below API 23 the gradient shader is not used and a single mid gold color is set instead.
        if(Build.VERSION.SDK_INT < 23) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.com_once_color_gold_center));
        }
        else {
            float[] positions = new float[]{0.0f, 1.0f};
            // Runs from y 0 at the top, ultra light gold, to the view's current height, dark gold;
            // the height is read at call time, so it must be called after layout, and MIRROR
            // repeats the gradient reversed past that span.
            LinearGradient gradient = new LinearGradient(0.0f, 0.0f, 0.0f, ((float)textView.getHeight()), new int[]{ContextCompat.getColor(context, R.color.com_once_color_gold_ultra_light), ContextCompat.getColor(context, R.color.com_once_color_gold_dark)}, positions, Shader.TileMode.MIRROR);
            TextPaint paint = textView.getPaint();
            // The shader goes on the TextView's own paint, so it stays in effect for later draws
            // of this view.
            paint.setShader(((Shader)gradient));
        }
    }

    public static final void setDefaultColor(TextView textView, Context context) {
        Intrinsics.checkParameterIsNotNull(textView, "receiver$0");
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Sets only the text color; it does not touch the paint's shader.
        textView.setTextColor(ContextCompat.getColor(context, R.color.com_once_color_dark_blue));
    }
}
