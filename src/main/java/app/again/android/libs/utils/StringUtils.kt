package app.again.android.libs.utils

import android.util.Patterns

object StringUtils {

    @JvmStatic
    fun isEmail(str: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(str).matches()
    }

    /**
     * Returns `true` if the string is null, empty or only whitespace.
     *
     * @param str the string to be examined
     * @return `true` if str is null or blank after trimming
     */
    @JvmStatic
    fun isEmpty(str: String?): Boolean {
        return str == null || str.trim().isEmpty()
    }

    @JvmStatic
    fun isNotEmpty(str: String?): Boolean {
        return !isEmpty(str)
    }

    /**
     * Gives the same result as isNotEmpty, so a whitespace-only string counts as not present.
     */
    @JvmStatic
    fun isPresent(str: String?): Boolean {
        return !isEmpty(str)
    }

    @JvmStatic
    fun capitaliseFirstLetter(string: String): String {
        // Only a lowercase first character is changed; for example "hello" becomes "Hello". Empty
        // strings and ones starting with an uppercase letter, digit or symbol come back unchanged.
        return if (string.isNotEmpty() && Character.isLowerCase(string[0]))
            (string.substring(0, 1).uppercase() + string.substring(1))
        else
            string
    }
 }
