/*
 * Builds the JSON request bodies the app sends to its server, one static method per request kind,
 * each returning the body as a string. Each builder fills a fresh JSONObject, usually with a
 * "flag" value naming the operation plus that operation's fields. Every builder except
 * getOTPCancel then calls getCommonDeviceInfo, which appends device id, app version, OS and user
 * type read from LiquidApplication, before serialising. Several builders take the user id from
 * LiquidApplication.getUserEmail rather than a parameter, so that state must be set before they
 * run. Builders never throw: any exception is printed and an empty string is returned in place of
 * a body.
 */
package com.norvitro.utils;

import com.norvitro.LiquidApplication;

import org.json.JSONObject;

public class CommonInput {

    /**
     * Flag values for the two folio lookups; being private, only getFolioNoReq and
     * getFolioNoValuationReq put them.
     */
    private static final String GET_FOLIO_NO_FLAG = "GET_FOLIO_NO";
    private static final String GET_FOLIO_DETAILS_FLAG = "GET_FOLIO_DETAILS";

    /**
     * Public, so code outside this class can read the same flag string that
     * getSchemeCodeDetailsReq sends.
     */
    public static final String GET_SCHEME_CODE_DETAILS_FLAG = "GET_SCHEMECODE_DETAILS";

    /**
     * Public flag value put by getSchemeValuation.
     */
    public static final String GET_SCHEMETYPE_DETAILS_FLAG = "GET_SCHEMETYPE_DETAILS";
    public static final String LOGIN_TYPE_FLAG = "EMAIL";
    public static String LOGIN_TYPE_MPIN = "MPIN";



