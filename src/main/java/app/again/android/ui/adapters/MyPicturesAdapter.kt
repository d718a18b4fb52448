/*
 * Shows the user's pictures as square cells, all built with one layout and one view holder type
 * that receives the shared delegate. It supports drag-to-reorder and swipe-to-dismiss through the
 * touch-helper callbacks. The host replaces the list with takeItems, can append blank pictures,
 * and reads back the real pictures through userPictures.
 */
package app.again.android.ui.adapters

import android.os.Handler
import android.view.View

import app.again.android.R
import app.again.android.libs.ui.OnceAdapter
import app.again.android.libs.ui.OnceItemTouchHelperAdapter
import app.again.android.libs.ui.OnceViewHolder
import app.again.android.models.Picture
import app.again.android.ui.viewholders.profile.MyPictureSquaredViewHolder

class MyPicturesAdapter(val delegate: Delegate) : OnceAdapter<Any>(), OnceItemTouchHelperAdapter {

    interface Delegate: MyPictureSquaredViewHolder.Delegate {}

    override fun viewHolder(type: Int, view: View): OnceViewHolder {
        return MyPictureSquaredViewHolder(view, this.delegate)
    }

    /**
     * The item is pulled out at source and put back at target before the move is announced, so the
     * stored order already matches what the animation shows.
     */
    override fun onItemMove(source: Int, target: Int) {
        this.insertItem(target, this.deleteItem(source))
        this.notifyItemMoved(source, target)

        // Rebind every item once the move animation has had time to finish
        Handler().postDelayed(
                { (0 until this.items().size).forEach { this.notifyItemChanged(it, this.items()[it]) } },
                650)
    }

    override fun onItemDismiss(position: Int) {
        this.deleteItem(position)
        this.notifyItemRemoved(position)
    }

    override fun layout(item: Any): Int {
        return R.layout.widget_squared_my_picture
    }

    /**
     * Casts every item to Picture, so any other item type throws; entries whose id is empty are
     * left out of the result.
     */
    val userPictures: List<Picture>
        get() {
            val userPictures = ArrayList<Picture>()

            for (item in this.items()) {
                val picture = item as Picture
                if (picture.id.isNotEmpty()) {
                    userPictures.add(picture)
                }
            }

            return userPictures
        }

    fun takeItems(items: List<Any>) {
        this.clearItems()
        this.setItems(items)
        this.notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        this.deleteItem(position)
        this.notifyItemRemoved(position)
    }

    fun insertEmptyPicture() {
        // Using itemCount as the index appends the default Picture after the last item.
        this.insertItem(this.itemCount, Picture())
        this.notifyDataSetChanged()
    }
}
