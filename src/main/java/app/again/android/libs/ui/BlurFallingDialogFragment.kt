/*
 * Extends the blurred dialog with a content panel that falls in from the top and drops away when
 * dismissed. The subclass layout is inflated into a frame inside dialog_blur_falling, and onStart
 * plays the enter animation on the panel. The back key and taps on the outer layout both go
 * through cancel(). cancel() plays the leave animation once and only cancels the real dialog when
 * that animation ends, which then runs the base blur fade-out. addOverLappingBackground only takes
 * effect if called before the view is created, while the dismissable flag is read at each tap.
 */
package app.again.android.libs.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import app.again.android.R
import app.again.android.libs.FragmentViewModel

open class BlurFallingDialogFragment<ViewModelType : FragmentViewModel> : BlurDialogFragment<ViewModelType>() {
    private var mEnterTopAnimation: Animation? = null
    private var mLeaveBottomAnimation: AnimationSet? = null

    private var mFallingAnimationStarted: Boolean = false
    private lateinit var mDialogBlurFallingContentLinearLayout: LinearLayout
    private lateinit var mDialogBlurFallingContentFrameLayout: FrameLayout
    private lateinit var mDialogBlurFallingRelativeLayout: RelativeLayout
    private var mBackgroundDismissable = true
    private var mHasOverLappingBackground: Boolean = false

    /**
     * Subclasses must return their content layout; the default 0 names no layout resource, so
     * inflating it fails.
     */
    protected open fun layoutResourceToInflate() = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d: Dialog = super.onCreateDialog(savedInstanceState)
        d.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                when (keyCode) {
                    // Back does not close the dialog directly; it starts the falling exit
                    // animation first.
                    KeyEvent.KEYCODE_BACK -> {
                        cancel()
                        return true
                    }
                }
                // Every other key is consumed as well, so no key reaches the dialog's default
                // handling.
                return true
            }
        })

        return d
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loaded once here and played on the content panel each time startEnterAnimation runs.
        mEnterTopAnimation = AnimationUtils.loadAnimation(context, R.anim.enter_top_falling_dialogs)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base call runs the blur setup on the container; its returned view is discarded in
        // favour of the inflated root.
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.dialog_blur_falling, null)
        // The two-argument inflate attaches the subclass layout directly into the content frame.
        inflater.inflate(layoutResourceToInflate(), root.findViewById(R.id.mDialogBlurFallingContentFrameLayout))
        root?.apply {
            mDialogBlurFallingContentFrameLayout = root.findViewById(R.id.mDialogBlurFallingContentFrameLayout)
            mDialogBlurFallingContentLinearLayout = root.findViewById(R.id.mDialogBlurFallingContentLinearLayout)
            mDialogBlurFallingRelativeLayout = root.findViewById(R.id.mDialogBlurFallingRelativeLayout)
        }
        // The flag is read on each click, so setBackgroundDismissable takes effect whenever it is
        // called.
        mDialogBlurFallingRelativeLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mBackgroundDismissable) { //user can prevent the dialog from being dismissed with a click in other places.
                    cancel()
                }
            }
        })

        //init layout
        if (mHasOverLappingBackground) {
            // mHasOverLappingBackground is read only here, so addOverLappingBackground must be
            // called before the view is created.
            mDialogBlurFallingRelativeLayout.setBackgroundColor(ContextCompat.getColor(requireNotNull(context), R.color.transparent_170_white))
        }

        return root
    }


    public override fun cancel() {
        // The guard stops repeated back presses or taps from restarting the exit animation; it is
        // reset when the animation ends.
        if (!mFallingAnimationStarted) {
            mFallingAnimationStarted = true
            mLeaveBottomAnimation = AnimationUtils.loadAnimation(context, R.anim.leave_bottom_falling_rotate) as AnimationSet
            // fillAfter keeps the panel at its final off-screen position until the dialog closes,
            // so it does not jump back.
            mLeaveBottomAnimation?.fillAfter = true
            mLeaveBottomAnimation?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {

                    mFallingAnimationStarted = false
                    // The hook runs before the real cancel, while the dialog is still showing.
                    onDialogDisappear()
                    // Cancelling the dialog calls the base onCancel, which fades the blurred
                    // background out.
                    dialog?.cancel()
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }
            })
            mDialogBlurFallingContentLinearLayout.startAnimation(mLeaveBottomAnimation)
        }
    }

    override fun startEnterAnimation() {
        super.startEnterAnimation()

        // Relies on the lateinit views set in onCreateView, which runs before onStart calls this.
        mDialogBlurFallingContentLinearLayout.startAnimation(mEnterTopAnimation)
        mDialogBlurFallingRelativeLayout.visibility=View.VISIBLE
    }

    protected open fun onDialogDisappear() {}

    /**
     * Controls whether tapping the outer layout cancels the dialog; the back key cancels it either
     * way.
     */
    fun setBackgroundDismissable(dismissable: Boolean) {
        mBackgroundDismissable = dismissable
    }

    /**
     * Adds a translucent white tint over the blur; it must be called before the view is created.
     */
    fun addOverLappingBackground() {
        mHasOverLappingBackground = true
    }

}
