/*
 * A plain mutable holder for one bank account's details. Every field is a String with a matching
 * getter and setter, and nothing is checked or converted. A field stays null until its setter
 * runs, and then holds whatever text it was given.
 */
package com.norvitro.objects;

/**
 * One bank account of a folio, as the login and GET_BANK_DETAILS replies give it.
 */
public class BankDetailsObjects {

    /**
     * All values, including the account number, pincode and the codes, are kept as text, so
     * leading zeros survive and callers parse any value they need as a number.
     */
    private String bankname, mBranch, branchaddress1, branchaddress2, branchaddress3, city, state, pincode, country, acno, actype, actypecode, bank_code, rtgs_code, neft_ifsc_code, payee_payout_mechanism, bank_type, minor_whitelist;

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getmBranch() {
        return mBranch;
    }

    public void setmBranch(String mBranch) {
        this.mBranch = mBranch;
    }

    public String getBranchaddress1() {
        return branchaddress1;
    }

    public void setBranchaddress1(String branchaddress1) {
        this.branchaddress1 = branchaddress1;
    }

    public String getBranchaddress2() {
        return branchaddress2;
    }

    public void setBranchaddress2(String branchaddress2) {
        this.branchaddress2 = branchaddress2;
    }

    public String getBranchaddress3() {
        return branchaddress3;
    }

    public void setBranchaddress3(String branchaddress3) {
        this.branchaddress3 = branchaddress3;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Returned exactly as stored; nothing here masks, trims or formats the number.
     */
    public String getAcno() {
        return acno;
    }

    public void setAcno(String acno) {
        this.acno = acno;
    }

    public String getActype() {
        return actype;
    }

    public void setActype(String actype) {
        this.actype = actype;
    }

    public String getActypecode() {
        return actypecode;
    }

    public void setActypecode(String actypecode) {
        this.actypecode = actypecode;
    }

    public String getBank_code() {
        return bank_code;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public String getRtgs_code() {
        return rtgs_code;
    }

    public void setRtgs_code(String rtgs_code) {
        this.rtgs_code = rtgs_code;
    }

    /**
     * The NEFT and RTGS codes are stored in separate fields, so either may be null or differ from
     * the other.
     */
    public String getNeft_ifsc_code() {
        return neft_ifsc_code;
    }

    public void setNeft_ifsc_code(String neft_ifsc_code) {
        this.neft_ifsc_code = neft_ifsc_code;
    }

    public String getPayee_payout_mechanism() {
        return payee_payout_mechanism;
    }

    public void setPayee_payout_mechanism(String payee_payout_mechanism) {
        this.payee_payout_mechanism = payee_payout_mechanism;
    }

    public String getBank_type() {
        return bank_type;
    }

    public void setBank_type(String bank_type) {
        this.bank_type = bank_type;
    }

    public String getMinor_whitelist() {
        return minor_whitelist;
    }

    /**
     * Like every setter here, it overwrites the value with no check, so only the last value set is
     * kept.
     */
    public void setMinor_whitelist(String minor_whitelist) {
        this.minor_whitelist = minor_whitelist;
    }
}
