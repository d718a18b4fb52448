/*
 * Builds the intent that Facebook's sign-in activity would hand back. It takes the
 * LoginClient.Request out of the intent that LoginManager started, makes a token that grants
 * exactly the requested permissions, and wraps it as a token result under RESULT_KEY.
 */
package com.facebook.login;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;

import java.util.Collections;
import java.util.Date;

/**
 * Plays Facebook's sign-in screen, which isn't rebuilt: the result it hands back to the app for
 * the request that the app's LoginManager started it with.
 */
public final class FacebookLoginScreen {
    private FacebookLoginScreen() {
    }

    /** The result of a sign-in that grants what the request asked for, with this token. */
    public static Intent signedIn(Intent started, String token) {
        // An intent not started through LoginManager carries no such bundle, and the next line
        // then throws a NullPointerException.
        Bundle extras = started.getBundleExtra(LoginFragment.REQUEST_KEY);
        LoginClient.Request request = extras.getParcelable(LoginFragment.EXTRA_REQUEST);
        // The token expires 3,600,000 ms (one hour) from now and has no declined or expired
        // permissions.
        AccessToken accessToken = new AccessToken(token, FacebookSdk.getApplicationId(), "fb-user",
                request.getPermissions(), Collections.emptySet(), Collections.emptySet(),
                AccessTokenSource.WEB_VIEW, new Date(System.currentTimeMillis() + 3_600_000L), new Date(), new Date());
        return new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, accessToken));
    }
}
