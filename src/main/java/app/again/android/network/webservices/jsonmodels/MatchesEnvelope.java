/*
 * Carries a match list response: a count, a base URL, the Match list, a next match time, a VIP
 * flag and an AnotherMatchStatus. The @JsonField annotations tie snake_case JSON keys to these
 * fields for the JSON mapper. @Parcel lets Parceler copy the public fields so the object can cross
 * Android Parcelables through toParcel and fromParcel. equals and hashCode both cover all six
 * fields.
 */
package app.again.android.network.webservices.jsonmodels;

import android.os.Parcelable;

import app.again.android.models.Parceled;
import app.again.android.models.match.AnotherMatchStatus;
import app.again.android.models.match.Match;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * The Parcelable wrapper builds instances with the no-argument constructor and sets the public
 * fields directly, so both must stay accessible.
 */
@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class MatchesEnvelope implements Parceled<MatchesEnvelope> {
    @JsonField(name = "nb_matches")
    public int nbMatches;
    @JsonField(name = "base_url")
    public String baseUrl;
    /**
     * Null when the JSON value for this key is not an array; an empty JSON array gives an empty
     * list.
     */
    @JsonField(name = "matches")
    public List<Match> matches;
    /**
     * 0 when the key is absent or its value cannot be read as a long.
     */
    @JsonField(name = "next_match_time")
    public long nextMatchTime;
    @JsonField(name = "sorry_vip")
    public boolean sorryVip;
    @JsonField(name = "another_status")
    public AnotherMatchStatus anotherStatus;

    public MatchesEnvelope() {
    }

    /**
     * Parcel & parceler
     */
    public static MatchesEnvelope fromParcel(Parcelable parcelable) {
        // Parcels.unwrap returns the object held by the wrapper; a wrapper around any other type
        // makes the implicit cast to MatchesEnvelope throw ClassCastException here.
        return Parcels.unwrap(parcelable);
    }

    @Override
    public Parcelable toParcel() {
        // Parcels.wrap pairs this object with MatchesEnvelope$$Parcelable, whose write copies the
        // fields in a fixed order.
        return Parcels.wrap(this);
    }

    public int getNbMatches() {
        return nbMatches;
    }

    public void setNbMatches(int nbMatches) {
        this.nbMatches = nbMatches;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public List<Match> getMatches() {
        return matches;
    }

    public void setMatches(List<Match> matches) {
        // Keeps the caller's list by reference, so later changes to that list show up in this
        // envelope.
        this.matches = matches;
    }

    public long getNextMatchTime() {
        return nextMatchTime;
    }

    public void setNextMatchTime(long nextMatchTime) {
        this.nextMatchTime = nextMatchTime;
    }

    public boolean isSorryVip() {
        return sorryVip;
    }

    public void setSorryVip(boolean sorryVip) {
        this.sorryVip = sorryVip;
    }

    public AnotherMatchStatus getAnotherStatus() {
        return anotherStatus;
    }

    public void setAnotherStatus(AnotherMatchStatus anotherStatus) {
        this.anotherStatus = anotherStatus;
    }

    @Override
    public String toString() {
        return "MatchesEnvelope{" +
                "nbMatches=" + nbMatches +
                ", baseUrl='" + baseUrl + '\'' +
                ", matches=" + matches +
                ", nextMatchTime=" + nextMatchTime +
                ", sorryVip=" + sorryVip +
                ", anotherStatus=" + anotherStatus +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass keeps subclass instances unequal to a plain MatchesEnvelope.
        if (o == null || getClass() != o.getClass()) return false;

        MatchesEnvelope that = (MatchesEnvelope) o;

        if (nbMatches != that.nbMatches) return false;
        if (nextMatchTime != that.nextMatchTime) return false;
        if (sorryVip != that.sorryVip) return false;
        if (baseUrl != null ? !baseUrl.equals(that.baseUrl) : that.baseUrl != null)
            return false;
        // Lists are compared through List.equals, so order matters and Match.equals decides
        // element equality.
        if (matches != null ? !matches.equals(that.matches) : that.matches != null)
            return false;
        return anotherStatus != null ? anotherStatus.equals(that.anotherStatus) : that.anotherStatus == null;

    }

    @Override
    public int hashCode() {
        int result = nbMatches;
        result = 31 * result + (baseUrl != null ? baseUrl.hashCode() : 0);
        result = 31 * result + (matches != null ? matches.hashCode() : 0);
        // Folds the 64-bit time into an int by XORing its high and low halves, the same result
        // Long.hashCode gives.
        result = 31 * result + (int) (nextMatchTime ^ (nextMatchTime >>> 32));
        result = 31 * result + (sorryVip ? 1 : 0);
        result = 31 * result + (anotherStatus != null ? anotherStatus.hashCode() : 0);
        return result;
    }
}
