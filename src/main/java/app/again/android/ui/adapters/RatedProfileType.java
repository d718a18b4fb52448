/*
 * Two rating directions that RatedProfileAdapter hands to each of its view holders.
 */
package app.again.android.ui.adapters;

public enum RatedProfileType {
    RATED_ME,
    I_RATED;
}
