/*
 * Carries one scheme's details as plain strings: codes, names, plan and type, purchase and
 * redemption limits, holdings and balances, flags and a group of IMPS values. Every field is
 * public and also has a getter and setter, so callers can fill or read it either way and both
 * paths see the same value. Nothing is parsed, checked or defaulted. An unset field stays null,
 * and amounts stay as text.
 */
package com.norvitro.objects;

public class SchemeCodeDetailObjects
{

	public String mSchemeCode;
	/**
	 * Backs both the short-name field and the long-name accessors below. A long name set through
	 * the setter therefore replaces any short name written directly to this field.
	 */
	public String mSchemeShortName;
	public String mSchemeReinvest;
	public String mPlanType;
	public String mSchemeType;
	/**
	 * Limits are kept as strings, so a caller comparing an amount against them must parse them
	 * first. An empty or non-numeric value would fail at that point, not here.
	 */
	public String mMinValue;
	public String mMaxValue;
	public String mNewPurchMinValue;
	public String mNewPurchMaxValue;
	public String mParentSubFundCode;
	public String mRiskoFlag;
	/**
	 * Separate from mSchemeReinvest. Each has its own accessors, and neither is derived from the
	 * other.
	 */
	public String mReinvest;
	/**
	 * Redemption limits come in two forms: by value here and by units in the two fields after.
	 * Each is held independently.
	 */
	public String mRedeemMinValue;
	public String mRedeemMaxValue;
	public String mRedeemMinUnitsValue;
	public String mRedeemMaxUnitsValue;
	public String mAmount;
	/**
	 * Spelled mAvilUnits, but its getter and setter are named getAvailUnits and setAvailUnits.
	 */
	public String mAvilUnits;
	public String mClosingBalance;
	public String mCurrentMarketValue;
	public String mAvailAmount;
	public String mSchemeFlag;

	// IMPS Tags
	public String mIMPSAvalableAmount;
	public String mIMPSClosingBal;
	public String mIMPSRedemptionAllowed;
	public String mIMPSMaxRedemptionAmount;
	/**
	 * Kept as text alongside mIMPSMaxRedemptionAmount. No code here relates the percent to the
	 * amount or to the balances.
	 */
	public String mIMPSRedemptionMaxPercent;
	public String mIMPSInfoMsg;

	public String getmSchemeCode()
	{
		return mSchemeCode;
	}

	public void setmSchemeCode(String mSchemecode)
	{
		this.mSchemeCode = mSchemecode;
	}

	/**
	 * Returns mSchemeShortName, because this class has no separate long-name field.
	 */
	public String getmSchemeLongName()
	{
		return mSchemeShortName;
	}

	/**
	 * Overwrites mSchemeShortName, so whichever comes last wins: this setter or a direct field
	 * write.
	 */
	public void setmSchemeLongName(String mSchemeLongName)
	{
		this.mSchemeShortName = mSchemeLongName;
	}

	public String getmSchemeReinvest() {
		return mSchemeReinvest;
	}

	public void setmSchemeReinvest(String mSchemeReinvest) {
		this.mSchemeReinvest = mSchemeReinvest;
	}

	public String getmPlanType() {
		return mPlanType;
	}

	public void setmPlanType(String mPlanType) {
		this.mPlanType = mPlanType;
	}

	public String getmSchemeType() {
		return mSchemeType;
	}

	public void setmSchemeType(String mSchemeType) {
		this.mSchemeType = mSchemeType;
	}

	public String getmMinValue()
	{
		return mMinValue;
	}

	public void setmMinValue(String mMinValue)
	{
		this.mMinValue = mMinValue;
	}

	public String getmMaxValue()
	{
		return mMaxValue;
	}

	public void setmMaxValue(String mMaxValue)
	{
		this.mMaxValue = mMaxValue;
	}

	public String getmNewPurchMinValue()
	{
		return mNewPurchMinValue;
	}

	public void setmNewPurchMinValue(String mNewPurchMinValue)
	{
		this.mNewPurchMinValue = mNewPurchMinValue;
	}

	public String getmNewPurchMaxValue()
	{
		return mNewPurchMaxValue;
	}

	public void setmNewPurchMaxValue(String mNewPurchMaxValue)
	{
		this.mNewPurchMaxValue = mNewPurchMaxValue;
	}

	public String getmParentSubFundCode()
	{
		return mParentSubFundCode;
	}

	public void setmParentSubFundCode(String mParentSubFundCode)
	{
		this.mParentSubFundCode = mParentSubFundCode;
	}

