/*
 * Three named choices, LOGIN, SIGNUP and ALBUMS, with no data or behavior attached.
 */
package app.again.android.models.enums;

public enum FacebookConnect
{
    LOGIN,
    SIGNUP,
    ALBUMS
}
