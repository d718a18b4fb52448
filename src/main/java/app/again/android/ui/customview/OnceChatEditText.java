/*
 * Wraps the keyboard's input connection so every committed text passes through commitText first. A
 * lone line break is turned into a call to the listener set with setCommitListener instead of
 * being inserted. Without a listener the field behaves like a plain edit text.
 */
package app.again.android.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Chat input. Some keyboards send their enter key as a committed line break rather than as a key
 * event or an editor action; such a line break is not written, and the text typed so far is handed
 * to the CommitListener instead, as a send.
 */
public class OnceChatEditText extends AppCompatEditText {

    /**
     * Null until setCommitListener is called; while it is null, every commit, line breaks
     * included, is written into the text.
     */
    private CommitListener mCommitListener;

    public OnceChatEditText(Context context) {
        super(context);
    }

    public OnceChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnceChatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCommitListener(CommitListener commitListener) {
        mCommitListener = commitListener;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The parent fills in the EditorInfo the keyboard reads; only the connection it returns is
        // wrapped, and a null one is passed on untouched.
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        if (inputConnection == null) {
            return null;
        }
        // The true flag makes the wrapper mutable, so its target connection may later be replaced
        // with setTarget.
        return new InputConnectionWrapper(inputConnection, true) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                // Only a lone line break is taken as a send; pasted text with line breaks is
                // written as usual.
                if (mCommitListener != null && text != null && "\n".contentEquals(text)) {
                    // The whole current text is handed over, so typing "hi" and then enter passes
                    // "hi". The field is not cleared here. Returning true tells the keyboard the
                    // commit was taken.
                    mCommitListener.onCommit(getText() != null ? getText().toString() : "");
                    return true;
                }
                return super.commitText(text, newCursorPosition);
            }
        };
    }

    public interface CommitListener {
        void onCommit(CharSequence text);
    }
}
