/*
 * Holds one picture record: a numeric id, a tmp flag and six string fields. Its annotations drive
 * the generated LoganSquare JSON mapper, which finds non-private fields and accessors, and the
 * Parceler wrapper, which reads and writes the package-private fields directly. toParcel and
 * fromParcel wrap and unwrap through Parcels. Java serialization is also supported. equals and
 * hashCode cover the same eight fields in the same order.
 */
package app.again.android.models.match;

import android.os.Parcelable;

import app.again.android.models.Parceled;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import org.parceler.Parcel;
import org.parceler.Parcels;

@Parcel
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class PictureData implements Parceled<PictureData>, Serializable {

	/**
	 * A fixed serialVersionUID keeps Java-serialized forms readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 8575268655526684210L;

	/**
	 * Expects a Parcelable produced by toParcel or by the generated Creator, and returns the
	 * PictureData it wraps.
	 */
	public static PictureData fromParcel(Parcelable parcelable) {
		return Parcels.unwrap(parcelable);
	}

	/**
	 * Fields are package-private rather than private because the generated Parcelable in this
	 * package reads and assigns them directly.
	 */
	long id;
	boolean tmp;
	String original;
	String cropped;
	String p60;
	String p120;
	String p300;
	String p600;

	/**
	 * Both generated classes build instances with this no-argument constructor and then fill them
	 * field by field.
	 */
	public PictureData() {
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public boolean isTmp() {
		return tmp;
	}

	public void setTmp(boolean tmp) {
		this.tmp = tmp;
	}

	public String getOriginal() {
		return original;
	}

	public void setOriginal(String original) {
		this.original = original;
	}

	public String getCropped() {
		return cropped;
	}

	public void setCropped(String cropped) {
		this.cropped = cropped;
	}

	public String getP60() {
		return p60;
	}

	public void setP60(String p60) {
		this.p60 = p60;
	}

	public String getP120() {
		return p120;
	}

	public void setP120(String p120) {
		this.p120 = p120;
	}

	public String getP300() {
		return p300;
	}

	public void setP300(String p300) {
		this.p300 = p300;
	}

	public String getP600() {
		return p600;
	}

	public void setP600(String p600) {
		this.p600 = p600;
	}

	@Override
	public String toString() {
		return "PictureData{" +
				"id=" + id +
				", tmp=" + tmp +
				", original='" + original + '\'' +
				", cropped='" + cropped + '\'' +
				", p60='" + p60 + '\'' +
				", p120='" + p120 + '\'' +
				", p300='" + p300 + '\'' +
				", p600='" + p600 + '\'' +
				'}';
	}

	@Override
	public Parcelable toParcel() {
		// Parcels.wrap selects the generated PictureData$$Parcelable for this class.
		return Parcels.wrap(this);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		PictureData that = (PictureData) o;

		// The primitives are compared first, then each string null-safely; two null strings count
		// as equal, but a null and a non-null do not.
		if (getId() != that.getId()) return false;
		if (isTmp() != that.isTmp()) return false;
		if (getOriginal() != null ? !getOriginal().equals(that.getOriginal()) : that.getOriginal() != null)
			return false;
		if (getCropped() != null ? !getCropped().equals(that.getCropped()) : that.getCropped() != null)
			return false;
		if (getP60() != null ? !getP60().equals(that.getP60()) : that.getP60() != null) return false;
		if (getP120() != null ? !getP120().equals(that.getP120()) : that.getP120() != null)
			return false;
		if (getP300() != null ? !getP300().equals(that.getP300()) : that.getP300() != null)
			return false;
		return getP600() != null ? getP600().equals(that.getP600()) : that.getP600() == null;

	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into 32 bits by XOR-ing its high and low halves. For example, id
		// 0x100000002 gives 1 ^ 2 = 3. Each further field is mixed in with a factor of 31, and a
		// null adds 0, so objects that are equal under equals also hash equally.
		int result = (int) (getId() ^ (getId() >>> 32));
		result = 31 * result + (isTmp() ? 1 : 0);
		result = 31 * result + (getOriginal() != null ? getOriginal().hashCode() : 0);
		result = 31 * result + (getCropped() != null ? getCropped().hashCode() : 0);
		result = 31 * result + (getP60() != null ? getP60().hashCode() : 0);
		result = 31 * result + (getP120() != null ? getP120().hashCode() : 0);
		result = 31 * result + (getP300() != null ? getP300().hashCode() : 0);
		result = 31 * result + (getP600() != null ? getP600().hashCode() : 0);
		return result;
	}
}
