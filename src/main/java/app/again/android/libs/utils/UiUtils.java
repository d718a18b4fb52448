/*
 * Static helpers for Android views and graphics: showing and hiding the soft keyboard, converting
 * dp to pixels, capturing a view or vector drawable as an ARGB_8888 bitmap, blurring and resizing
 * bitmaps, starting animations with a listener, parsing HTML text, applying text appearances and
 * formatting money. The methods share no state and need no call order. The resource-id getBitmap
 * loads a drawable and hands vector types to the matching rasterising overload.
 */
package app.again.android.libs.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * UiUtils class. Class with various methods to ease android ui management
 */
public class UiUtils {
    private UiUtils() {
    }

    /**
     * Hides keyboard.
     *
     * @param view the anchor view
     */
    public static void hideKeyboard(EditText view) {
        // The window token ties the hide request to the window that holds this field; flag 0 adds
        // no extra hide conditions.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(EditText view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static int convertDpToPx(Context context, float dp) {
        // Multiplies dp by the display density and truncates toward zero: at density 1.5, 3 dp
        // gives 4.5 and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static Bitmap loadBitmapFromView(View v) {
        if (v.getHeight() > 0) { //check that view is already drawn, otherwise we get a exception while creating bitmap
            Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);

            // Re-applies the view's current bounds just before drawing it into the bitmap-backed
            // canvas.
            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            v.draw(c);
            return b;
        }

        // A view with zero height, such as one not yet laid out, gives null, so callers must check
        // the result.
        return null;
    }

    /**
     * Blurs a copy of the bitmap with RenderScript's intrinsic Gaussian blur. The source is
     * wrapped in one allocation, the blur writes into a second one sized like the source, and
     * copyTo moves that result into the new bitmap. An RSRuntimeException, which includes a radius
     * the intrinsic rejects, or a missing RenderScript class makes it return null.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blurBitmap(Bitmap bitmap, Context context, float radius) {
        Bitmap outBitmap;

        try {
            RenderScript rs = RenderScript.create(context.getApplicationContext());
            outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation tmpIn = Allocation.createFromBitmap(rs, bitmap);
            Allocation tmpOut = Allocation.createFromBitmap(rs, outBitmap);
            theIntrinsic.setRadius(radius);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            tmpOut.copyTo(outBitmap);
            rs.destroy();
        } catch (RSRuntimeException | NoClassDefFoundError e) {
            outBitmap = null;
        }

        return outBitmap;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Fits the bitmap within newWidth by maxHeight, keeping the aspect ratio and never enlarging.
     * Width is fitted first; if the derived height is too tall, height is fitted and width
     * recomputed. For a 400x800 source with 600 and 300: width stays 400, height 800 exceeds 300,
     * so height becomes 300 and width 300*400/800 = 150. Integer division truncates, and filtering
     * is off.
     */
    public static Bitmap transformBitmapResize(Bitmap source, int newWidth, int maxHeight) {
        newWidth = (source.getWidth() <= newWidth) ? source.getWidth() : newWidth;
        int newHeight = (newWidth * source.getHeight()) / source.getWidth();

        if (newHeight > maxHeight) {
            newHeight = (source.getHeight() <= maxHeight) ? source.getHeight() : maxHeight;
            newWidth = (newHeight * source.getWidth()) / source.getHeight();
        }

        return Bitmap.createScaledBitmap(source, newWidth, newHeight, false);
    }

    public static Drawable getDrawable(Context context, int resId) {
        // The theme-aware overload resolves theme attributes inside the drawable against the
        // context's theme.
        return context.getResources().getDrawable(resId, context.getTheme());
    }

    /**
     * Starts the given animation on the view. If a listener is given, it is attached to the
     * animation itself or, for an {@link AnimationSet}, to its last animation.
     *
     * @param params animation to apply
     */
    public static void animateView(View mView, Animation params, Animation.AnimationListener listener) {
        if (params == null) {
            return;
        }
        // Resetting lets an Animation instance that already ran start again from its beginning.
        params.reset();

        if (listener != null) {
            if (params instanceof AnimationSet) {
                final AnimationSet set = (AnimationSet) params;
                // The listener goes to the last child in the set's list, so the set must hold at
                // least one animation, and callbacks follow that child rather than the set.
                final Animation animation = set.getAnimations().get(set.getAnimations().size() - 1);
                animation.setAnimationListener(listener);
            } else {
                params.setAnimationListener(listener);
            }
        }

        mView.startAnimation(params);
    }

    @SuppressWarnings("deprecation")
    public static Spanned getTextWithHtmlFormatting(String textWithMarkup) {
        // From API 24 the two-argument form is used; FROM_HTML_MODE_LEGACY keeps the block spacing
        // of the older one-argument call.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
                Html.fromHtml(textWithMarkup, Html.FROM_HTML_MODE_LEGACY) :
                Html.fromHtml(textWithMarkup);
    }

    @SuppressWarnings("deprecation")
    public static void setTextAppearanceOfTextView(Context context, TextView textView, int textAppearanceId) {
        // The resource-id-only setTextAppearance exists from API 23; older versions need the
        // Context overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextAppearance(textAppearanceId);
        } else {
            textView.setTextAppearance(context, textAppearanceId);
        }
    }

    /**
     * Uses the locale's symbol placement and separators but the currency named by the ISO 4217
     * code: Locale.US, 12.5 and "EUR" give €12.50. An unknown code makes Currency.getInstance
     * throw IllegalArgumentException.
     */
    public static String getAmountWithCurrency(Locale locale, double amount, String currentLut) {
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance(locale);
        final Currency currency = Currency.getInstance(currentLut);
        numberFormat.setCurrency(currency);

        return numberFormat.format(amount);
    }

    /**
     * Rasterises the vector at its intrinsic pixel size by stretching its bounds over a new canvas
     * of that size.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Bitmap getBitmap(VectorDrawable vectorDrawable) {
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }

    /**
     * The support-library vector needs its own overload because it is not a framework
     * VectorDrawable.
     */
    public static Bitmap getBitmap(VectorDrawableCompat vectorDrawable) {
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }

    /**
     * Returns a BitmapDrawable's own bitmap or rasterises a vector into a new one; the NewApi
     * suppression covers the API 21 VectorDrawable branch. Any other drawable type throws
     * IllegalArgumentException.
     */
    @SuppressLint("NewApi")
    public static Bitmap getBitmap(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        } else if (drawable instanceof VectorDrawableCompat) {
            return getBitmap((VectorDrawableCompat) drawable);
        } else if (drawable instanceof VectorDrawable) {
            return getBitmap((VectorDrawable) drawable);
        } else {
            throw new IllegalArgumentException("Unsupported drawable type");
        }
    }
}
