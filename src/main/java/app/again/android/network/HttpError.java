/*
 * Pairs each HTTP status the app distinguishes with its numeric code.
 */
package app.again.android.network;

/**
 * The HTTP statuses that ErrorEnvelope tells apart, each with its status code.
 */
public enum HttpError {
    BadRequest(400),
    Unauthorized(401),
    Forbidden(403),
    NotFound(404),
    Conflict(409),
    InternalServerError(500),
    BadGateway(502);

    /**
     * The code is fixed per constant; for example, BadGateway.code is 502.
     */
    public final int code;

    HttpError(int code) {
        this.code = code;
    }
}
