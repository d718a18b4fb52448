/*
 * A generic holder for an envelope's status, error and result, filled through the setters.
 * isSuccessful looks only at status, so a success envelope without a result still counts as
 * successful, and getResult then returns null.
 */
package app.again.android.network.webservices.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Envelope of the older API's answers: {"status": "success", "result": {...}} when the call
 * worked, {"status": "error", "error": "..."} when it did not. The same field names serve
 * LoganSquare (OnceApi) and Moshi (ApiOnceService), so both read the same JSON.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class OnceResponse<T> {

    /**
     * Compared exactly, case included, so "Success" or "SUCCESS" is not a success.
     */
    public static final String STATUS_SUCCESS = "success";

    @JsonField(name = "status")
    String status;
    @JsonField(name = "error")
    String error;
    /**
     * T is erased at runtime, so the mapper built for the concrete type argument decides what
     * result holds.
     */
    @JsonField(name = "result")
    T result;

    public OnceResponse() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    /**
     * True only when the status is "success"; a missing status counts as a failure.
     */
    public boolean isSuccessful() {
        return STATUS_SUCCESS.equals(status);
    }

    @Override
    public String toString() {
        return "OnceResponse{" +
                "status='" + status + '\'' +
                ", error='" + error + '\'' +
                ", result=" + result +
                '}';
    }
}
