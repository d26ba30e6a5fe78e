/*
 * Carries one folio's valuation as plain strings. This covers scheme identity and names, purchase
 * and redemption limits, units, balances and market values, plan and reinvest settings, bank
 * account and last transaction details, IMPS values, minor and nominee flags, and a terms URL and
 * masked mobile number. Every field is public, and all but one are paired with a getter and setter
 * that only read or assign them. Nothing is parsed or validated, so amounts remain text and unset
 * fields remain null.
 */
package com.norvitro.objects;

public class ValuationDeatilsObjects
{

	public String mFolioNo;
	public String mSchemecode;
	public String mLongName;
	/**
	 * Has no getter or setter, so it is reached only through the public field. It is distinct from
	 * mLongName.
	 */
	public String mShortName;
	/**
	 * Redemption limits by value. The unit-based limits mRedeemMinUnitsValue and
	 * mRedeemMaxUnitsValue are held separately.
	 */
	public String mRedeemMinValue;
	public String mRedeemMaxValue;
	public String mPurchaseMinValue;
	public String mPurchaseMaxValue;
	/**
	 * New-purchase limits sit beside the general purchase limits as separate fields, and nothing
	 * here chooses between them.
	 */
	public String mNewPurchaseMinValue;
	public String mNewPurchaseMaxValue;
	public String mAmount;
	/**
	 * The field is mAvilUnits, with accessors getmAvilUnits and setmAvilUnits, whereas the scheme
	 * detail class names its accessors getAvailUnits.
	 */
	public String mAvilUnits;
	public String mClosingBalance;
	public String mCurrentMarketValue;
	public String mAvailAmount;
	public String mParentSubFundCode;
	public String mFlag;
	public String mRedeemMinUnitsValue;
	public String mRedeemMaxUnitsValue;
	public String mPlanType;
	/**
	 * Stored as given, not summed from mCurrentMarketValue, so callers that need a total must set
	 * it themselves.
	 */
	public String mTotalMarketValue;
	/**
	 * A path string kept as text; this class does not load or check it.
	 */
	public String mRiskoMeterPath;
	public String mSchemeReinvest;
	public String mReinvest;
	public String mTermsandConUrl;

	// IMPS Tags
	public String mIMPSAvalableAmount;
	public String mIMPSClosingBal;
	public String mIMPSRedemptionAllowed;
	public String mIMPSMaxRedemptionAmount;
	public String mIMPSRedemptionMaxPercent;
	public String mIMPSInfoMsg;
	public String mMinorFlag;

	/**
	 * Kept as a string like every flag here, so what counts as valid is up to the caller.
	 */
	public String mNomineeValid;
	public String getmTermsandConUrl() {
		return mTermsandConUrl;
	}

	public void setmTermsandConUrl(String mTermsandConUrl) {
		this.mTermsandConUrl = mTermsandConUrl;
	}

	/**
	 * Reads mMaskedMobileNo, which is declared further down; field order does not matter in Java.
	 * This value is separate from mMobileNo.
	 */
	public String getMaskedMobileNo() {
		return mMaskedMobileNo;
	}

	public void setMaskedMobileNo(String mMaskedMobileNo) {
		this.mMaskedMobileNo = mMaskedMobileNo;
	}

	/**
	 * No masking happens here. The setter stores whatever text it receives, and this field and
	 * mMobileNo are never derived from each other.
	 */
	public String mMaskedMobileNo;

	public String getmFolioNo()
	{
		return mFolioNo;
	}

	public void setmFolioNo(String mFolioNo)
	{
		this.mFolioNo = mFolioNo;
	}

	public String getmSchemecode()
	{
		return mSchemecode;
	}

	public void setmSchemecode(String mSchemecode)
	{
		this.mSchemecode = mSchemecode;
	}

	public String getmLongName()
	{
		return mLongName;
	}

	public void setmLongName(String mLongName)
	{
		this.mLongName = mLongName;
	}

	public String getmRedeemMinValue()
	{
		return mRedeemMinValue;
	}

	public void setmRedeemMinValue(String mRedeemMinValue)
	{
		this.mRedeemMinValue = mRedeemMinValue;
	}

	public String getmRedeemMaxValue()
	{
		return mRedeemMaxValue;
	}

	public void setmRedeemMaxValue(String mRedeemMaxValue)
	{
		this.mRedeemMaxValue = mRedeemMaxValue;
	}

	public String getmAmount()
	{
		return mAmount;
	}

	public void setmAmount(String mAmount)
	{
		this.mAmount = mAmount;
	}

	public String getmAvilUnits()
	{
		return mAvilUnits;
	}

	public void setmAvilUnits(String mAvilUnits)
	{
		this.mAvilUnits = mAvilUnits;
	}

	public String getmClosingBalance() {
		return mClosingBalance;
	}

	public void setmClosingBalance(String mClosingBalance) {
		this.mClosingBalance = mClosingBalance;
	}

	public String getmCurrentMarketValue()
	{
		return mCurrentMarketValue;
	}

	public void setmCurrentMarketValue(String mCurrentMarketValue)
	{
		this.mCurrentMarketValue = mCurrentMarketValue;
	}

	public String getmAvailAmount()
	{
		return mAvailAmount;
	}

	public void setmAvailAmount(String mAvailAmount)
	{
		this.mAvailAmount = mAvailAmount;
	}

