/*
 * Wraps a scheme-code details object so it can be written to a Parcel. The object's purchase,
 * redemption, holding and IMPS redemption values are all held as strings. writeToParcel emits
 * twenty-seven strings from its getters. The protected Parcel constructor, called from CREATOR,
 * feeds them into a newly created details object through the matching setters. Only position links
 * each write to its read, so both lists must change together.
 */
package com.norvitro.parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvitro.objects.SchemeCodeDetailObjects;

public class SchemeCodeDetailsResult implements Parcelable {

    /**
     * Must be non-null when the instance is written, because writeToParcel calls its getters
     * without a check.
     */
    private SchemeCodeDetailObjects apiParameter;

    public SchemeCodeDetailsResult(SchemeCodeDetailObjects apiParameter) {
        this.apiParameter = apiParameter;
    }

    public SchemeCodeDetailObjects getApiParameter() {
        return apiParameter;
    }

    /**
     * Rebuilds the details object from the Parcel, so string n read here must be string n written
     * by writeToParcel. For example, the fifteenth read goes to setAmount because the fifteenth
     * write is getAmount. Dropping the setmSchemeReinvest line would give setReinvest the
     * scheme-reinvest value and shift every later setter by one. The final IMPS info message would
     * then be left unread.
     */
    protected SchemeCodeDetailsResult(Parcel in) {
        apiParameter =new SchemeCodeDetailObjects();

        apiParameter.setmSchemeCode(in.readString());
        apiParameter.setmSchemeLongName(in.readString());
        apiParameter.setmSchemeReinvest(in.readString());
        // The scheme-reinvest and reinvest values travel separately, as the third and fourth
        // strings.
        apiParameter.setReinvest(in.readString());
        apiParameter.setmPlanType(in.readString());
        apiParameter.setmSchemeType(in.readString());
        apiParameter.setmMinValue(in.readString());
        apiParameter.setmMaxValue(in.readString());
        apiParameter.setmNewPurchMinValue(in.readString());
        apiParameter.setmNewPurchMaxValue(in.readString());
        apiParameter.setRedeemMinValue(in.readString());
        apiParameter.setRedeemMaxValue(in.readString());
        apiParameter.setRedeemMinUnitsValue(in.readString());
        apiParameter.setRedeemMaxUnitsValue(in.readString());
        apiParameter.setAmount(in.readString());
        apiParameter.setAvailUnits(in.readString());
        apiParameter.setAvailAmount(in.readString());
        apiParameter.setCurrentMarketValue(in.readString());
        apiParameter.setmParentSubFundCode(in.readString());
        apiParameter.setRiskoFlag(in.readString());
        apiParameter.setSchemeFlag(in.readString());
        // The six IMPS values take slots 22 to 27, last in the stream. A new field appended after
        // them in both methods leaves every earlier slot unchanged.
        apiParameter.setmIMPSAvalableAmount(in.readString());
        apiParameter.setmIMPSClosingBal(in.readString());
        apiParameter.setmIMPSRedemptionAllowed(in.readString());
        apiParameter.setmIMPSMaxRedemptionAmount(in.readString());
        apiParameter.setmIMPSRedemptionMaxPercent(in.readString());
        apiParameter.setmIMPSInfoMsg(in.readString());


    }

    /**
     * Parcelable requires this public static CREATOR. newArray only allocates an empty array of
     * the requested size.
     */
    public static final Creator<SchemeCodeDetailsResult> CREATOR = new Creator<SchemeCodeDetailsResult>() {
        @Override
        public SchemeCodeDetailsResult createFromParcel(Parcel in) {
            return new SchemeCodeDetailsResult(in);
        }

        @Override
        public SchemeCodeDetailsResult[] newArray(int size) {
            return new SchemeCodeDetailsResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apiParameter.getmSchemeCode());
        dest.writeString(apiParameter.getmSchemeLongName());
        dest.writeString(apiParameter.getmSchemeReinvest());
        dest.writeString(apiParameter.getReinvest());
        dest.writeString(apiParameter.getmPlanType());
        dest.writeString(apiParameter.getmSchemeType());
        dest.writeString(apiParameter.getmMinValue());
        dest.writeString(apiParameter.getmMaxValue());
        dest.writeString(apiParameter.getmNewPurchMinValue());
        dest.writeString(apiParameter.getmNewPurchMaxValue());
        dest.writeString(apiParameter.getRedeemMinValue());
        dest.writeString(apiParameter.getRedeemMaxValue());
        dest.writeString(apiParameter.getRedeemMinUnitsValue());
        dest.writeString(apiParameter.getRedeemMaxUnitsValue());
        dest.writeString(apiParameter.getAmount());
        dest.writeString(apiParameter.getAvailUnits());
        dest.writeString(apiParameter.getAvailAmount());
        dest.writeString(apiParameter.getCurrentMarketValue());
        dest.writeString(apiParameter.getmParentSubFundCode());
        dest.writeString(apiParameter.getRiskoFlag());
        dest.writeString(apiParameter.getSchemeFlag());
        dest.writeString(apiParameter.getmIMPSAvalableAmount());
        dest.writeString(apiParameter.getmIMPSClosingBal());
        dest.writeString(apiParameter.getmIMPSRedemptionAllowed());
        dest.writeString(apiParameter.getmIMPSMaxRedemptionAmount());
        dest.writeString(apiParameter.getmIMPSRedemptionMaxPercent());
        dest.writeString(apiParameter.getmIMPSInfoMsg());

    }
}
