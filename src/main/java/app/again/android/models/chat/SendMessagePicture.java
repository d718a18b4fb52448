/*
 * Adds a picture and its source uri to a stored chat message. toString shows the uri but not the
 * bitmap.
 */
package app.again.android.models.chat;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * A picture message: the resized bitmap to upload, and the uri it was picked from, which the chat
 * shows until the upload is done.
 */
public class SendMessagePicture extends SendMessageStoredInChat {
	/**
	 * Null until it is set; no JSON mapper covers this field or uri.
	 */
	Bitmap picture;
	Uri uri;

	public Bitmap getPicture() {
		return picture;
	}

	public void setPicture(Bitmap picture) {
		this.picture = picture;
	}

	public Uri getUri() {
		return uri;
	}

	public void setUri(Uri uri) {
		this.uri = uri;
	}

	@Override
	public String toString() {
		return super.toString() + "{uri=" + uri + '}';
	}
}