	/**
	 * Fields declared mid-class are ordinary instance fields like the rest. The bank and
	 * last-transaction values below are not tied to any scheme field.
	 */
	public String mMobileNo;
	public String mbankName;

	public String mAcNo;
	public String mAcType;
	/**
	 * The date is kept as unparsed text, so its format is whatever the caller supplied.
	 */
	public String mLastTrxnDat;
	public String mLastTrxnType;

	public String getmMobileNo()
	{
		return mMobileNo;
	}

	public void setmMobileNo(String mMobileNo)
	{
		this.mMobileNo = mMobileNo;
	}

	/**
	 * Named getMbankName and setMbankName to match the field mbankName, rather than the m-prefixed
	 * style of the other accessors.
	 */
	public String getMbankName()
	{
		return mbankName;
	}

	public void setMbankName(String mBankName)
	{
		this.mbankName = mBankName;
	}

	public String getmAcNo()
	{
		return mAcNo;
	}

	public void setmAcNo(String mAcNo)
	{
		this.mAcNo = mAcNo;
	}

	public String getmAcType()
	{
		return mAcType;
	}

	public void setmAcType(String mAcType)
	{
		this.mAcType = mAcType;
	}

	public String getmLastTrxnDat()
	{
		return mLastTrxnDat;
	}

	public void setmLastTrxnDat(String mLastTrxnDat)
	{
		this.mLastTrxnDat = mLastTrxnDat;
	}

	public String getmLastTrxnType()
	{
		return mLastTrxnType;
	}

	public void setmLastTrxnType(String mLastTrxnType)
	{
		this.mLastTrxnType = mLastTrxnType;
	}

	public String getmParentSubFundCode()
	{
		return mParentSubFundCode;
	}

	public void setmParentSubFundCode(String mParentSubFundCode)
	{
		this.mParentSubFundCode = mParentSubFundCode;
	}

	public String getmFlag()
	{
		return mFlag;
	}

	public void setmFlag(String mFlag)
	{
		this.mFlag = mFlag;
	}

	public String getmPurchaseMinValue()
	{
		return mPurchaseMinValue;
	}

	public void setmPurchaseMinValue(String mPurchaseMinValue) {
		this.mPurchaseMinValue = mPurchaseMinValue;
	}

	public String getmPurchaseMaxValue() {
		return mPurchaseMaxValue;
	}

	public void setmPurchaseMaxValue(String mPurchaseMaxValue) {
		this.mPurchaseMaxValue = mPurchaseMaxValue;
	}

	public String getmNewPurchaseMaxValue() {
		return mNewPurchaseMaxValue;
	}

	public void setmNewPurchaseMaxValue(String mNewPurchaseMaxValue) {
		this.mNewPurchaseMaxValue = mNewPurchaseMaxValue;
	}

	public String getmNewPurchaseMinValue() {
		return mNewPurchaseMinValue;
	}

	public void setmNewPurchaseMinValue(String mNewPurchaseMinValue) {
		this.mNewPurchaseMinValue = mNewPurchaseMinValue;
	}

	public String getmRedeemMinUnitsValue() {
		return mRedeemMinUnitsValue;
	}

	public void setmRedeemMinUnitsValue(String mRedeemMinUnitsValue) {
		this.mRedeemMinUnitsValue = mRedeemMinUnitsValue;
	}

	public String getmRedeemMaxUnitsValue() {
		return mRedeemMaxUnitsValue;
	}

	public void setmRedeemMaxUnitsValue(String mRedeemMaxUnitsValue) {
		this.mRedeemMaxUnitsValue = mRedeemMaxUnitsValue;
	}

	/**
	 * From here through getReinvest the accessors drop the m prefix, e.g. getPlanType for
	 * mPlanType, while the IMPS accessors and those after keep it.
	 */
	public String getPlanType() {
		return mPlanType;
	}

	public void setPlanType(String planType) {
		this.mPlanType = planType;
	}

	public String getTotalMarketValue() {
		return mTotalMarketValue;
	}

	public void setTotalMarketValue(String totalMarketValue) {
		this.mTotalMarketValue = totalMarketValue;
	}

	public String getRiskoMeterPath() {
		return mRiskoMeterPath;
	}

	public void setRiskoMeterPath(String riskoMeterPath) {
		this.mRiskoMeterPath = riskoMeterPath;
	}

	/**
	 * mSchemeReinvest and mReinvest are independent fields with separate accessors.
	 */
	public String getSchemeReinvest() {
		return mSchemeReinvest;
	}

	public void setSchemeReinvest(String mSchemeReinvest) {
		this.mSchemeReinvest = mSchemeReinvest;
	}

	public String getReinvest() {
		return mReinvest;
	}

	public void setReinvest(String mReinvest) {
		this.mReinvest = mReinvest;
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

	/**
	 * Kept as text next to mIMPSMaxRedemptionAmount; no code here relates the two.
	 */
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

	/**
	 * Flag values are strings, and the class treats any text, including empty, the same as any
	 * other value.
	 */
	public String getmMinorFlag() {
		return mMinorFlag;
	}

	public void setmMinorFlag(String mMinorFlag) {
		this.mMinorFlag = mMinorFlag;
	}

	public String getmNomineeValid() {
		return mNomineeValid;
	}

	public void setmNomineeValid(String mNomineeValid) {
		this.mNomineeValid = mNomineeValid;
	}
}
