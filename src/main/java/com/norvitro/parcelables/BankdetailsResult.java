/*
 * Wraps one bank-details object so it can be passed between Android components as a Parcelable.
 * writeToParcel flattens the wrapped object into eighteen strings. CREATOR rebuilds an instance
 * through the private Parcel constructor, which creates a fresh details object and fills it by
 * reading the same eighteen strings back. Only position links the two lists, so their order must
 * stay identical.
 */
package com.norvitro.parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvitro.objects.BankDetailsObjects;

public class BankdetailsResult implements Parcelable {

    /**
     * Wrapped details object. writeToParcel calls its getters without a check, so it has to be
     * non-null whenever the instance is written.
     */
    private BankDetailsObjects apiParameter;

    public BankdetailsResult(BankDetailsObjects apiParameter) {
        this.apiParameter = apiParameter;
    }

    /**
     * Reads in exactly the order writeToParcel writes, so the tenth read goes to setAcno because
     * the tenth write is getAcno. If writeToParcel gained one extra string before getAcno, setAcno
     * would receive that string and setActype the account number.
     */
    private BankdetailsResult(Parcel in) {
        apiParameter=new BankDetailsObjects();
        apiParameter.setBankname(in.readString());
        apiParameter.setmBranch(in.readString());
        apiParameter.setBranchaddress1(in.readString());
        apiParameter.setBranchaddress2(in.readString());
        apiParameter.setBranchaddress3(in.readString());
        apiParameter.setCity(in.readString());
        apiParameter.setState(in.readString());
        apiParameter.setPincode(in.readString());
        apiParameter.setCountry(in.readString());
        apiParameter.setAcno(in.readString());
        apiParameter.setActype(in.readString());
        apiParameter.setActypecode(in.readString());
        apiParameter.setBank_code(in.readString());
        apiParameter.setRtgs_code(in.readString());
        apiParameter.setNeft_ifsc_code(in.readString());
        apiParameter.setPayee_payout_mechanism(in.readString());
        apiParameter.setBank_type(in.readString());
        apiParameter.setMinor_whitelist(in.readString());
    }

    /**
     * Parcelable requires this public static field named CREATOR. The framework finds it by
     * reflection to unpack instances, and newArray only allocates an empty array of the given
     * size.
     */
    public static final Creator<BankdetailsResult> CREATOR = new Creator<BankdetailsResult>() {
        @Override
        public BankdetailsResult createFromParcel(Parcel in) {
            return new BankdetailsResult(in);
        }

        @Override
        public BankdetailsResult[] newArray(int size) {
            return new BankdetailsResult[size];
        }
    };

    public BankDetailsObjects getApiParameter() {
        return apiParameter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apiParameter.getBankname());
        dest.writeString(apiParameter.getmBranch());
        dest.writeString(apiParameter.getBranchaddress1());
        dest.writeString(apiParameter.getBranchaddress2());
        dest.writeString(apiParameter.getBranchaddress3());
        dest.writeString(apiParameter.getCity());
        dest.writeString(apiParameter.getState());
        dest.writeString(apiParameter.getPincode());
        dest.writeString(apiParameter.getCountry());
        dest.writeString(apiParameter.getAcno());
        dest.writeString(apiParameter.getActype());
        dest.writeString(apiParameter.getActypecode());
        dest.writeString(apiParameter.getBank_code());
        dest.writeString(apiParameter.getRtgs_code());
        dest.writeString(apiParameter.getNeft_ifsc_code());
        dest.writeString(apiParameter.getPayee_payout_mechanism());
        dest.writeString(apiParameter.getBank_type());
        dest.writeString(apiParameter.getMinor_whitelist());
    }
}
