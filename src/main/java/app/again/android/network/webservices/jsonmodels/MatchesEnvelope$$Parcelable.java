/*
 * Carries a MatchesEnvelope through an Android Parcel. write stores the fields in a fixed order
 * and read restores them in that same order. IdentityCollection gives each object an integer key,
 * so an instance met twice is written in full once and then referred to by its key. Nested Match
 * and AnotherMatchStatus values go through their own static write and read, sharing the same
 * identity collection.
 */
package app.again.android.network.webservices.jsonmodels;

import android.os.Parcel;
import android.os.Parcelable;

import app.again.android.models.match.AnotherMatchStatus$$Parcelable;
import app.again.android.models.match.Match;
import app.again.android.models.match.Match$$Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class MatchesEnvelope$$Parcelable implements Parcelable, ParcelWrapper<MatchesEnvelope> {
  private MatchesEnvelope matchesEnvelope$$0;
  /**
   * Android unmarshals through this public static CREATOR; each unmarshal starts a new
   * IdentityCollection, so keys never carry over between parcels.
   */
  public static final Parcelable.Creator<MatchesEnvelope$$Parcelable> CREATOR = new Parcelable.Creator<MatchesEnvelope$$Parcelable>() {
    @Override
    public MatchesEnvelope$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new MatchesEnvelope$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public MatchesEnvelope$$Parcelable[] newArray(int size) {
      return new MatchesEnvelope$$Parcelable[size];
    }
  };

  public MatchesEnvelope$$Parcelable(MatchesEnvelope matchesEnvelope$$2) {
    this.matchesEnvelope$$0 = matchesEnvelope$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A fresh collection for each top-level write numbers keys from scratch, matching the fresh
    // collection createFromParcel starts with.
    write(matchesEnvelope$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(MatchesEnvelope matchesEnvelope$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // getKey gives -1 for an object not yet seen in this write; an object already seen is written
    // as its key alone, which read resolves through containsKey.
    int identity$$0 = identityMap$$0.getKey(matchesEnvelope$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put registers the instance and returns its new key, which is written ahead of the field
      // data.
      parcel$$1.writeInt(identityMap$$0.put(matchesEnvelope$$1));
      parcel$$1.writeString(matchesEnvelope$$1.baseUrl);
      // The boolean travels as int 1 or 0, and read treats only 1 as true.
      parcel$$1.writeInt(matchesEnvelope$$1.sorryVip ? 1 : 0);
      parcel$$1.writeLong(matchesEnvelope$$1.nextMatchTime);
      parcel$$1.writeInt(matchesEnvelope$$1.nbMatches);
      // -1 marks a null list, and read tests count < 0, so an empty list (count 0) stays distinct
      // from null.
      if(matchesEnvelope$$1.matches == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(matchesEnvelope$$1.matches.size());
        for (Match match$$3 :  matchesEnvelope$$1.matches) {
          Match$$Parcelable.write(match$$3, parcel$$1, flags, identityMap$$0);
        }
      }
      // anotherStatus is written last, so read must consume it last; any change to the write order
      // here needs the same change in read.
      AnotherMatchStatus$$Parcelable.write(matchesEnvelope$$1.anotherStatus, parcel$$1, flags, identityMap$$0);
    }
  }

  @Override
  public MatchesEnvelope getParcel() {
    return matchesEnvelope$$0;
  }

  public static MatchesEnvelope read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    // A key already known either points to a finished instance, which is returned as is so shared
    // references stay shared, or to a reserved slot whose object is still being built.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (MatchesEnvelope) identityMap$$1.get(identity$$1);
    } else {
      // The instance is registered under a reserved key before its fields are read, so nested
      // reads in the same parcel find an entry for it.
      int key = identityMap$$1.reserve();
      MatchesEnvelope matchesEnvelope$$3 = new MatchesEnvelope();
      identityMap$$1.put(key, matchesEnvelope$$3);
      matchesEnvelope$$3.baseUrl = parcel$$3.readString();
      matchesEnvelope$$3.sorryVip = parcel$$3.readInt() == 1;
      matchesEnvelope$$3.nextMatchTime = parcel$$3.readLong();
      matchesEnvelope$$3.nbMatches = parcel$$3.readInt();
      int count$$0 = parcel$$3.readInt();
      ArrayList<Match> list$$0;
      if(count$$0 < 0) {
        list$$0 = null;
      } else {
        list$$0 = new ArrayList<>(count$$0);
        for (int i$$0 = 0; i$$0 < count$$0; i$$0++) {
          Match match$$0 = Match$$Parcelable.read(parcel$$3, identityMap$$1);
          list$$0.add(match$$0);
        }
      }
      matchesEnvelope$$3.matches = list$$0;
      matchesEnvelope$$3.anotherStatus = AnotherMatchStatus$$Parcelable.read(parcel$$3, identityMap$$1);
      // Also stores the instance under the key read from the parcel, which is the key that later
      // back-references in this parcel carry.
      identityMap$$1.put(identity$$1, matchesEnvelope$$3);
      return matchesEnvelope$$3;
    }
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }
}