    /**
     * Key naming the operation in nearly every body; getPANAadhaarSeedReq is the one builder that
     * never puts it.
     */
    private static String FLAG = "flag";
    private static String USER_ID = "userid";
    private static String GET_OTP_FLAG = "GET_OTP";
    private static String MOBILE_NO = "mobileno";
    private static String OTP_TYPE_FLAG = "otptype";
    /**
     * Same string as MOBILE_NO, so values put under either constant land on the single "mobileno"
     * entry of a body.
     */
    private static String MOBILE_NO_FLAG = "mobileno";
    private static String PAN_AADHAAR_SEED_FLAG = "GET_NFTSTATUS_VALID";
    private static String USER_CREATION_FLAG = "USER_CREATION";
    private static String PAN = "pan";
    private static String FORGOT_PASSWORD_FLAG = "FORGET_PASSWORD";
    private static String MPIN_USER_REG_FLAG = "MPIN_USER_REG";
    private static String MPIN_REFERENCE_ID = "mpinrefid";
    private static String PASSWORD = "pwd";
    private static String FORGOT_MPIN_PASSWORD_FLAG = "FORGET_MPIN";
    private static String CREATE_PASSWORD_FLAG = "REGISTER_USER_ID";
    private static String CONFIRM_PASSWORD = "confirmpwd";
    private static String MPIN_CREATION_FLAG = "MPIN_CREATION";
    private static String CONFIRM_MPIN_FLAG = "confirmmpin";
    /**
     * Key carrying the caller's mpinreg argument in getCreateMPINPasswordReq.
     */
    private static String MPIN_REG_FLAG = "mpinreg";
    private static String MPIN_FLAG = "mpin";
    private static String USER_LOGIN_FLAG = "USER_LOGIN";
    /**
     * Public key under which login and payment builders put the caller's login type argument.
     */
    public static final String LOGIN_TYPE = "logintype";
    private static String INV_MOBILE_LIST = "INV_MOBILE_LIST";
    private static String GET_BANK_DETAILS_FLAG = "GET_BANK_DETAILS";
    public static final String FOLIO_NO_FLAG = "foliono";
    /**
     * Same string as FOLIO_NO_FLAG; getSchemeValuation, getSchemeCodeDetailsReq, getOTPCancel and
     * postRequestContact use this one, the rest use FOLIO_NO_FLAG, and both write the one
     * "foliono" entry.
     */
    private static String FOLIO_NO = "foliono";
    private static String USER_LOGOUT_TYPE = "LOG_OUT";
    private static String SCHEME_PLAN_TYPE_CODE = "schemeplantype";
    private static String BROKER_PLAN_TYPE = "brokerplantype";
    private static String PARENT_SUB_FUND_CODE = "parentsubfundcode";
    private static String CHECK_FATCA_STATUS_FLAG = "CHECK_FATCA_STATUS";
    private static String CHECK_KYC_STATUS_FLAG = "GET_KYCSTATUS_VALID";
    private static String ACC_NO_FLAG = "accno";
    private static String TRXN_TYPE_FLAG = "trxntype";
    private static String AMOUNT_FLAG = "amount";
    private static String SCHEME_CODE_FLAG = "schemecode";
    private static String BANK_NAME_FLAG = "bankname";
    private static String BANK_CODE_FLAG = "bankcode";
    private static String RTGS_CODE_FLAG = "rtgscode";
    private static String BANK_BRANCH_FLAG = "bankbranch";
    private static String NEFTIFSC_CODE_FLAG = "neftifsc";
    private static String ARN_EMP_CODE_FLAG = "arnempcode";
    private static String BROKER_CODE_FLAG = "brokercode";
    public static final String GET_BROKER_DETAILS = "GET_BROKER_DETAILS";
    private static String SUB_BROKER_CODE_FLAG = "subbroker";
    private static String SUB_BROKER_CODE_ARN_FLAG = "subbrokerarn";
    private static String ACC_TYPE_FLAG = "acctype";
    private static String BANK_CITY_FLAG = "bankcity";
    private static String EUIN_DECLARATION_FLAG = "euinopted";
    private static String PAYMENT_MECH_FLAG = "paymentmech";
    /**
     * The "arg2" key holds the caller's dividend option in getInvestReq and a fixed "Y" in both
     * IMPS builders. COMMENTS below is the same string, so the contact body puts its comments on
     * this entry.
     */
    private static String DIVIDEND_OPTION_FLAG = "arg2";
    private static String TRXN_FLAG = "TRXN";
    private static String IMPSTRXN_FLAG = "IMPSTRXN";
    private static String SUBFLAG = "subflag";
    /**
     * Same string as SUBFLAG; getInvestReq uses SUBFLAG and all other builders use this one, both
     * writing one "subflag" entry.
     */
    private static String SUB_FLAG = "subflag";
    private static String OTP_VALIDATION_FLAG = "OTP_VALIDATION";
    private static String UPLOAD_TRXN_FLAG = "UPLOAD_TRXN";
    private static String TRXN_UPDATION_FLAG = "TRXN_UPDATION";
    private static String PROCESS_USER_FLAG = "processuser";
    private static String GENERATE_UPI_LINK_FLAG = "GENERATE_UPI_LINK";
    private static String BILL_DESK_RES_FLAG = "billdeskres";
    private static String INSTRUMENT_NO_TAG = "instrumentno";
    private static String INSTRUMENT_DATE_TAG = "instrumentdate";
    private static String PG_STATUS_TAG = "pgstatus";
    private static String USER_TRXN_NO_FLAG = "usertrxnno";
    /**
     * A flag value, not a key: getOTPCancel puts it under "flag".
     */
    private static String UPDATE_OTP_TAG = "UPDATE_OTP_TAG";
    private static String FOLIO = "folio";
    /**
     * These camelCase keys, with AMCCODE, APPLICATION_ID and NSDL_PASSWORD further down, are put
     * only by getPANAadhaarSeedReq.
     */
    private static String TAX_STATUS = "taxStatus";
    private static String TRXN_MODE = "trxnMode";
    private static String TRXN_TYPE = "trxnType";
    private static String NSDL_CALL = "nsdlCall";
    private static String INV_PAN = "invPan";
    private static String JH1_PAN = "Jh1Pan";
    private static String JH2_PAN = "Jh2Pan";
    private static String POA_PAN = "poaPan";
    /**
     * Device keys written by getCommonDeviceInfo; getOTPCancel writes deviceid, osid and usertype
     * itself but never versionid.
     */
    private static String DEVICE_ID = "deviceid";
    private static String VERSION_ID = "versionid";
    private static String OS_ID = "osid";
    private static String USER_TYPE = "usertype";
    private static String GET_BD_BANK_CODE_FLAG = "GET_BD_BANK_CODE";
    /**
     * Values for "subflag" in the OTP builders: PRE in getOTPReq, getOtpValidationReq and
     * getOTPonCallReq, POST in getOTPPOSTReq, getOTPIMPSPOSTReq, getOtpValidationPostReq and
     * getOTPPOSTonCallReq.
     */
    public static String POST_FLAG = "POST";
    public static String PRE_FLAG = "PRE";
    /**
     * otptype value sent only by getOTPReq; the POST builders send TRXN or IMPSTRXN instead.
     */
    private static String REG_FLAG = "REG";
    /**
     * Distinct from PASSWORD: this key is "password" while PASSWORD is "pwd", so the two never
     * collide.
     */
    private static String NSDL_PASSWORD = "password";
    private static String AMCCODE = "amcCode";
    private static String APPLICATION_ID = "applicationID";
    /**
     * Underscored key used only by getUPIReq, separate from the "usertrxnno" key that
     * updateUPIStatus sends.
     */
    private static String TRXN_NO_FLAG = "trxn_no";
    private static String ARG3_FLAG = "arg3";
    /**
     * Unit and all-unit keys appear only in the three redemption and IMPS bodies.
     */
    private static String UNITS = "unit";
    private static String ALL_UNITS = "allunit";
    private static String GET_LAST_BROKER_DETAILS = "GET_LAST_BROKER_DETAILS";
    private static String IMPS_VALIDATION_FLAG = "VALIDATE_IMPS_AMOUNT";
    private static String IMPS_EMAIL_SMS_FLAG = "IMPS_EMAIL_SMS";
    private static String IMPS_FLAG = "impsflag";
    // The contact-us request reuses the bank and transaction field keys
    private static String EMAIL_ID = "bankbranch";
    private static String NAME = "bankname";
    private static String CITY = "bankcity";
    /**
     * Same "mobileno" string as MOBILE_NO, so the contact body's mobile number sits where the OTP
     * and transaction bodies put theirs.
     */
    private static String MOBILE_NO_CONTACT = "mobileno";
    private static String REASON_OF_CONTACT = "rtgscode";
    private static String RELATED_TO = "neftifsc";
    /**
     * Shares "arg2" with DIVIDEND_OPTION_FLAG; a body putting both would keep only the later
     * value, which no builder here does.
     */
    private static String COMMENTS = "arg2";
    private static String CONTACT_US_FLAG = "CONTACT_US";
    private static String CONTACT_FLAG = "objcommon.flag";
    private static String CONTACT_USER_ID = "objcommon.userid";
    /**
     * Key that takes the caller's flag argument in getOTPReq, getOTPPOSTReq and getOTPIMPSPOSTReq.
     */
    private static String STATUS = "status";
    private static String OTP = "otp";


