/*
 * Pairs the UserMe built by UserMeAdapter.fromCreateUserJson from the envelope's user with the
 * envelope's token.
 */
package app.again.android.network.webservices.adapters;

import app.again.android.models.UserMe;
import app.again.android.network.webservices.jsonmodels.userme.CreateUserEnvelope;

import kotlin.Pair;

/**
 * Converts a CreateUserEnvelope into a pair of the created UserMe and its token.
 */
public final class CreateUserAdapter {

  public static final CreateUserAdapter INSTANCE = new CreateUserAdapter();

  private CreateUserAdapter() {
  }

  public static final Pair<UserMe, String> fromJson(CreateUserEnvelope createUserEnvelope) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(createUserEnvelope, "createUserEnvelope");
    // The token gets no fallback here, unlike the strings in the other adapters, so whatever
    // getToken returns becomes the pair's second value.
    return new Pair<>(UserMeAdapter.fromCreateUserJson(createUserEnvelope.getUser()), createUserEnvelope.getToken());
  }

}