	/**
	 * From here through getSchemeFlag the accessor names drop the m prefix, while the earlier and
	 * the IMPS accessors keep it, so look names up as written.
	 */
	public String getRiskoFlag()
	{
		return mRiskoFlag;
	}

	public void setRiskoFlag(String mRiskoFlag)
	{
		this.mRiskoFlag = mRiskoFlag;
	}

	public String getReinvest()
	{
		return mReinvest;
	}

	public void setReinvest(String mReinvest)
	{
		this.mReinvest = mReinvest;
	}

	public String getRedeemMinValue()
	{
		return mRedeemMinValue;
	}

	public void setRedeemMinValue(String mRedeemMinValue)
	{
		this.mRedeemMinValue = mRedeemMinValue;
	}

	public String getRedeemMaxValue()
	{
		return mRedeemMaxValue;
	}

	public void setRedeemMaxValue(String mRedeemMaxValue)
	{
		this.mRedeemMaxValue = mRedeemMaxValue;
	}

	public String getRedeemMinUnitsValue()
	{
		return mRedeemMinUnitsValue;
	}

	public void setRedeemMinUnitsValue(String mRedeemMinUnitsValue)
	{
		this.mRedeemMinUnitsValue = mRedeemMinUnitsValue;
	}

	public String getRedeemMaxUnitsValue()
	{
		return mRedeemMaxUnitsValue;
	}

	public void setRedeemMaxUnitsValue(String mRedeemMaxUnitsValue)
	{
		this.mRedeemMaxUnitsValue = mRedeemMaxUnitsValue;
	}

	public String getAmount()
	{
		return mAmount;
	}

	public void setAmount(String mAmount)
	{
		this.mAmount = mAmount;
	}

	public String getAvailUnits()
	{
		return mAvilUnits;
	}

	public void setAvailUnits(String availUnits)
	{
		this.mAvilUnits = availUnits;
	}

	public String getClosingBalance() {
		return mClosingBalance;
	}

	public void setClosingBalance(String mClosingBalance) {
		this.mClosingBalance = mClosingBalance;
	}

	public String getCurrentMarketValue()
	{
		return mCurrentMarketValue;
	}

	public void setCurrentMarketValue(String mCurrentMarketValue)
	{
		this.mCurrentMarketValue = mCurrentMarketValue;
	}

	public String getAvailAmount()
	{
		return mAvailAmount;
	}

	public void setAvailAmount(String mAvailAmount)
	{
		this.mAvailAmount = mAvailAmount;
	}

	public String getSchemeFlag()
	{
		return mSchemeFlag;
	}

	public void setSchemeFlag(String mSchemeFlag)
	{
		this.mSchemeFlag = mSchemeFlag;
	}

	public String getmIMPSAvalableAmount() {
		return mIMPSAvalableAmount;
	}

	public void setmIMPSAvalableAmount(String mIMPSAvalableAmount) {
		this.mIMPSAvalableAmount = mIMPSAvalableAmount;
	}

	public String getmIMPSClosingBal() {
		return mIMPSClosingBal;
	}

	public void setmIMPSClosingBal(String mIMPSClosingBal) {
		this.mIMPSClosingBal = mIMPSClosingBal;
	}

	/**
	 * A string, not a boolean, so callers decide what text counts as allowed. It is null when
	 * never set.
	 */
	public String getmIMPSRedemptionAllowed() {
		return mIMPSRedemptionAllowed;
	}

	public void setmIMPSRedemptionAllowed(String mIMPSRedemptionAllowed) {
		this.mIMPSRedemptionAllowed = mIMPSRedemptionAllowed;
	}

	public String getmIMPSMaxRedemptionAmount() {
		return mIMPSMaxRedemptionAmount;
	}

	public void setmIMPSMaxRedemptionAmount(String mIMPSMaxRedemptionAmount) {
		this.mIMPSMaxRedemptionAmount = mIMPSMaxRedemptionAmount;
	}

	public String getmIMPSRedemptionMaxPercent() {
		return mIMPSRedemptionMaxPercent;
	}

	public void setmIMPSRedemptionMaxPercent(String mIMPSRedemptionMaxPercent) {
		this.mIMPSRedemptionMaxPercent = mIMPSRedemptionMaxPercent;
	}

	public String getmIMPSInfoMsg() {
		return mIMPSInfoMsg;
	}

	public void setmIMPSInfoMsg(String mIMPSInfoMsg) {
		this.mIMPSInfoMsg = mIMPSInfoMsg;
	}
}