    /**
     * Sends the username under "userid" and the PAN under "pan"; forgotPasswordReq builds exactly
     * the same keys.
     */
    public static String getUserCreationReq(String username,String pan) {

        String inputJson = "";

        try {
            JSONObject object = new JSONObject();
            object.put(FLAG, USER_CREATION_FLAG);
            object.put(USER_ID, username);
            object.put(PAN, pan);
            getCommonDeviceInfo(object);

            inputJson = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return inputJson;
    }

    public static String forgotPasswordReq(String username,String pan) {

        String inputJson = "";

        try {
            JSONObject object = new JSONObject();
            // This flag is the only thing that separates the body from the one getUserCreationReq
            // builds.
            object.put(FLAG, FORGOT_PASSWORD_FLAG);
            object.put(USER_ID, username);
            object.put(PAN, pan);
            getCommonDeviceInfo(object);

            inputJson = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return inputJson;
    }

    /**
     * Registers an MPIN for a password-authenticated user. The device id is read here for
     * "mpinrefid" and read again by getCommonDeviceInfo for "deviceid".
     */
    public static String getMPINRegistrationReq(String userId, String pwd) {
        String inputJson = "";
        try {
            JSONObject object = new JSONObject();
            object.put(FLAG,MPIN_USER_REG_FLAG);
            object.put(USER_ID,userId);
            object.put(PASSWORD, pwd);
            object.put(MPIN_REFERENCE_ID, LiquidApplication.getUserDeviceId());
            getCommonDeviceInfo(object);

            inputJson = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
            inputJson = "";
        }
        return inputJson;
    }

    /**
     * Same keys as getMPINRegistrationReq, differing only in the flag value put first.
     */
    public static String forgotMPINPasswordReq(String username,String password) {

        String inputJson = "";

        try {
            JSONObject object = new JSONObject();
            object.put(FLAG, FORGOT_MPIN_PASSWORD_FLAG);
            object.put(USER_ID, username);
            object.put(PASSWORD, password);
            object.put(MPIN_REFERENCE_ID, LiquidApplication.getUserDeviceId());
            getCommonDeviceInfo(object);

            inputJson = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return inputJson;
    }

    /**
     * Worked example: getOTPReq("u", "m", "s") yields flag GET_OTP, subflag PRE, userid u,
     * mobileno m, otptype REG and status s, followed by the four device keys.
     */
    public static String getOTPReq(String userId, String mobileNo,String flag) {

        String inputJson = "";

        try {

            JSONObject object = new JSONObject();
            object.put(FLAG,GET_OTP_FLAG);
            object.put(SUB_FLAG,PRE_FLAG);
            object.put(USER_ID,userId);
            object.put(MOBILE_NO,mobileNo);
            object.put(OTP_TYPE_FLAG,REG_FLAG);
            // The third argument goes under "status", so the "flag" entry stays GET_OTP whatever
            // the caller passes.
            object.put(STATUS,flag);
            getCommonDeviceInfo(object);

            inputJson = object.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputJson;
    }

    /**
     * The user id goes under "userid". A validation request has no "mobileno" key. subflag is PRE.
     */
    public static String getOtpValidationReq(String userId,String otp) {

        String inputJson = "";

        try {

            JSONObject object = new JSONObject();
            object.put(FLAG,OTP_VALIDATION_FLAG);
            object.put(SUB_FLAG,PRE_FLAG);
            object.put(USER_ID, userId);
            object.put(OTP, otp);
            getCommonDeviceInfo(object);
            inputJson = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputJson;
    }

    /**
     * Identical to getOtpValidationReq except that subflag is POST, so callers pick the stage by
     * choosing the method.
     */
    public static String getOtpValidationPostReq(String userId,String otp) {

        String inputJson = "";

        try {

            JSONObject object = new JSONObject();
            object.put(FLAG,OTP_VALIDATION_FLAG);
            object.put(SUB_FLAG,POST_FLAG);
            object.put(USER_ID, userId);
            object.put(OTP, otp);
            getCommonDeviceInfo(object);
            inputJson = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputJson;
    }

    /**
     * POST stage of the OTP request: otptype becomes TRXN and the folio is added, while the
     * caller's flag again goes under "status".
     */
    public static String getOTPPOSTReq(String userId, String foliono,String mobileNo,String flag) {

        String inputJson = "";

        try {
            JSONObject object = new JSONObject();
            object.put(FLAG,GET_OTP_FLAG);
            object.put(SUB_FLAG,POST_FLAG);
            object.put(USER_ID,userId);
            object.put(MOBILE_NO,mobileNo);
            object.put(OTP_TYPE_FLAG,TRXN_FLAG);
            object.put(FOLIO_NO_FLAG,(foliono));
            object.put(STATUS,flag);
            getCommonDeviceInfo(object);
            inputJson = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputJson;
    }

    /**
     * Extends getOTPPOSTReq with an "amount" entry and otptype IMPSTRXN. The amount string is
     * passed through unparsed, so its format is the caller's responsibility.
     */
    public static String getOTPIMPSPOSTReq(String userId, String foliono,String mobileNo,String amount,String flag) {

        String inputJson = "";

        try {
            JSONObject object = new JSONObject();
            object.put(FLAG,GET_OTP_FLAG);
            object.put(SUB_FLAG,POST_FLAG);
            object.put(USER_ID,userId);
            object.put(MOBILE_NO,mobileNo);
            object.put(OTP_TYPE_FLAG,IMPSTRXN_FLAG);
            object.put(FOLIO_NO_FLAG,(foliono));
            object.put(AMOUNT_FLAG,amount);
            object.put(STATUS,flag);
            getCommonDeviceInfo(object);
            inputJson = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputJson;
    }

    /**
     * The PAN is sent under "pan", the folio under "foliono" and the otp type under
     * "subflag". This builder
 writes device id, OS and user type itself instead of calling
     * getCommonDeviceInfo, so this body carries no "versionid".
     */
    public static String getOTPCancel(String userId, String foliono, String pan, String otptype) {
        String inputJson = "";
        try {
            JSONObject object = new JSONObject();
            object.put(FLAG, UPDATE_OTP_TAG);
            object.put(PAN, pan);
            object.put(USER_ID, userId);
            // Here "subflag" carries the caller's otp type, unlike the OTP builders where it is
            // always PRE or POST.
            object.put(SUB_FLAG,otptype);
            object.put(FOLIO_NO, foliono);
            object.put(DEVICE_ID, LiquidApplication.getUserDeviceId());
            object.put(OS_ID, LiquidApplication.getOsVersion());
            object.put(USER_TYPE, LiquidApplication.getUserType());

            inputJson = object.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputJson;

    }

    /**
     * Unlike getOTPReq, this body has no otptype or status entry, only flag, PRE subflag, user id,
     * mobile number and device keys.
     */
    public static String getOTPonCallReq(String userId, String mobileNo) {

        String inputJson = "";

        try {

            JSONObject object = new JSONObject();
            object.put(FLAG,GET_OTP_FLAG);
            object.put(SUB_FLAG,PRE_FLAG);
            object.put(USER_ID,userId);
            object.put(MOBILE_NO,mobileNo);
            getCommonDeviceInfo(object);

            inputJson = object.toString();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return inputJson;
    }

    /**
     * POST counterpart of getOTPonCallReq, again without otptype or status entries.
     */
    public static String getOTPPOSTonCallReq(String userId, String mobileNo) {

        String inputJson = "";
        try {
            JSONObject object = new JSONObject();
            object.put(FLAG,GET_OTP_FLAG);
            object.put(SUB_FLAG,POST_FLAG);
            object.put(USER_ID,userId);
            object.put(MOBILE_NO,mobileNo);
            getCommonDeviceInfo(object);
            inputJson = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputJson;
    }

    /**
     * The caller chooses the flag. Password and confirmation are both sent as given, since this
     * method never compares them.
     */
    public static String getCreatePasswordReq(String flag, String userId, String pan, String password,String confirm_password) {

        String inputJson = "";

        try{



            JSONObject object = new JSONObject();
            object.put(FLAG,flag);
            object.put(USER_ID,userId);
            object.put(PAN,pan);
            object.put(PASSWORD,password);
            object.put(CONFIRM_PASSWORD,confirm_password);
            getCommonDeviceInfo(object);
            inputJson = object.toString();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return inputJson;
    }

    /**
     * The caller supplies both the flag and the mpinreg value. The device id goes under
     * "mpinrefid", tying the new MPIN to the device that requested it.
     */
    public static String getCreateMPINPasswordReq(String flag, String mpinreg, String userId, String pin, String
            confirm_pin) {

        String inputJson = "";

        try{



            JSONObject object = new JSONObject();
            object.put(FLAG,flag);
            object.put(MPIN_REG_FLAG,mpinreg);
            object.put(USER_ID,userId);
            object.put(MPIN_FLAG,pin);
            object.put(CONFIRM_MPIN_FLAG,confirm_pin);
            object.put(MPIN_REFERENCE_ID,LiquidApplication.getUserDeviceId());
            getCommonDeviceInfo(object);
            inputJson = object.toString();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return inputJson;
    }

    /**
     * Password goes under "pwd" and the caller's login type under "logintype", alongside the
     * device keys.
     */
    public static String getUserLoginReq(String username, String password,String loginType) {

        String inputJson = "";

        try {

            JSONObject object = new JSONObject();
            object.put(FLAG,USER_LOGIN_FLAG);
            object.put(USER_ID,username);
            object.put(PASSWORD,password);
            object.put(LOGIN_TYPE, loginType);
            getCommonDeviceInfo(object);


            inputJson = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputJson;
    }

    /**
     * Carries no "userid" entry; apart from the MPIN, the only identifying values are the device
     * id under "mpinrefid" and, via getCommonDeviceInfo, under "deviceid".
     */
    public static String getUserMPINLoginReq(String mpin, String loginType) {
        String inputJson = "";
        try {
            JSONObject object = new JSONObject();
            object.put(FLAG,USER_LOGIN_FLAG);
            object.put(MPIN_FLAG,mpin);
            object.put(LOGIN_TYPE,loginType);
            object.put(MPIN_REFERENCE_ID, LiquidApplication.getUserDeviceId());
            getCommonDeviceInfo(object);
            inputJson = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputJson;
    }

    /**
     * Unlike getBankDetailsReq, the user id here comes from the parameter rather than from
     * LiquidApplication.
     */
    public static String getMobileReq(String userId, String foliono) {
        String inputJson = "";
        try {

            JSONObject object = new JSONObject();
            object.put(FLAG, INV_MOBILE_LIST);
            object.put(USER_ID, userId);
            object.put(FOLIO_NO_FLAG, foliono);
            getCommonDeviceInfo(object);
            inputJson = object.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputJson;
    }

    /**
     * The user id comes from LiquidApplication.getUserEmail. If that returns null, org.json's put
     * drops the key, so the body goes out without a "userid" entry instead of failing.
     */
    public static String getBankDetailsReq(String foliono) {
        String inputJson = "";
        try {
            JSONObject object = new JSONObject();
            object.put(FLAG, GET_BANK_DETAILS_FLAG);
            object.put(USER_ID, LiquidApplication.getUserEmail());
            object.put(FOLIO_NO_FLAG, foliono);
            getCommonDeviceInfo(object);
            inputJson = object.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputJson;
    }

    /**
     * Logout body: only the flag, the user id and the device keys.
     */
    public static String getUserLogoutReq(String username) {

        String inputJson = "";
        try{


            JSONObject object = new JSONObject();
            object.put(FLAG,USER_LOGOUT_TYPE);
            object.put(USER_ID,username);
            getCommonDeviceInfo(object);

            inputJson = object.toString();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return inputJson;
    }

    /**
     * Despite the name, the flag sent is GET_SCHEMETYPE_DETAILS; PAN, parent sub-fund code and
     * folio select what is valued.
     */
    public static String getSchemeValuation(String username, String pan,String parentSubFundCode,String foliono) {

        String inputJson = "";

        try {

            JSONObject object = new JSONObject();
            object.put(FLAG, GET_SCHEMETYPE_DETAILS_FLAG);
            object.put(USER_ID, username);
            object.put(PAN, pan);
            object.put(PARENT_SUB_FUND_CODE, parentSubFundCode);
            object.put(FOLIO_NO, foliono);
            getCommonDeviceInfo(object);
            inputJson = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return inputJson;
    }

    /**
     * The parameter order puts bkplantype before schplantype, but the puts below map schplantype
     * to "schemeplantype" and bkplantype to "brokerplantype". Swapping the arguments silently
     * swaps the values.
     */
    public static String getSchemeCodeDetailsReq(String username, String parentsubfundcode, String bkplantype, String schplantype, String foliono) {

        String inputJson = "";

        try {

            JSONObject object = new JSONObject();
            object.put(FLAG, GET_SCHEME_CODE_DETAILS_FLAG);
            object.put(USER_ID, username);
            object.put(PARENT_SUB_FUND_CODE, parentsubfundcode);
            object.put(SCHEME_PLAN_TYPE_CODE, schplantype);
            object.put(BROKER_PLAN_TYPE, bkplantype);
            object.put(FOLIO_NO, foliono);
            getCommonDeviceInfo(object);

            inputJson = object.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputJson;
    }

    /**
     * Folio lookup keyed by user id and PAN; getFolioNoValuationReq then uses a folio number to
     * fetch details.
     */
    public static String getFolioNoReq(String userId, String pan) {

        String inputJson = "";

        try {

            JSONObject object = new JSONObject();
            object.put(FLAG, GET_FOLIO_NO_FLAG);
            object.put(USER_ID, userId);
            object.put(PAN, pan);
            getCommonDeviceInfo(object);
            inputJson = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputJson;
    }

    /**
     * Takes a folio number rather than a PAN and sends the GET_FOLIO_DETAILS flag.
     */
    public static String getFolioNoValuationReq(String userId, String foliono) {

        String inputJson = "";

        try {

            JSONObject object = new JSONObject();
            object.put(FLAG, GET_FOLIO_DETAILS_FLAG);
            object.put(USER_ID, userId);
            object.put(FOLIO_NO_FLAG, foliono);
            getCommonDeviceInfo(object);
            inputJson = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputJson;
    }

    /**
     * FATCA check for one folio and transaction type, with the user id taken from the stored
     * email; getKYCStatusReq builds the same keys under a different flag.
     */
    public static String getFactcaStatusReq(String foliono, String trxntype) {

        String inputJson = "";

        try {

            JSONObject object = new JSONObject();
            object.put(FLAG, CHECK_FATCA_STATUS_FLAG);
            object.put(USER_ID, LiquidApplication.getUserEmail());
            object.put(FOLIO_NO_FLAG, foliono);
            object.put(TRXN_TYPE_FLAG, trxntype);
            getCommonDeviceInfo(object);

            inputJson = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputJson;
    }

    public static String getKYCStatusReq(String foliono, String trxntype) {

        String inputJson = "";

        try {

            JSONObject object = new JSONObject();
            object.put(FLAG, CHECK_KYC_STATUS_FLAG);
            object.put(USER_ID, LiquidApplication.getUserEmail());
            object.put(FOLIO_NO_FLAG, foliono);
            object.put(TRXN_TYPE_FLAG, trxntype);
            getCommonDeviceInfo(object);

            inputJson = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputJson;
    }

    /**
     * The flag is put last, but JSONObject keeps no key order that matters here, so the body's
     * content is the same in any put order. The transaction number goes under "trxn_no".
     */
    public static String getUPIReq(String accno, String foliono, String scheme, String trxnno, String transamt, String mobile, String loginType) {

        String inputJson = "";

        try {
            JSONObject object = new JSONObject();
            object.put(USER_ID, LiquidApplication.getUserEmail());
            object.put(LOGIN_TYPE, loginType);
            object.put(ACC_NO_FLAG, accno);
            object.put(FOLIO_NO_FLAG, foliono);
            object.put(SCHEME_CODE_FLAG, scheme);
            object.put(TRXN_NO_FLAG, trxnno);
            object.put(AMOUNT_FLAG, transamt);
            object.put(MOBILE_NO_FLAG, mobile);
            object.put(FLAG, GENERATE_UPI_LINK_FLAG);
            getCommonDeviceInfo(object);
            inputJson = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputJson;
    }

    /**
     * Sends the GET_BD_BANK_CODE flag with the stored email, login type, folio and mobile number.
     */
    public static String getDebitBillDeskReq(String foliono, String mobile, String loginType) {
        String inputJson = "";
        try {
            JSONObject object = new JSONObject();
            object.put(USER_ID, LiquidApplication.getUserEmail());
            object.put(LOGIN_TYPE, loginType);
            object.put(FOLIO_NO_FLAG, foliono);
            object.put(MOBILE_NO_FLAG, mobile);
            object.put(FLAG, GET_BD_BANK_CODE_FLAG);
            getCommonDeviceInfo(object);
            inputJson = object.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return inputJson;
    }

    /**
     * Purchase upload: flag UPLOAD_TRXN, dividend option under "arg2" and the caller's subflag.
     * Unlike the redemption builders, it has no bank code or unit entries.
     */
    public static String getInvestReq(String foliono, String scheme, String accno, String acctype, String bankname, String bankbranch, String bankcity, String rtgscode, String neftcode, String brokercode, String arncode, String euinflag, String transamt, String paymentmech, String trxntype, String mobileno, String subbrokerarn, String subbroker, String dividentOption, String subflag) {


        String inputJson = "";

        try {
            JSONObject object = new JSONObject();
            object.put(FLAG, UPLOAD_TRXN_FLAG);

            object.put(USER_ID, LiquidApplication.getUserEmail());
            object.put(FOLIO_NO_FLAG, foliono);
            object.put(SCHEME_CODE_FLAG, scheme);

            // The same fixed processuser literal appears in all four transaction upload and IMPS
            // builders.
            object.put(PROCESS_USER_FLAG, "CAMSWEB");
            object.put(ACC_NO_FLAG, accno);
            object.put(ACC_TYPE_FLAG, acctype);
            object.put(BANK_NAME_FLAG, bankname);
            object.put(BANK_BRANCH_FLAG, bankbranch);
            object.put(BANK_CITY_FLAG, bankcity);
            object.put(RTGS_CODE_FLAG, rtgscode);
            object.put(NEFTIFSC_CODE_FLAG, neftcode);
            object.put(BROKER_CODE_FLAG, brokercode);
            object.put(SUB_BROKER_CODE_ARN_FLAG, subbrokerarn);
            object.put(SUB_BROKER_CODE_FLAG, subbroker);
            object.put(ARN_EMP_CODE_FLAG, arncode);
            object.put(EUIN_DECLARATION_FLAG, euinflag);
            object.put(AMOUNT_FLAG, transamt);
            object.put(PAYMENT_MECH_FLAG, paymentmech);
            object.put(TRXN_TYPE_FLAG, trxntype);
            object.put(MOBILE_NO_FLAG, mobileno);
            object.put(DIVIDEND_OPTION_FLAG, dividentOption);
            object.put(SUBFLAG, subflag);
            getCommonDeviceInfo(object);
            inputJson = object.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputJson;
    }

    /**
     * Redemption upload: adds bank code, unit and all-unit entries, and takes the payment
     * mechanism from the caller.
     */
    public static String getRedeemTRXNReq(String foliono, String scheme, String accno, String acctype,
                                          String bankname, String bankcode, String bankbranch, String rtgscode,
                                          String neftcode, String brokercode, String arncode, String euinflag,
                                          String transamt, String paymentmech, String trxntype, String mobileno,
                                          String unit, String allunit) {
        String inputJson = "";

        try {

            JSONObject object = new JSONObject();
            object.put(FLAG, UPLOAD_TRXN_FLAG);
            object.put(USER_ID, LiquidApplication.getUserEmail());
            object.put(TRXN_TYPE_FLAG, trxntype);
            object.put(FOLIO_NO_FLAG, foliono);
            object.put(SCHEME_CODE_FLAG, scheme);
            object.put(AMOUNT_FLAG, transamt);
            object.put(UNITS, unit);
            object.put(ALL_UNITS, allunit);
            object.put(ACC_NO_FLAG, accno);
            object.put(ACC_TYPE_FLAG, acctype);
            object.put(BANK_NAME_FLAG, bankname);
            object.put(BANK_CODE_FLAG, bankcode);
            object.put(RTGS_CODE_FLAG, rtgscode);
            object.put(NEFTIFSC_CODE_FLAG, neftcode);
            object.put(PROCESS_USER_FLAG,"CAMSWEB");
            object.put(PAYMENT_MECH_FLAG, paymentmech);
            object.put(MOBILE_NO_FLAG, mobileno);
            getCommonDeviceInfo(object);
            inputJson = object.toString();


        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputJson;
    }

    /**
     * IMPS redemption: payment mechanism is always "IMPS", and arg2 and impsflag are always "Y".
     * It adds the PAN, bank city and a fixed arg3 literal, but no bank code.
     */
    public static String getRedeemIMPSTRXNReq(String foliono, String scheme, String accno, String acctype, String bankname, String bankcode,
                                              String bankcity, String bankbranch, String rtgscode, String neftcode, String brokercode, String arncode, String euinflag,
                                              String transamt, String paymentmech, String trxntype, String mobileno,
                                              String unit, String allunit, String pan) {
        String inputJson = "";

        try {

            JSONObject object = new JSONObject();
            object.put(ACC_NO_FLAG, accno);
            object.put(ACC_TYPE_FLAG, acctype);
            object.put(ALL_UNITS, allunit);
            object.put(AMOUNT_FLAG, transamt);
            object.put(DIVIDEND_OPTION_FLAG, "Y");
            object.put(ARN_EMP_CODE_FLAG, arncode);
            object.put(BANK_BRANCH_FLAG, bankbranch);
            object.put(BANK_CITY_FLAG, bankcity);
            object.put(BANK_NAME_FLAG, bankname);
            object.put(BROKER_CODE_FLAG, brokercode);
            object.put(EUIN_DECLARATION_FLAG, euinflag);
            object.put(FLAG, UPLOAD_TRXN_FLAG);
            object.put(FOLIO_NO_FLAG, foliono);
            object.put(MOBILE_NO_FLAG, mobileno);
            object.put(NEFTIFSC_CODE_FLAG, neftcode);
            object.put(PAYMENT_MECH_FLAG, "IMPS");
            object.put(PROCESS_USER_FLAG, "CAMSWEB");
            object.put(RTGS_CODE_FLAG, rtgscode);
            object.put(SCHEME_CODE_FLAG, scheme);
            object.put(TRXN_TYPE_FLAG, trxntype);
            object.put(UNITS, unit);
            object.put(USER_ID, LiquidApplication.getUserEmail());
            object.put(PAN, pan);
            object.put(IMPS_FLAG, "Y");
            object.put(ARG3_FLAG, "EXAMPLE INCOME FUNDS");
            getCommonDeviceInfo(object);
            inputJson = object.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputJson;
    }

    /**
     * Same key set as getRedeemIMPSTRXNReq, but the flag is IMPS_EMAIL_SMS, euinopted is always
     * blank, arg3 has its own literal, and the caller's imps_flag goes under "subflag".
     */
    public static String getIMPSStausUpdate(String foliono, String scheme, String accno, String acctype, String bankname, String bankcode,
                                            String bankcity, String bankbranch, String rtgscode, String neftcode, String brokercode, String arncode, String euinflag,
                                            String transamt, String paymentmech, String trxntype, String mobileno,
                                            String unit, String allunit, String pan, String imps_flag) {

        String inputJson = "";

        try {

            JSONObject object = new JSONObject();

            object.put(ACC_NO_FLAG, accno);
            object.put(ACC_TYPE_FLAG, acctype);
            object.put(ALL_UNITS, allunit);
            object.put(AMOUNT_FLAG, transamt);
            object.put(DIVIDEND_OPTION_FLAG, "Y");
            object.put(ARN_EMP_CODE_FLAG, arncode);
            object.put(BANK_BRANCH_FLAG, bankbranch);
            object.put(BANK_CITY_FLAG, bankcity);
            object.put(BANK_NAME_FLAG, bankname);
            object.put(BROKER_CODE_FLAG, brokercode);
            object.put(EUIN_DECLARATION_FLAG, "");
            object.put(FLAG, IMPS_EMAIL_SMS_FLAG);
            object.put(FOLIO_NO_FLAG, foliono);
            object.put(MOBILE_NO_FLAG, mobileno);
            object.put(NEFTIFSC_CODE_FLAG, neftcode);
            object.put(PAYMENT_MECH_FLAG,"IMPS");
            object.put(PROCESS_USER_FLAG, "CAMSWEB");
            object.put(RTGS_CODE_FLAG, rtgscode);
            object.put(SCHEME_CODE_FLAG, scheme);
            object.put(TRXN_TYPE_FLAG, trxntype);
            object.put(UNITS, unit);
            object.put(USER_ID, LiquidApplication.getUserEmail());
            object.put(PAN, pan);
            object.put(IMPS_FLAG, "Y");
            // Calling this before the last two puts changes nothing, because neither of their keys
            // is a device key; a later put on a colliding key would replace the earlier value.
            getCommonDeviceInfo(object);
            object.put(ARG3_FLAG, "EXAMPLE INCOME FUND");
            object.put(SUB_FLAG, imps_flag);

            inputJson = object.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputJson;
    }

    /**
     * Sends the VALIDATE_IMPS_AMOUNT flag with the amount, folio and scheme, and the stored email
     * as user id.
     */
    public static String getIMPSValiation(String transamt, String scheme, String foliono) {

        String inputJson = "";

        try {

            JSONObject object = new JSONObject();
            object.put(FLAG, IMPS_VALIDATION_FLAG);

            object.put(USER_ID, LiquidApplication.getUserEmail());

            object.put(AMOUNT_FLAG, transamt);
            object.put(FOLIO_NO_FLAG, foliono);
            object.put(SCHEME_CODE_FLAG, scheme);
            getCommonDeviceInfo(object);

            inputJson = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputJson;


    }

    /**
     * The user id is sent as "userid" and the broker name searched for as "brokercode".
     */
    public static String getBrokerDetailsReq(String userId, String brokerName) {
        String inputJson = "";

        try {

            JSONObject object = new JSONObject();
            object.put(FLAG, GET_BROKER_DETAILS);

            object.put(USER_ID, userId);

            object.put(BROKER_CODE_FLAG, brokerName);

            getCommonDeviceInfo(object);

            inputJson = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputJson;
    }

    /**
     * Looks up the most recent broker for a folio and scheme pair, using the stored email as user
     * id.
     */
    public static String getLastBrokerDetailsReq(String foliono, String scheme) {
        String inputJson = "";

        try {

            JSONObject object = new JSONObject();
            object.put(FLAG, GET_LAST_BROKER_DETAILS);

            object.put(USER_ID, LiquidApplication.getUserEmail());

            object.put(FOLIO_NO_FLAG, foliono);
            object.put(SCHEME_CODE_FLAG, scheme);

            getCommonDeviceInfo(object);

            inputJson = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputJson;
    }


    // Adds the device, app version, OS and user type fields every request carries
    private static void getCommonDeviceInfo(JSONObject object) {

        // Swallowing failures here means a throwing LiquidApplication getter leaves the body
        // without that key and any later ones. The calling builder still serialises it, so it does
        // not fall back to an empty string.
        try {

            // A null from any getter also leaves its key out, since org.json's put removes a key
            // given a null value.
            object.put(DEVICE_ID,LiquidApplication.getUserDeviceId());

            object.put(VERSION_ID, LiquidApplication.getAppVersion());

            object.put(OS_ID, LiquidApplication.getOsVersion());

            object.put(USER_TYPE, LiquidApplication.getUserType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a UPI or payment-gateway outcome under TRXN_UPDATION. The usermobile argument is
     * sent under "instrumentno", and the gateway response under "billdeskres".
     */
    public static String updateUPIStatus(String foliono, String scheme, String billdeskres,
                                         String usermobile, String instrumentdate, String amount, String pgstatus,
                                         String usertrxnno) {


        String inputJson = "";

        try {

            JSONObject object = new JSONObject();
            object.put(FLAG, TRXN_UPDATION_FLAG);

            object.put(USER_ID, LiquidApplication.getUserEmail());

            object.put(FOLIO_NO_FLAG, foliono);
            object.put(SCHEME_CODE_FLAG, scheme);
            object.put(BILL_DESK_RES_FLAG, billdeskres);
            object.put(INSTRUMENT_NO_TAG, usermobile);
            object.put(INSTRUMENT_DATE_TAG, instrumentdate);
            object.put(AMOUNT_FLAG, amount);
            object.put(PG_STATUS_TAG, pgstatus);
            object.put(USER_TRXN_NO_FLAG, usertrxnno);
            getCommonDeviceInfo(object);

            inputJson = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputJson;
    }

    /**
     * Both "userid" and the aliased email key get the stored email. Name and city are sent as
     * empty strings, so those keys are present but blank. The emailId argument is not sent.
     */
    public static String postRequestContact(String emailId, String foliono,
                                            String mobileNo, String reasonOfContact,String relatedTo,
                                            String comments) {

        String inputJson = "";
        try {


            JSONObject object = new JSONObject();

            object.put(FLAG, CONTACT_US_FLAG);
            object.put(USER_ID, LiquidApplication.getUserEmail());

            object.put(EMAIL_ID, LiquidApplication.getUserEmail());
            object.put(FOLIO_NO, foliono);
            object.put(NAME, "");
            object.put(CITY, "");

            object.put(MOBILE_NO_CONTACT, mobileNo);
            // The reason goes under "rtgscode", the related-to value under "neftifsc" and the
            // comments under "arg2"; the server side reads them from those bank and transaction
            // keys.
            object.put(REASON_OF_CONTACT, reasonOfContact);
            object.put(RELATED_TO, relatedTo);
            object.put(COMMENTS, comments);

            getCommonDeviceInfo(object);
            inputJson = object.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputJson;
    }
    /**
     * This body has no "flag" key and uses camelCase keys, unlike every other builder. "trxnType"
     * is a separate key from "trxntype" because JSON keys are case-sensitive. The same pan is sent
     * for the investor, both joint holders and the POA. The folio goes under "folio" and the
     * transaction type under "trxnType". All other values here are fixed literals.

     */
    public static String getPANAadhaarSeedReq(String pan, String foliono, String trxntype) {

        String inputJson = "";

        try {

            JSONObject object = new JSONObject();
            // Fixed literals identify the request source, tax status, mode and call switch; only
            // the folio, transaction type and PAN come from the arguments.
            object.put(AMCCODE, "T");
            object.put(APPLICATION_ID, "CAMSWS");
            object.put(NSDL_PASSWORD, "NSDL_PASSWORD_PLACEHOLDER");
            object.put(TAX_STATUS, "01");
            object.put(TRXN_MODE, "FT");
            object.put(FOLIO, foliono);
            object.put(TRXN_TYPE, trxntype);
            object.put(NSDL_CALL, "N");
            object.put(INV_PAN, pan);
            object.put(JH1_PAN, pan);
            object.put(JH2_PAN, pan);
            object.put(POA_PAN, pan);
            // The device keys added here are lowercase, so the serialised body mixes them with the
            // camelCase keys above.
            getCommonDeviceInfo(object);

            inputJson = object.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return inputJson;


    }

}
