/*
 * Shows a dialog over a blurred snapshot of the activity's window. During view setup the decor
 * view is captured as a bitmap, scaled down by screen density, blurred and shown in a full-screen
 * ImageView added to the decor view at alpha 0. onStart fades it in over 300 ms, and onCancel
 * fades it out. onDestroyView fades it again and detaches it. mCancelInProgress is set by
 * onCancel, and later calls read it to skip recapturing and recycling while a cancel runs.
 * Subclasses override the animation hooks and cancel to add their own motion.
 */
package app.again.android.libs.ui

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment

import app.again.android.R
import app.again.android.libs.BaseDialogFragment
import app.again.android.libs.FragmentViewModel
import app.again.android.libs.utils.UiUtils

open class BlurDialogFragment<ViewModelType : FragmentViewModel> : BaseDialogFragment<ViewModelType>() {
    private var mClearBackground: Drawable? = null
    private var mBlurredBackground: BitmapDrawable? = null
    private var mBackground: ImageView? = null
    private var mCancelInProgress: Boolean = false
    private var mDarkOverlayEnabled = true
    private var mBackgroundOverLapping: ImageView? = null
    private var mHasOverLappingBackground: Boolean = false

    override fun onStart() {
        super.onStart()
        startEnterAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.OnceThemeDialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // When a container is given, the blur setup in onViewCreated runs on it directly, and the
        // container is returned as the view; with no container the result is null.
        container?.apply {
            onViewCreated(this, savedInstanceState)
        }
        return container
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no activity there is no decor view to capture or attach to, so setup stops here.
        activity ?: return
        // A transparent window lets the blurred image behind the dialog show through.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mBackground = ImageView(context)
        mBackground?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mBackground?.scaleType = ImageView.ScaleType.CENTER_CROP
        // Starts invisible; startEnterAnimation fades it to 1 when the fragment starts.
        mBackground?.alpha = 0f
        // The snapshot is taken before the ImageView is added, so the blur image is not part of
        // its own capture.
        setBackgroundViewSource(getBackgroundView(), context)
        getBackgroundView()?.addView(mBackground)
    }

    override fun onCancel(dialogInterface: DialogInterface?) {
        // Marks the cancel so onDestroy skips recycling while the leave animation may still run.
        mCancelInProgress = true
        startLeaveAnimation()
    }

    override fun onDestroyView() {
        // The blurred image leaves the decor view once it has faded out, after a cancel or a
        // plain dismiss.
        mBackground?.let { background ->
            ViewCompat.animate(background)
                    .setDuration(300)
                    .alpha(0f)
                    .withEndAction { (background.parent as? ViewGroup)?.removeView(background) }
                    .start()
        }
        // Cleared at once; the running animation keeps its own reference so it can still remove
        // the view when it ends.
        mBackground = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!mCancelInProgress) {
            recycleBackground()
        }
    }

    /**
     * Subclasses override this to run an exit animation before the dialog is actually cancelled.
     */
    open protected fun cancel() {
        dialog?.cancel()
    }


    private fun getBackgroundView(): ViewGroup {
        // Needs an attached activity, because a null decor view fails the cast to a non-null
        // ViewGroup; onViewCreated checks for the activity first.
        return activity?.window?.decorView as ViewGroup
    }

    private fun setBackgroundViewSource(viewFromWhomToDrawBackground: View, context: Context?) {
        recycleBackground()
        // No new snapshot is taken while a cancel is in progress.
        if (!mCancelInProgress) {
            mClearBackground = BitmapDrawable(context?.resources, UiUtils.loadBitmapFromView(viewFromWhomToDrawBackground))
        }
        // Fall back to a transparent color when no bitmap could be captured
        if (mClearBackground == null || (mClearBackground as BitmapDrawable).bitmap == null) {
            mClearBackground = ColorDrawable(ContextCompat.getColor(requireNotNull(context), android.R.color.transparent))
        }
        if (mClearBackground is BitmapDrawable) {
            // Example: density 2.625 rounds to 3, so a 1080x1920 capture becomes 360x640. Density
            // 0.75 rounds to 1 and keeps the full size, and max(…, 1) stops a density under 0.5
            // from rounding to 0 and dividing by zero.
            val downScale = Math.max(Math.round(UiUtils.getDensity(context)), 1)
            val originalBitmap = (mClearBackground as BitmapDrawable).bitmap
            val scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, originalBitmap.width / downScale, originalBitmap.height / downScale, true)
            // The small blurred bitmap fills the MATCH_PARENT, CENTER_CROP ImageView, which scales
            // it back up to cover the screen.
            val scaledBlurredBitmap = UiUtils.blurBitmap(scaledBitmap, context, 25f)

            if (!scaledBitmap.isRecycled) {
                // Only the blurred result is kept, so the scaled intermediate is recycled at once.
                scaledBitmap.recycle()
            }
            mBackground?.setImageBitmap(scaledBlurredBitmap)
        }
    }

    private fun recycleBackground() {
        val background = mBlurredBackground ?: return
        val bitmap = background.bitmap ?: return
        if (bitmap.isRecycled) {
            bitmap.recycle()
            mBlurredBackground = null
        }
    }

    /**
     * Fades the blurred background to full opacity over 300 ms.
     */
    open protected fun startEnterAnimation() {
        mBackground?.let {
            ViewCompat.animate(it)
                    .setDuration(300)
                    .alpha(1f)
                    .start()
        }
    }

    /**
     * Fades the background back to transparent over 300 ms; onCancel calls it.
     */
    open protected fun startLeaveAnimation() {
        mBackground?.let {
            ViewCompat.animate(it)
                    .setDuration(300)
                    .alpha(0f)
                    .start()
        }
    }
}
