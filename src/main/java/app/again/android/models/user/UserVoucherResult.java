/*
 * A bean holding a voucher answer's credit, which the JSON mapper fills through setCredit.
 */
package app.again.android.models.user;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Result of a used voucher: the credit (crowns) it gave, {"credit": 5}.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class UserVoucherResult {
    /**
     * credit is a primitive, so an absent credit reads as 0, never null.
     */
    int credit;

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    @Override
    public String toString() {
        return "UserVoucherResult{" +
                "credit=" + credit +
                '}';
    }
}
