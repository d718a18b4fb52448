/*
 * Describes an analytics event by category, type and tag and builds the tag strings that different
 * analytics backends expect, capping their length.
 */
package app.again.android.libs.analytics

import java.util.Locale

data class Event(
    val category: String,
    val type: String,
    val tag: String
) {
    companion object {
        const val TYPE_SCREEN = "screen"
        const val TYPE_TRACK = "track"
    }

    /**
     * Only the first letter of type is used, so type must be non-empty; category "home", type
     * "screen" and tag "open" give "HOME-S-open".
     */
    fun fullTag() = "${category.uppercase(Locale.getDefault())}-${type.substring(0, 1).uppercase(Locale.getDefault())}-$tag"
    fun fullTagFirebase() = ("${category.lowercase(Locale.getDefault()).replace(" ", "_")}_${type.substring(0, 1).lowercase(
        Locale.getDefault()
    )}_${tag.lowercase(Locale.getDefault()).replace(" ", "_")}").limitTagSize(40)
        .trim()
    fun fullTagFacebook() = fullTag().limitTagSize(40)
        .trim()

    /**
     * Trimming runs after the cut, so results can end up shorter than max.
     */
    private fun String.limitTagSize(max: Int) = if (length >= max) substring(0, max) else this

    fun categoryBatch() = category.lowercase(Locale.getDefault())
        .replace(" ", "_")
        .limitTagSize(30)
        .trim()

    fun labelBatch() = "${type.substring(0, 1).lowercase(Locale.getDefault())}_${tag.lowercase(Locale.getDefault()).replace(" ", "_")}"
        .limitTagSize(30)
        .trim()

}
