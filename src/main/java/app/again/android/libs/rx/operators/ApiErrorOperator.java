/*
 * Turns each Retrofit response into either its body or an error for the downstream observer, for
 * endpoints whose body is the payload itself. apply wraps the downstream observer, and the
 * subscribe, complete and error signals pass straight through. onNext logs the response and then
 * looks only at HTTP status. A failure becomes an ApiException carrying the parsed error envelope
 * with its code set to the HTTP code, or a ResponseException when the error body cannot be read or
 * parses to null. A 2xx response emits its body, and a body-less 2xx completes the stream without
 * emitting.
 */
package app.again.android.libs.rx.operators;

import app.again.android.libs.OLog;
import app.again.android.libs.utils.ApiResponseCrashReportFormatter;
import app.again.android.network.webservices.exceptions.ApiException;
import app.again.android.network.webservices.exceptions.ResponseException;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableOperator;
import io.reactivex.Observer;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class ApiErrorOperator<T> implements ObservableOperator<T, Response<T>> {
    private final Moshi moshi;

    public ApiErrorOperator(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        this.moshi = moshi;
    }

    @Override
    public final Observer<? super Response<T>> apply(Observer<? super T> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        return new Observer<Response<T>>() {
            @Override
            public final void onComplete() {
                observer.onComplete();
            }

            @Override
            public final void onSubscribe(Disposable d) {
                Intrinsics.checkParameterIsNotNull(d, "d");
                observer.onSubscribe(d);
            }

            @Override
            public final void onNext(Response<T> response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                // The response is logged and stored as the last network response before any
                // branching, so every response is recorded.
                String formatted = ApiResponseCrashReportFormatter.format(response);
                OLog.v("ApiErrorOperator", formatted);
                OLog.setLastNetworkResponse(formatted);
                // For non-2xx responses Retrofit's body() is null, so the error details are read
                // from errorBody().
                if (!response.isSuccessful()) {
                    try {
                        ParameterizedType type = com.squareup.moshi.Types.newParameterizedType((Type) ErrorEnvelope.class, new Type[0]);
                        JsonAdapter adapter = ApiErrorOperator.this.moshi.adapter((Type) type);
                        ResponseBody errorBody = response.errorBody();
                        String json;
                        // A missing error body is replaced by an empty JSON object, so the adapter
                        // still gets a document it can parse.
                        if (errorBody == null || (json = errorBody.string()) == null) {
                            json = "{}";
                        }
                        ErrorEnvelope envelope = (ErrorEnvelope) adapter.fromJson(json);
                        if (envelope != null) {
                            // Example: a 500 whose error body parses gives an ApiException whose
                            // envelope code is 500.
                            envelope.code = response.code();
                            observer.onError(new ApiException(envelope, response));
                            return;
                        }
                        observer.onError(new ResponseException(response));
                        return;
                    } catch (IOException e) {
                        // An IOException while reading or parsing the error body falls back to the
                        // raw response.
                        observer.onError(new ResponseException(response));
                        return;
                    }
                }
                // Unlike the envelope-unwrapping variant, a null body on a 2xx response does not
                // throw; the stream completes instead.
                T body = response.body();
                if (body != null) {
                    observer.onNext(body);
                    return;
                }
                observer.onComplete();
            }

            @Override
            public final void onError(Throwable e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                observer.onError(e);
            }
        };
    }
}
