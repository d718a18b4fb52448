/*
 * Lets Kotlin callers write view binding, compat drawable lookup, image loading and a Long
 * comparison as member-style calls on the receiver.
 */
package app.again.android.libs.extensions

import android.graphics.drawable.Drawable
import android.view.View
import app.again.android.libs.ui.OnceViewHolder
import com.facebook.drawee.view.SimpleDraweeView

/*
 * The extension functions that Kotlin callers name; each one forwards to the Java facade of its
 * receiver type, which holds the body.
 */

fun <T : View> View.bind(resId: Int): Lazy<T> = ViewExtensionKt.bind(this, resId)

fun <T : View> OnceViewHolder.bind(resId: Int): Lazy<T> = OnceViewHolderExtensionKt.bind(this, resId)

fun OnceViewHolder.getCompatDrawable(resId: Int): Drawable? = OnceViewHolderExtensionKt.getCompatDrawable(this, resId)

/**
 * url is a non-null String, so a Kotlin caller holding a nullable URL has to resolve null before
 * this call.
 */
fun SimpleDraweeView.load(url: String) = SimpleDraweeViewExtentionKt.load(this, url)

fun SimpleDraweeView.loadResource(resId: Int) = SimpleDraweeViewExtentionKt.loadResource(this, resId)

fun Long.isGreaterThan(greaterThan: Long): Boolean = LongExtensionKt.isGreaterThan(this, greaterThan)
