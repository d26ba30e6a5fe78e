/*
 * Wraps a scheme-type details object as a Parcelable, carrying its short name, parent sub-fund
 * code, order, PAN and email. writeToParcel writes these five strings. The Parcel constructor,
 * reached through CREATOR, reads them back in the same order into a new details object.
 */
package com.norvitro.parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvitro.objects.SchemeTypeDetailObjects;

public class SchemeTypeDetailResult implements Parcelable {

    /**
     * Must be non-null when written, since writeToParcel reads it without a check.
     */
    private SchemeTypeDetailObjects apiParameter;

    public SchemeTypeDetailResult(SchemeTypeDetailObjects apiParameter) {
        this.apiParameter = apiParameter;
    }

    /**
     * The read order must match writeToParcel exactly. For instance, the third read fills
     * setmSchemeTypeOrder from the third write, getmSchemeTypeOrder, and it stays a string rather
     * than a number.
     */
    protected SchemeTypeDetailResult(Parcel in) {
        apiParameter=new SchemeTypeDetailObjects();
        apiParameter.setmSchemeTypeShortName(in.readString());
        apiParameter.setmParentSubFundCode(in.readString());
        apiParameter.setmSchemeTypeOrder(in.readString());
        apiParameter.setmSchemeTypePanNumber(in.readString());
        apiParameter.setmSchemeEmail(in.readString());
    }

    /**
     * Public static CREATOR that Parcelable requires. newArray only allocates an empty array of
     * the given size.
     */
    public static final Creator<SchemeTypeDetailResult> CREATOR = new Creator<SchemeTypeDetailResult>() {
        @Override
        public SchemeTypeDetailResult createFromParcel(Parcel in) {
            return new SchemeTypeDetailResult(in);
        }

        @Override
        public SchemeTypeDetailResult[] newArray(int size) {
            return new SchemeTypeDetailResult[size];
        }
    };

    public SchemeTypeDetailObjects getApiParameter() {
        return apiParameter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apiParameter.getmSchemeTypeShortName());
        dest.writeString(apiParameter.getmParentSubFundCode());
        dest.writeString(apiParameter.getmSchemeTypeOrder());
        dest.writeString(apiParameter.getmSchemeTypePanNumber());
        dest.writeString(apiParameter.getmSchemeEmail());
    }
}
