/*
 * Shows one of the user's own pictures in a square grid cell, or an add-picture placeholder when
 * the bound Picture has an empty id. The cell height is fixed once in init from the screen width.
 * bindData stores the Picture, and onBind switches the view visibilities and sets
 * isEmptyViewHolder. The click listeners set up in init read that flag and the stored picture at
 * click time. bindData must run before onBind and before any delete tap, because mUserPicture is
 * lateinit.
 */
package app.again.android.ui.viewholders.profile

import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.again.android.R
import app.again.android.libs.extensions.bind
import app.again.android.libs.extensions.load
import app.again.android.libs.ui.OnceViewHolder
import app.again.android.libs.utils.UiUtils
import app.again.android.models.Picture
import com.facebook.drawee.view.SimpleDraweeView

class MyPictureSquaredViewHolder(val view: android.view.View, val delegate: Delegate) : OnceViewHolder(view) {
    private val mContainerSquaredPictureRelativeLayout by bind<RelativeLayout>(R.id.mContainerSquaredPictureRelativeLayout)
    private val mPendingRelativeLayout by bind<RelativeLayout>(R.id.mPendingRelativeLayout)
    private val mMyPictureSimpleDraweeView by bind<SimpleDraweeView>(R.id.mMyPictureSimpleDraweeView)
    private val mAddPictureRelativeLayout by bind<RelativeLayout>(R.id.mAddPictureRelativeLayout)
    private val mMyPictureDeleteImageView by bind<ImageView>(R.id.mMyPictureDeleteImageView)

    private lateinit var mUserPicture: Picture
    private var isEmptyViewHolder = false

    init {
        // Two pictures per row: cell height is half the screen width minus a margin
        val layoutParams = mContainerSquaredPictureRelativeLayout.layoutParams as GridLayoutManager.LayoutParams
        // Integer division, so on a 1080 px wide screen the height is 540 px minus 25 dp converted
        // to pixels; only the height is changed, the width stays as the grid assigns it.
        layoutParams.height = view.resources.displayMetrics.widthPixels / 2 - UiUtils.convertDpToPx(view.context, 25F)
        mContainerSquaredPictureRelativeLayout.layoutParams = layoutParams

        // adapterPosition and mUserPicture are read when the tap happens, so they reflect the
        // latest bind, not the state at construction.
        mMyPictureDeleteImageView.setOnClickListener { delegate.onDeletePictureClick(adapterPosition, mUserPicture) }
        mContainerSquaredPictureRelativeLayout.setOnClickListener {
            // Taps on a real picture do nothing here; only the placeholder forwards to the
            // delegate.
            if (isEmptyViewHolder)
                delegate.onAddPictureClick()
        }
    }

    override fun bindData(data: Any?) {
        mUserPicture = data as Picture
    }

    override fun onBind() {
        // An empty id marks the placeholder item. Both branches set every visibility and the flag
        // because a recycled holder may switch between a placeholder and a real picture.
        if (mUserPicture.id.isEmpty()) {
            isEmptyViewHolder = true
            mAddPictureRelativeLayout.visibility = android.view.View.VISIBLE
            mMyPictureDeleteImageView.visibility = android.view.View.GONE
            mMyPictureSimpleDraweeView.visibility = android.view.View.GONE
            mPendingRelativeLayout.visibility = android.view.View.GONE
        } else {
            isEmptyViewHolder = false
            mAddPictureRelativeLayout.visibility = android.view.View.GONE
            mMyPictureSimpleDraweeView.visibility = android.view.View.VISIBLE
            mMyPictureDeleteImageView.visibility = android.view.View.VISIBLE
            mMyPictureSimpleDraweeView.load(mUserPicture.medium)
            // Pending overlay is shown only for real pictures awaiting validation; the placeholder
            // always hides it.
            if (mUserPicture.isPendingValidation) {
                mPendingRelativeLayout.visibility = android.view.View.VISIBLE
            } else {
                mPendingRelativeLayout.visibility = android.view.View.GONE
            }
        }
    }

    /**
     * Callbacks for the grid's owner; the delete callback gets the adapter position together with
     * the picture so the caller can remove the matching item.
     */
    interface Delegate {
        fun onAddPictureClick()

        fun onDeletePictureClick(position: Int, picture: Picture)
    }
}
