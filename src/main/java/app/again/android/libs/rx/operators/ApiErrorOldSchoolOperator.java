/*
 * Turns each Retrofit response that wraps an OnceResponse envelope into either the envelope's
 * unwrapped result or an error for the downstream observer. apply wraps the downstream observer,
 * and the subscribe, complete and error signals pass straight through. onNext logs the response,
 * then checks HTTP status first and the envelope's own success flag second. An HTTP failure
 * becomes an ApiException carrying the parsed error envelope stamped with the HTTP code, or a
 * ResponseException when the body cannot be read or parses to null. A 2xx response whose envelope
 * reports failure becomes an ApiException built from the envelope's status and error text.
 */
package app.again.android.libs.rx.operators;

import app.again.android.libs.OLog;
import app.again.android.libs.utils.ApiResponseCrashReportFormatter;
import app.again.android.network.webservices.exceptions.ApiException;
import app.again.android.network.webservices.exceptions.ResponseException;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.network.webservices.jsonmodels.OnceResponse;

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

public final class ApiErrorOldSchoolOperator<T> implements ObservableOperator<T, Response<OnceResponse<T>>> {
    private final Moshi moshi;

    public ApiErrorOldSchoolOperator(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        this.moshi = moshi;
    }

    /**
     * Writes the code onto the given envelope, or onto a new one when given null, so the result is
     * never null and always carries the code.
     */
    private final ErrorEnvelope setCodeError(ErrorEnvelope errorEnvelope, int i) {
        if (errorEnvelope != null) {
            errorEnvelope.setCode(i);
        } else {
            errorEnvelope = new ErrorEnvelope();
            errorEnvelope.setCode(i);
        }
        return errorEnvelope;
    }

    @Override
    public final Observer<? super Response<OnceResponse<T>>> apply(Observer<? super T> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        return new Observer<Response<OnceResponse<T>>>() {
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
            public final void onNext(Response<OnceResponse<T>> response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                // The response is logged and stored as the last network response before any
                // branching, so failures are recorded as well as successes.
                String formatted = ApiResponseCrashReportFormatter.format(response);
                OLog.v("ApiErrorOperator", formatted);
                OLog.setLastNetworkResponse(formatted);
                // The HTTP-level check runs first, because Retrofit gives a null body() for
                // non-2xx responses and the error details sit in errorBody() instead.
                if (!response.isSuccessful()) {
                    try {
                        ParameterizedType type = com.squareup.moshi.Types.newParameterizedType((Type) ErrorEnvelope.class, new Type[0]);
                        JsonAdapter adapter = ApiErrorOldSchoolOperator.this.moshi.adapter((Type) type);
                        ResponseBody errorBody = response.errorBody();
                        String json;
                        // A missing error body falls back to an empty JSON object, so the adapter
                        // still gets a document it can parse.
                        if (errorBody == null || (json = errorBody.string()) == null) {
                            json = "{}";
                        }
                        ErrorEnvelope envelope = (ErrorEnvelope) adapter.fromJson(json);
                        if (envelope != null) {
                            // Example: a 401 whose error body parses to an envelope yields an
                            // ApiException whose envelope code is 401.
                            ErrorEnvelope codedEnvelope = ApiErrorOldSchoolOperator.this.setCodeError(envelope,
                                    response.code());
                            observer.onError(new ApiException(codedEnvelope, response));
                            return;
                        }
                        observer.onError(new ResponseException(response));
                        return;
                    } catch (IOException e) {
                        observer.onError(new ResponseException(response));
                        return;
                    }
                }
                OnceResponse<T> body = response.body();
                // A 2xx response with no body is not treated as empty here: it throws a
                // null-pointer exception.
                if (body == null) {
                    Intrinsics.throwNpe();
                }
                // The second level of checks covers an HTTP success where the envelope itself
                // reports failure; only the status and error text are copied into the new
                // envelope, and no code is set.
                if (!body.isSuccessful()) {
                    OnceResponse<T> failedBody = response.body();
                    if (failedBody != null) {
                        ErrorEnvelope envelope = new ErrorEnvelope();
                        envelope.setStatus(failedBody.getStatus());
                        envelope.setMessage(failedBody.getError());
                        observer.onError(new ApiException(envelope, response));
                        return;
                    }
                    observer.onError(new ResponseException(response));
                    return;
                }
                OnceResponse<T> successBody = response.body();
                // On success, the observer receives only the envelope's result, never the
                // envelope.
                if (successBody != null) {
                    observer.onNext(successBody.getResult());
                    return;
                }
                observer.onComplete();
            }

            @Override
            public final void onError(Throwable e) {
                // Upstream errors, such as network failures, reach the observer unchanged without
                // being wrapped.
                Intrinsics.checkParameterIsNotNull(e, "e");
                observer.onError(e);
            }
        };
    }
}
