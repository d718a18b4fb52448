/*
 * View holder whose onBind and bindData do nothing, so its root view is shown exactly as passed
 * in.
 */
package app.again.android.ui.viewholders;

import android.view.View;

import app.again.android.libs.ui.OnceViewHolder;

public class EmptyViewHolder extends OnceViewHolder {

    public EmptyViewHolder(final View root) {
        super(root);
    }

    @Override
    public void onBind() {
    }

    @Override
    public void bindData(final Object data) {
    }

}
