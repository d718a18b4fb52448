package app.again.android.models.appconfig

/**
 * Every field has a default, so a config missing any key still builds: empty maps and lists, seven
 * pictures at most, one minimum each for men and women.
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
)
