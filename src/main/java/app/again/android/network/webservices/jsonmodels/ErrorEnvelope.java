/*
 * Holds an error response body made of status, error, code and message, and offers predicates that
 * compare code against HttpError constants. fromThrowable pulls an envelope out of an ApiException
 * so callers can branch on the kind of failure. equals and hashCode both cover all four fields, so
 * envelopes with the same values are interchangeable in sets and maps.
 */
package app.again.android.network.webservices.jsonmodels;

import app.again.android.network.HttpError;
import app.again.android.network.webservices.exceptions.ApiException;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The JSON mapper reads these public fields through their accessors, and the JSON keys are the
 * field names themselves.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class ErrorEnvelope {
    public String status;
    public String error;
    /**
     * Stays 0 until set, so an envelope parsed without a code field makes every predicate below
     * compare 0 against its constant.
     */
    public int code;
    public String message;

    public ErrorEnvelope() {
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

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the envelope carried by an ApiException and null for any other throwable, including
     * a null argument, because instanceof is false for null; callers must check for null before
     * calling a predicate.
     */
    public static ErrorEnvelope fromThrowable(Throwable throwable) {
        if (throwable instanceof ApiException) {
             return ((ApiException) throwable).errorEnvelope();
        } else {
            return null;
        }
    }

    public boolean isUnauthorized(){
        return code == HttpError.Unauthorized.code;
    }

    /**
     * Plain negation of isUnauthorized; isNotConflictError below negates isConflictError the same
     * way.
     */
    public boolean isNotUnauthorized(){return code != HttpError.Unauthorized.code; }

    public boolean isBadRequest(){return code == HttpError.BadRequest.code; }

    public boolean isForbidden() {
        return code == HttpError.Forbidden.code;
    }

    public boolean isNotFound() {
        return code == HttpError.NotFound.code;
    }

    public boolean isBadGateway() { return code == HttpError.BadGateway.code; }

    public boolean isInternalServerError() { return code == HttpError.InternalServerError.code; }

    public boolean isConflictError() {
        return code == HttpError.Conflict.code;
    }

    public boolean isNotConflictError() {
        return code != HttpError.Conflict.code;
    }

    /**
     * The backend answers a purchase receipt it has already credited with a conflict.
     */
    public boolean isReceiptAlreadyUsed() {
        // Any conflict code counts as an already-used receipt, whatever status, error or message
        // say.
        return isConflictError();
    }

    @Override
    public String toString() {
        return "ErrorEnvelope{" +
                "status='" + status + '\'' +
                ", error='" + error + '\'' +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain ErrorEnvelope, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        ErrorEnvelope that = (ErrorEnvelope) o;

        if (code != that.code) return false;
        // Each string field equals the other's only if both are null or both hold equal text.
        if (status != null ? !status.equals(that.status) : that.status != null)
            return false;
        if (error != null ? !error.equals(that.error) : that.error != null) return false;
        return message != null ? message.equals(that.message) : that.message == null;

    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals with the usual 31 multiplier, so equal envelopes
        // hash equally; a null string contributes 0.
        int result = status != null ? status.hashCode() : 0;
        result = 31 * result + (error != null ? error.hashCode() : 0);
        result = 31 * result + code;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        return result;
    }
}
