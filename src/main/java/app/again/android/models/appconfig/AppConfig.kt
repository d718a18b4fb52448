/*
 * Holds app-wide settings as one immutable value: ten string-to-string maps for profile choices
 * and report or disable reasons, picture-count limits, a minimum Android version, keys and a
 * picture base URL, plus feature and option lists. Every field has a default, so a partly filled
 * config still builds. Callers that pass a default-bit mask use the secondary constructor, which
 * gives each masked parameter the same default as the primary constructor and forwards the rest
 * unchanged.
 */
package app.again.android.models.appconfig

/**
 * The defaults are limitMaxPictures 7, minPicturesMan and minPicturesWoman 1,
 * minAndroidVersionBeforeUpdate 0, and googleApiKey null; the other strings default to empty and
 * the collections to empty. For the mask constructor, mask 2049 sets bits 0 and 11, so ethnicities
 * becomes an empty map and limitMaxPictures becomes 7, while the other eighteen values are taken
 * as passed. An unmasked null for any nullable parameter except googleApiKey throws
 * NullPointerException through !!, and marker is never read.
 */
data class AppConfig(
    val ethnicities: Map<String, String> = mapOf(),
    val religions: Map<String, String> = mapOf(),
    val languages: Map<String, String> = mapOf(),
    val schools: Map<String, String> = mapOf(),
    val reportReasons: Map<String, String> = mapOf(),
    val disableReasons: Map<String, String> = mapOf(),
    val politics: Map<String, String> = mapOf(),
    val kids: Map<String, String> = mapOf(),
    val drinking: Map<String, String> = mapOf(),
    val smoking: Map<String, String> = mapOf(),
    val googleApiKey: String? = null,
    val limitMaxPictures: Int = 7,
    val minPicturesMan: Int = 1,
    val minPicturesWoman: Int = 1,
    val minAndroidVersionBeforeUpdate: Int = 0,
    val supportApiKey: String = "",
    val pictureBaseUrl: String = "",
    val messageExtras: List<MessageExtra> = listOf(),
    val features: Features = Features(),
    val temporaryProfileOptions: List<TemporaryProfileOption> = listOf()
) {

    /**
     * Kotlin's default-argument constructor in the form that CurrentAppConfig calls, as javac
     * can't see Kotlin's own (it is synthetic): each bit set in mask, bit 0 for the first
     * parameter, gives that parameter its default instead of the value passed.
     */
    constructor(
        ethnicities: Map<String, String>?,
        religions: Map<String, String>?,
        languages: Map<String, String>?,
        schools: Map<String, String>?,
        reportReasons: Map<String, String>?,
        disableReasons: Map<String, String>?,
        politics: Map<String, String>?,
        kids: Map<String, String>?,
        drinking: Map<String, String>?,
        smoking: Map<String, String>?,
        googleApiKey: String?,
        limitMaxPictures: Int,
        minPicturesMan: Int,
        minPicturesWoman: Int,
        minAndroidVersionBeforeUpdate: Int,
        supportApiKey: String?,
        pictureBaseUrl: String?,
        messageExtras: List<MessageExtra>?,
        features: Features?,
        temporaryProfileOptions: List<TemporaryProfileOption>?,
        mask: Int,
        marker: Nothing?
    ) : this(
        if (mask and 1 != 0) mapOf() else ethnicities!!,
        if (mask and 2 != 0) mapOf() else religions!!,
        if (mask and 4 != 0) mapOf() else languages!!,
        if (mask and 8 != 0) mapOf() else schools!!,
        if (mask and 16 != 0) mapOf() else reportReasons!!,
        if (mask and 32 != 0) mapOf() else disableReasons!!,
        if (mask and 64 != 0) mapOf() else politics!!,
        if (mask and 128 != 0) mapOf() else kids!!,
        if (mask and 256 != 0) mapOf() else drinking!!,
        if (mask and 512 != 0) mapOf() else smoking!!,
        if (mask and 1024 != 0) null else googleApiKey,
        if (mask and 2048 != 0) 7 else limitMaxPictures,
        if (mask and 4096 != 0) 1 else minPicturesMan,
        if (mask and 8192 != 0) 1 else minPicturesWoman,
        if (mask and 16384 != 0) 0 else minAndroidVersionBeforeUpdate,
        if (mask and 32768 != 0) "" else supportApiKey!!,
        if (mask and 65536 != 0) "" else pictureBaseUrl!!,
        if (mask and 131072 != 0) listOf() else messageExtras!!,
        if (mask and 262144 != 0) Features() else features!!,
        if (mask and 524288 != 0) listOf() else temporaryProfileOptions!!
    )
}
