/*
 * Wraps the request code, result code and optional intent from onActivityResult into one value, so
 * view models can test the outcome by predicate instead of comparing raw ints.
 */
package app.again.android.libs

import android.app.Activity
import android.content.Intent

data class ActivityResult(val requestCode: Int, val resultCode: Int, val intent: Intent?) {

    fun isCanceled(): Boolean = resultCode == Activity.RESULT_CANCELED

    fun isOk(): Boolean = resultCode == Activity.RESULT_OK

    fun isRequestCode(requestCode: Int): Boolean = this.requestCode == requestCode

    companion object {
        /**
         * JvmStatic lets Java callers write ActivityResult.create(...) without going through
         * Companion.
         */
        @JvmStatic
        fun create(requestCode: Int, resultCode: Int, intent: Intent?): ActivityResult {
            return ActivityResult(requestCode, resultCode, intent)
        }
    }
}
