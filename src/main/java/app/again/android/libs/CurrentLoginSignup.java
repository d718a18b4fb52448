/*
 * Holds signup progress across restarts: id, phone and flow are stored as raw strings in their own
 * preferences, while FacebookInfos lives in a BehaviorSubject whose subscriber writes each new
 * value to a preference as Moshi JSON. The constructor attaches that subscriber first and then
 * replays any stored JSON into the subject, so getInfosFacebook returns the restored value at
 * once. clear deletes all four preferences.
 */
package app.again.android.libs;

import app.again.android.libs.preferences.StringPreferenceType;
import app.again.android.libs.preferences.qualifiers.PhonePreference;
import app.again.android.libs.preferences.qualifiers.SignupFacebookInfosPreference;
import app.again.android.libs.preferences.qualifiers.SignupFlowPreference;
import app.again.android.libs.preferences.qualifiers.SignupIdPreference;
import app.again.android.viewmodels.signup.coordinators.FacebookInfos;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CurrentLoginSignup extends CurrentLoginSignupType {
    private final Moshi moshi;
    private final StringPreferenceType signupIdPreference;
    private final StringPreferenceType signupFlowPreference;
    private final StringPreferenceType phonePreference;
    /**
     * Holds only the latest FacebookInfos; getValue returns null until one is pushed or restored.
     */
    private final BehaviorSubject<FacebookInfos> mFacebookInfos;
    private final StringPreferenceType facebookInfosPreference;

    public CurrentLoginSignup(Moshi moshi,
                              @SignupIdPreference StringPreferenceType signupIdPreference,
                              @SignupFlowPreference StringPreferenceType signupFlowPreference,
                              @PhonePreference StringPreferenceType phonePreference,
                              @SignupFacebookInfosPreference StringPreferenceType facebookInfosPreference) {
        super();

        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        Intrinsics.checkParameterIsNotNull(signupIdPreference, "signupIdPreference");
        Intrinsics.checkParameterIsNotNull(signupFlowPreference, "signupFlowPreference");
        Intrinsics.checkParameterIsNotNull(phonePreference, "phonePreference");
        Intrinsics.checkParameterIsNotNull(facebookInfosPreference, "facebookInfosPreference");

        this.moshi = moshi;
        this.signupIdPreference = signupIdPreference;
        this.signupFlowPreference = signupFlowPreference;
        this.phonePreference = phonePreference;
        this.facebookInfosPreference = facebookInfosPreference;

        BehaviorSubject<FacebookInfos> behaviorSubject = BehaviorSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(behaviorSubject, "BehaviorSubject.create<FacebookInfos>()");
        this.mFacebookInfos = behaviorSubject;

        // Built once and used both by the subscriber and by the restore below, so saving and
        // loading go through adapters for the same type.
        final ParameterizedType adapterType = Types.newParameterizedType(FacebookInfos.class, new Type[0]);
        // Subjects deliver on the calling thread, so every onNext writes the preference before it
        // returns.
        this.mFacebookInfos.subscribe(new Consumer<FacebookInfos>() {
            public final void accept(FacebookInfos facebookInfos) {
                StringPreferenceType preference = CurrentLoginSignup.this.facebookInfosPreference;
                String fbInfosJson = CurrentLoginSignup.this.moshi.adapter(adapterType).toJson(facebookInfos);

                Intrinsics.checkExpressionValueIsNotNull(fbInfosJson, "moshi.adapter<FacebookIn…pe).toJson(facebookInfos)");
                preference.set(fbInfosJson);
            }
        });

        // convert json to FacebookInfos object
        String fbInfosJson = this.facebookInfosPreference.get();
        FacebookInfos fbInfos;
        try {
            // A missing preference yields null and skips the replay, leaving the subject empty.
            fbInfos = (fbInfosJson != null ? (FacebookInfos)this.moshi.adapter(adapterType).fromJson(fbInfosJson) : null);
        } catch (IOException e) {
            // Malformed JSON throws IOException out of the constructor, unchecked, through
            // rethrow.
            throw rethrow(e);
        }
        if (fbInfos != null) {
            // Pushing the restored value also runs the subscriber above, which writes the same
            // JSON back to the preference.
            this.mFacebookInfos.onNext(fbInfos);
        }

    }

    public final void id(@NotNull String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        // Written straight through; the getters below read the preference again each time, so no
        // copy is kept in memory.
        this.signupIdPreference.set(id);
    }

    public final void phone(@NotNull String phone) {
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        this.phonePreference.set(phone);
    }

    public final void flow(@NotNull String flow) {
        Intrinsics.checkParameterIsNotNull(flow, "flow");
        this.signupFlowPreference.set(flow);
    }

    public final void facebookInfos(@NotNull FacebookInfos infos) {
        Intrinsics.checkParameterIsNotNull(infos, "infos");
        // Goes through the subject, so the value is both readable from getInfosFacebook and saved
        // as JSON by the subscriber.
        this.mFacebookInfos.onNext(infos);
    }

    public final String getId() {
        return this.signupIdPreference.get();
    }

    public final String getPhone() {
        return this.phonePreference.get();
    }

    public final String getFlow() {
        return this.signupFlowPreference.get();
    }

    public final FacebookInfos getInfosFacebook() {
        return this.mFacebookInfos.getValue();
    }

    /**
     * Deletes each of the four preferences, including the stored Facebook JSON.
     */
    public final void clear() {
        this.signupIdPreference.delete();
        this.phonePreference.delete();
        this.signupFlowPreference.delete();
        this.facebookInfosPreference.delete();
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Same unchecked rethrow as in CurrentAppConfig: T infers as RuntimeException, so the
        // checked IOException needs no throws clause and the call never returns.
        throw (T) thrown;
    }

}
