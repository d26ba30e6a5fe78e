/*
 * Holds the app's shared literals as static fields of one class: keys for intent extras,
 * preferences and response fields, single-letter codes, broadcast action names, request codes and
 * user-facing messages, so that the code that writes a value and the code that reads it use the
 * same text. There are no methods and no per-instance state; callers read fields directly as
 * Constants.NAME. Several names hold the same value (for example "pan", "status", "amount",
 * "scheme_code"), so a lookup by value cannot tell those names apart. Most fields are final String
 * constants, which Java copies into each class that reads them at compile time, so changing a
 * literal needs those classes rebuilt.
 */
package com.norvitro.utils;

/**
 * No constructor is declared, so Java supplies a public no-argument one; every member is static,
 * so an instance adds nothing.
 */
public class Constants {

    public static final String DASHBOARD = "dashboard";
    public static final String SETTING_CLICK = "setting_click";
    public static final String PLAN_TYPE_WARNINGS = "Please Select a Plan Type";
    /**
     * A one-letter code; String.equals is case-sensitive, so "o" does not match it.
     */
    public static final String OPTIONAL = "O";
    /**
     * These three keys are kept with their exact mixed case and spelling, because map and JSON key
     * lookups match keys character for character.
     */
    public static final String PAN_ADHAAR_FLAG = "Services";
    public static final String PAN_ADHAAR_STATUS_FLAG = "panadharInformation";
    public static final String PAN_ADHAAR_STATUS_ALLOWED_FLAG = "trxnAllowed";
    /**
     * Two different messages: this one has no reason in its text, while the next states that the
     * PAN failed the seeding rule, so a caller must choose between them by outcome.
     */
    public static final String PAN_ADHAAR_RESPONSE_MSG = "Unable to check your PAN Aadhaar seeding status. Please try again later";
    public static final String PAN_ADHAAR_FAILED_MSG = "Your PAN is invalid as per Income Tax Dept. or is not Aadhar seeded. If applicable, please remediate immediately to avoid transaction rejection.";

    // Dashboard fragment Tags
    public static final String DASHBORD_FRAG = "Dashbord";
    /**
     * Differs from PURCHASE ("purchase") only in the first letter's case; equals treats them as
     * different values and equalsIgnoreCase treats them as the same.
     */
    public static final String PURCHASE_FLAG = "Purchase";
    //intent
    public static final String EXTRA_WELCOME_DATA = "mWelData";
    public static final String EXTRA_DASHBORD_TYPE = "dashbord_type";
    public static final String EXTRA_LOGIN_TYPE = "Login_Type";
    /**
     * Unlike most fields here, this one, the next one and IMAGE_COUNT are not final, so any code
     * can reassign them at runtime and every later reader sees the new text; they are also not
     * compile-time constants and cannot be used as switch case labels.
     */
    public static String LOGIN_WITH_USER_ID = "Login With User ID";
    public static String LOGIN_WITH_MPIN = "Login With MPIN";
    public static String IMAGE_COUNT = "img";
    /**
     * REDEEM_SELECT is upper-case "R" but PURCHASE_SELECT is lower-case "p", so PURCHASE_SELECT
     * does not equal INVEST_ONLY or PAYTM ("P") under equals.
     */
    public static final String REDEEM_SELECT = "R";
    public static final String PURCHASE_SELECT = "p";
    /**
     * Same text as REDEMPTION ("Redeem"), so either constant matches a value written with the
     * other.
     */
    public static final String REDEEM_FLAG = "Redeem";
    public static final String REDEEM_FlAG_STATUS = "mFlagStatus";
    /**
     * Same key as EXTRA_REDEMPTION_TYPE; putting both into one bundle or map keeps only the value
     * written last.
     */
    public static final String EXTRA_TRANSACTION_TYPE = "extra_transaction_type";
    public static final String EXTRA_SCHEME_DETAILS = "extra_scheme_details";
    public static final String EXTRA_PASSWORD_DETAILS = "extra_password_details";
    public static final String EXTRA_PIN_DETAILS = "extra_pin_details";
    public static final String EXTRA_SELECTED_POSITION = "extra_selected_position";
    // Fragment TAGS
    public static final String PURCHASE = "purchase";
    public static final String SCHEME_CODE_WARNINGS = "Please Select a SchemeCode";
    public static final String SCHEME_PLAN_WARNINGS = "Please Select a Scheme Plan";
    public static final String DIVIDEND_OPTION_WARNINGS = "Please Select a Dividend Option";
    public static final String FOLIO_NO_WARNINGS = "Please Select a Folio No";
    public static final String MOBILE_NO_WARNINGS = "Please Select Mobile No";
    /**
     * PAN_TAG, PAN, SCHEME_TYPE_PAN_NUMBER_FLAG and FATCA_PAN_STATUS_FLAG all hold "pan", so they
     * address the same entry wherever they share one map.
     */
    public static final String PAN_TAG = "pan";
    public static final String PAN = "pan";
    public static final String EMAIL_TAG = "email";
    public static final String EMAIL = "email";
    public static final String EMAIL_PATTERN = "[a-zA-Z0-9._-]+@[a-zA-Z0-9._-]+\\.[a-z.A-Z.]+";
    public static final String START = "start";
    /**
     * INTENT_SUBMIT holds the same "submit", so either name matches a value written with the
     * other.
     */
    public static final String SUBMIT = "submit";
    public static final String EXTRA_TRANSACTION_ACTION = "extra_transaction_action";
    /**
     * The key text is used exactly as written; the sender and the reader of this extra both have
     * to use this constant, since a retyped key would not match.
     */
    public static final String EXTRA_INSTA_REDEMPTION_FLAG = "extra_intsta_transaction_action";
    public static final String EXTRA_MPIN_CHECK_FLAG = "mpin_check_flag";
    public static final String EXTRA_MPIN_REGISTERATION = "mpin_registration";
    public static final String EXTRA_IMPS_SELECT_FLAG = "extra_imps_select_flag";

    //SchemeCode
    public static final String SCHEME_CODE_FLAG = "scheme_code";
    /**
     * Extra key and field key for the same item differ only by the "extra_" prefix, so they never
     * collide in one bundle.
     */
    public static final String EXTRA_PARENT_SUB_FUND_CODE = "extra_parent_sub_fund_code";
    public static final String PARENT_SUB_FUND_CODE_FLAG = "parent_sub_fund_code";
    // PLan Type Flag
    public static final String PLAN_TYPE_FLAG = "plan_type";
    public static final String EXTRA_PLAN_TYPE = "extra_plan_type";
    /**
     * The key only; the accepted values for this field are the single letters SCHEME_REINVEST_X,
     * _Y, _Z and _N further down.
     */
    public static final String SCHEME_REINVEST_FLAG = "scheme_reinvest";

    // Broker Details Flag
    public static final String BROKER_CODE_FLAG = "broker_code";
    public static final String BROKER_NAME_FLAG = "broker_name";
    public static final String BROKER_DLR_CODE_FLAG = "brok_dlr_code";
    public static final String EUIN_FLAG = "euin";
    /**
     * "status" is also the value of STATUS_FLAG and STATUS, so all three read and write the same
     * entry.
     */
    public static final String FATCA_STATUS_FLAG = "status";
    public static final String PAYEE_PAYOUT_MECHANISM_FLAG = "payee_payout_mechanism";
    //Plan Types
    public static final String REGULAR_PLAN_TYPE = "R";
    public static final String DIRECT_PLAN_TYPE = "D";
    public static final String REGULAR = "REGULAR";
    public static final String DIRECT = "DIRECT";
    // Pan Details FLag  and Validation
    public static final String INVALID_ENTER_PAN_NO = "Please enter the Vaild PAN";
    public static final String ENTER_PAN_NO = "Enter your pan no";
    // Units and Amount
    public static final String UNITS = "units";
    public static final String AMOUNT = "amount";
    public static final String EXTRA_TRXN_AMOUNT = "trxn_amount";
    public static final String EXTRA_TRXN_TYPE = "trxn_type";
    public static final String EXTRA_TRXN_NO = "trxn_no";
    /**
     * Both prompts end with a space, so text appended to them is kept apart: ENTER_AMOUNT +
     * "(Rs.)" gives "Enter Amount (Rs.)".
     */
    public static final String ENTER_AMOUNT = "Enter Amount ";
    public static final String ENTER_UNITS = "Enter Units ";
    public static final String INVALID_PURCHASE_AMOUNT = "Please enter Purchase Amount";
    public static final String AMOUNT_EMPTY_EXCEPTION = "Please Enter the Amount";
    public static final String AMOUNT_WARNINGS = "Please Enter Amount/Units";
    public static final String APPLY = "Apply";
    public static final String UNITS_EMPTY_EXCEPTION = "Enter the Units";
    public static final String OTP_EMPTY_EXCEPTION = "Enter the One Time Password";
    public static final String INVALID_REDEMPTION_AMOUNT = "Please enter Redemption Amount or Units";
    public static final String INVALID_INSTA_REDEMPTION_AMOUNT = "Please enter Redemption Amount";
    public static final String NEW_PURCHASE_UNITS_DISABLED_ALERT = "Select amount to Invest";
    public static final String REDEMPTION_DISABLED_ALERT = "Units are not available for Encash.";
    /**
     * The embedded "\n" puts the advice on a second line wherever the text is shown.
     */
    public static final String TECHNICAL_ERROR = "Network Lost or Unavailable. \nTry again after a while or check mobile network settings.";
    public static final String COMMON_EXCEPTION_MSG = "We are Unable to process.Please try again after some time.";
    public static final String INCOMPLETE_TRANS = "Incomplete Transaction";
    //Payement Types
    public static final String NETBANKING = "NB";
    public static final String DEBITCARD = "DC";
    /**
     * This key and the two response-list keys after it are plain lowercase names with no dotted
     * prefix.
     */
    public static final String AUTO_SMS_RETRIVE_RECEIVER = "auto_retrive_sms_gateway_receiver";
    public static final String GET_BANK_DETAILS_RESPONSE_LIST = "bank_detail_response_list";
    public static final String GET_SCHEME_TYPE_RESPONSE_LIST = "scheme_type_response_list";
    //  Folio Fields
    public static final String EXTRA_FOLIO_NO = "folio_no";
    public static final String SCHEME_FLAG = "scheme_flag";
    public static final String USER_DETAILS_FLAG = "user";
    public static final String USER_VALUATION_FLAG = "valuation";
    public static final String SCHEME_TYPE_FLAG = "scheme_type";
    public static final String SCHEME_TYPE_ORDER_FLAG = "scheme_type_order";
    public static final String SCHEME_TYPE_SHORT_NAME_FLAG = "scheme_type_short_name";
    public static final String SCHEME_TYPE_PAN_NUMBER_FLAG = "pan";
    public static final String SCHEME_TYPE_DETAILS_FLAG = "schemetypedetail";
    public static final String MOBILE_NO_FLAG = "mobile_no";
    public static final String MOBILE_NO_MASK_FLAG = "mobile_no_mask";
    public static final String EXTRA_MOBILE_NO = "mobile_no_list_data";
    public static final String EXTRA_OTP_MOBILE_NO = "otp_mobile_no";
    public static final String EXTRA_OTP_MOBILE_NO_MASK = "otp_mobile_no_mask";
    public static final String EXTRA_BANK_NAME = "bank_name_list_data";
    public static final String FOLIO_CHANGE = "folio_change";
    //Constants Variables_______________________________________________________
    public static final String SELECT_SCHEME_NAME = "-- Select a Scheme Name --";
    public static final String SELECT_MOBILE_NO = "-- Select Mobile No --";
    public static final String SELECT_DIVIDEND_OPTION = "-- Select a Dividend Option --";
    public static final String BRANCH_NAME_FLAG = "branchname";
    public static final String BRANCH_ADDRESS1_FLAG = "branchaddress1";
    public static final String BRANCH_ADDRESS2_FLAG = "branchaddress2";
    public static final String BRANCH_ADDRESS3_FLAG = "branchaddress3";
    public static final String CITY_FLAG = "city";
    public static final String COUNTRY_FLAG = "country";
    /**
     * ACTYPE_FLAG ("actype") and AC_TYPE_FLAG ("ac_type") are different keys, as are ACNOFLAG
     * ("acno") and AC_NO_FLAG ("ac_no"), so each pair reads two separate entries.
     */
    public static final String ACTYPE_CODE_FLAG = "actypecode";
    public static final String ACTYPE_FLAG = "actype";
    public static final String AC_TYPE_FLAG = "ac_type";
    public static final String ACNOFLAG = "acno";
    public static final String AC_NO_FLAG = "ac_no";
    public static final String FOLIO_NO_FLAG = "folio_no";
    //Scheme Fields
    public static final String EXTRA_SCHEME_NAME = "scheme_name";
    /**
     * Upper-case words; a lower-case "growth" fails equals against GROWTH.
     */
    public static final String GROWTH = "GROWTH";
    public static final String DIVIDEND = "DIVIDEND";
    /**
     * Four single-letter values for the reinvest field keyed by SCHEME_REINVEST_FLAG; "N" here
     * equals NOT_ALLOWED_FLAG as well.
     */
    public static final String SCHEME_REINVEST_X = "X";
    public static final String SCHEME_REINVEST_Y = "Y";
    public static final String SCHEME_REINVEST_Z = "Z";
    public static final String SCHEME_REINVEST_N = "N";
    //intents action Parameters Declaration
    public static final String EXTRA_ACCOUNT_TYPE = "account_type";
    public static final String EXTRA_ACCOUNT_NO = "account_no";
    public static final String EXTRA_BANK_CODE = "bank_code";
    public static final String EXTRA_BANK_POSITION = "extra_bank_position";
    public static final String EXTRA_BROKER_LOADING_TYPE = "extra_broker_loading_type";
    public static final String EXTRA_BROKER_DETAIL = "broker_detail";
    public static final String EXTRA_USER_ID = "purchase_user_id";
    public static final String EXTRA_PURCHASE_EMAIL = "purchase_email";
    /**
     * The integer codes 15 and 33 (INTENT_LAST_BROKER_SELECTION) differ, so a result handler that
     * switches on the code can tell the two broker selections apart.
     */
    public static final int INTENT_BROKER_SELECTION = 15;
    public static final String CASHIER_REQ_ID = "cashierrequestid";
    public static final String ORDER_ID_FLAG = "orderid";
    //   Payment Gateway Parameters Declaration
    public static final String SERVICE_RESULT = "service_result";
    public static final String SERVICE_STATUS = "service_status";
    public static final String SERVICE_CODE_FLAG = "service_code";
    public static final String OUTPUT = "output";
    /**
     * Declared as CharSequence, not String, so it is not a compile-time constant and cannot be a
     * switch label; it still works where a CharSequence is accepted, as in
     * String.contains(SESSION).
     */
    public static final CharSequence SESSION = "session";
    /**
     * TRANSACTION_FLAG and TRXN_FLAG both hold "trxn" and are interchangeable.
     */
    public static final String TRANSACTION_FLAG = "trxn";
    public static final String TRXN_FLAG = "trxn";
    public static final String REDEMPTION = "Redeem";
    /**
     * SUCCESS is lower-case "success" while SUCCESS_FLAG is "SUCCESS"; equals tells them apart and
     * equalsIgnoreCase does not.
     */
    public static final String SUCCESS = "success";
    public static final String PURCHASE_USER_TRXN_NO_FLAG = "user_trxn_no";
    //Update Transactions Details
    public static final String STATUS_FLAG = "status";
    //Update Transactions
    public static final String VERSION_FLAG = "version_flag";
    /**
     * LONG_NAME_FLAG and PURCHASE_LONG_NAME_FLAG hold the same "long_name".
     */
    public static final String LONG_NAME_FLAG = "long_name";
    public static final String PURCHASE_LONG_NAME_FLAG = "long_name";
    public static final String PURCHASE_DATE_TIME_FLAG = "datetime";
    public static final String PURCHASE_CONTACT_EMAIL_FLAG = "contact_email";
    /**
     * "email" here equals EMAIL and EMAIL_TAG.
     */
    public static final String PURCHASE_EMAIL_FLAG = "email";
    public static final String PURCHASE_CONFIRM_MESSAGE_FLAG = "confirmation_message";
    public static final String PURCHASE_SCHEME_CODE_FLAG = "scheme_code";
    public static final String NOT_APPLICABLE = "NOT APPLICABLE";
    //  Refresh Flag
    public static final String REFRESH = "1000";
    public static final String FLAG = "flag";
    public static final String VALUE_FLAG = "value";
    public static final String ERROR_FLAG = "errorflag";
    /**
     * Capitalised "True"; equals("true") is false against it, while
     * Boolean.parseBoolean(ERROR_STATUS_FLAG) returns true because that parse ignores case.
     */
    public static final String ERROR_STATUS_FLAG = "True";
    public static final String PURCHASE_TRXN_TYPE = "AP";
    public static final String SUCCESS_FLAG = "SUCCESS";
    public static final String PURCHASE_PROCESS_USER_FLAG = "CAMSWEB";
    /**
     * Min and max limit keys read in pairs. NEW_PURCHASE_MIN_VALUE_FLAG and NEW_PURCHASE_MIN_FLAG
     * both hold "new_purch_minvalue" and read one entry, while NEW_PURCHASE_MAX_VALUE_FLAG
     * ("new_purch_minvalue1") and NEW_PURCHASE_MAX_FLAG ("new_purch_maxvalue") hold different keys
     * and so read different entries.
     */
    public static final String PURCHASE_MIN_VALUE_FLAG = "pur_min_value";
    public static final String PURCHASE_MAX_VALUE_FLAG = "pur_max_value";
    public static final String REDEEM_MAX_VALUE_FLAG = "redeem_max_value";
    public static final String REDEEM_MAX_UNITS_FLAG = "redeem_max_units";
    public static final String REDEEM_MIN_VALUE = "redeem_min_value";
    public static final String REDEEM_MIN_UNITS_FLAG = "redeem_min_units";
    public static final String NEW_PURCHASE_MIN_VALUE_FLAG = "new_purch_minvalue";
    public static final String NEW_PURCHASE_MAX_VALUE_FLAG = "new_purch_minvalue1";
    public static final String NEW_PURCHASE_MIN_FLAG = "new_purch_minvalue";
    public static final String NEW_PURCHASE_MAX_FLAG = "new_purch_maxvalue";
    /**
     * "N" and "Y" are the allow codes; BROKER_EUIN_AUTO_CHECK and FATCA_PAN_STATUS also hold "Y".
     */
    public static final String NOT_ALLOWED_FLAG = "N";
    public static final String ALLOWED_FLAG = "Y";
    public static final String TRANSPARENT = "transparent";
    public static final String REINVEST_FLAG = "reinvest";
    public static final String NEW_PURCHASE = "new_purchase";
    public static final String CLOSE = "close";
    public static final String SCHEME_NEW_PURCHASE = "scheme_new_purhcase";
    public static final String UNKNOWN_DEVICE = "UNKNOWN_DEVICE";
    public static final String MOBILE_OS_TYPE = "MA";
    public static final String STATUS = "status";
    public static final String EXCEPTION = "Error";
    public static final String BROKER_CODE_EXCEPTION = "Tap the Search icon to search the broker details";
    public static final String BROKER_CODE_LENGTH_EXCEPTION = "Enter atleast 3 characters for search and tap the Search icon.";
    public static final String NO_RECORD_FOUND_EXCEPTION = "No Record Found";
    /**
     * A code string, not a message; it is compared against returned codes, so its exact text
     * matters.
     */
    public static final String PURCHASE_LIMIT_EXCEPTION = "ERR064";
    //  Scheme Category
    public static final String SCHEME_LOAD = "scheme_load";
    //  End
    // Payment Declarations
    public static final String PAYMENT_MECH_FLAG = "WEB";
    /**
     * INVEST_ONLY and PAYTM both hold "P", and ENCASH_ONLY holds "R", so comparing with one of
     * these constants only shows that the letter matched, not which meaning the sender had.
     */
    public static final String INVEST_ONLY = "P";
    public static final String ENCASH_ONLY = "R";
    public static final String PAYTM = "P";
    public static final String BILL_DESK = "B";
    public static final String FORCE = "F";
    // End.
    public static final String INTENT_SUBMIT = "submit";
    /**
     * Same "close" as CLOSE; INTENT_SUBMIT likewise equals SUBMIT.
     */
    public static final String INTENT_ClOSE = "close";
    public static final String TIME_OUT_FLAG = "time_out";
    public static final String DETAIL_TAG = "detail";
    public static final String ADD_PUR_THROUGH_BUY_NEW_SCHEME_OPTION = "add_pur_thro_buy_new_scheme_option";
    public static final String ADDITIONAL_PURCHASE = "additional_purchase";
    public static final String BUY_NEW_SCHEME = "buy_new_scheme";
    public static final String CALL_BACK_ACTION = "call_back_action";
    public static final String COMMON_FLAG = "commonmsg";
    public static final String CARD_TYPE_WARNINGS = "Please select payment gateway";
    /**
     * These dialog texts are user-facing; compare against them only if the value being checked was
     * built from the same constant.
     */
    public static final String OTP_GENERATION_MAXIMUM_LIMIT_FLAG = "OTP generation maximum limits exceeds";
    public static final String PAY_TYPE_WARNINGS = "Please select payment option";
    public static final String INVALID_OTP_FLG = "Invalid OTP";
    /**
     * CLEAR_UNITS has no space after the colon, and LESS_UNITS ends with "\n", so several checks'
     * messages can be joined one per line.
     */
    public static final String CLEAR_UNITS = "Clear Units :";
    public static final String LESS_UNITS = "Please enter less than Clear Units\n";
    //Base Minimum Amount
    public static final String MIN_AMOUNT = "Min Amount : ";
    public static final String MIN_UNITS = "Min Units :";
    public static final String MIN_FLAG = "min_value";
    // Failure Constant
    public static final String FAILURE = "FAILURE";
    // Base Maximum Amount
    public static final String MAX_AMOUNT = "Clear Amount :";
    public static final String MAX_FLAG = "max_value";
    //Fund Values
    public static final String AMOUNT_PURCHASE_ABOVE = " Amount entered is less than minimum purchase amount \n";
    public static final String AMOUNT_REDEEM_ABOVE = " Amount entered is less than minimum redemption amount \n";
    public static final String AMOUNT_LESS = "The amount entered is more than the amount available in the scheme.\n";
    /**
     * Ends with "Rs." so an amount goes after it, and IMPS_REDEMPTION_ON_A_DAY starts with "/-" to
     * follow that amount: joining the three with "50000" reads "...is Rs.50000/- or 90% of current
     * value per calendar day".
     */
    public static final String IMPS_REDEMPTRION_MAX_ERROR_MSG = "The maximum permissible limit for Insta Redemption is Rs.";
    /**
     * The limit appears only as text here; editing this number changes the message and no
     * comparison in this class.
     */
    public static final String AMOUNT_ABOVE_GREATER = "Entered Amount should not be greater than 999999999.99\n";
    public static final String ABOVE_UNITS = "Entered Units should be greater than minimum units\n";
    public static final String ALL_UNITS = "ALL UNITS";
    //  Envornment
    public static final String LIVE_ENVIRONMENT = "live";
    public static final String UAT_ENVIRONMENT = "uat";
    public static final String QAT_ENVIRONMENT = "qat";
    public static final String UNKNOWN_OS = "UNKNOWN_OS";
    /**
     * Also a CharSequence, not a compile-time constant; it holds a String object, so
     * SAME_DEVICE.equals("SAME") and "SAME".contentEquals(SAME_DEVICE) are both true.
     */
    public static final CharSequence SAME_DEVICE = "SAME";
    public static final String MPIN = "mpin";
    /**
     * Broadcast action names come in two forms, dotted upper-case names and plain lower-case
     * names; a receiver's filter must use exactly the same constant as the sender. Every value in
     * this block is distinct, so a filter on one never matches another.
     */
    public static final String LIQUID_USER_CREATION_RECEIVER_ACTION = "com.liquid.LIQUID_USER_CREATION_RECEIVER_ACTION";
    public static final String LIQUID_USER_LOGOUT_RESULT_RECEIVER = "com.liquid.LIQUID_USER_LOGOUT_RESULT_RECEIVER";
    public static final String LIQUID_PAN_AADHAAR_SEED_RESULT_RECEIVER = "com.liquid.LIQUID_PAN_AADHAAR_SEED_RESULT_RECEIVER";
    public static final String LIQUID_SCHEME_RECEIVER_ACTION = "com.liquid.LIQUID_SCHEME_RECEIVER_ACTION";
    public static final String LIQUID_NEW_SCHEME_RECEIVER_ACTION = "com.liquid.LIQUID_NEW_SCHEME_RECEIVER_ACTION";
    public static final String LIQUID_OTP_RECEIVER_ACTION = "com.liquid.LIQUID_OTP_RECEIVER_ACTION";
    public static final String LIQUID_CREATE_PWD_RECEIVER_ACTION = "com.liquid.LIQUID_CREATE_PWD_RECEIVER_ACTION";
    public static final String LIQUID_USER_LOGIN_RECEIVER_ACTION = "com.liquid.LIQUID_USER_LOGIN_RECEIVER_ACTION";
    public static final String LIQUID_CREATE_MPIN_RECEIVER_ACTION = "com.liquid.LIQUID_CREATE_MPIN_RECEIVER_ACTION";
    public static final String LIQUID_USER_LOGIN_MPIN_RECEIVER_ACTION = "com.liquid.LIQUID_USER_LOGIN_MPIN_RECEIVER_ACTION";
    public static final String LIQUID_MOBILE_NO_RECEIVER = "com.liquid.LIQUID_MOBILE_NO_RECEIVER";
    public static final String LIQUID_USER_CREATION_RESULT_RECEIVER = "com.liquid.LIQUID_USER_CREATION_RESULT_RECEIVER";
    public static final String LIQUID_USER_LOGIN_RESULT_RECEIVER = "com.liquid.LIQUID_USER_LOGIN_RESULT_RECEIVER";
    public static final String LIQUID_USER_LOGIN_MPIN_RESULT_RECEIVER = "com.liquid.LIQUID_USER_LOGIN_MPIN_RESULT_RECEIVER";
    public static final String LIQUID_CREATE_PWD_RESULT_RECEIVER = "com.liquid.LIQUID_CREATE_PWD_RESULT_RECEIVER";
    public static final String LIQUID_CONTACT_RECEIVER_ACTION = "com.liquid.LIQUID_CONTACT_RECEIVER_ACTION";
    public static final String LIQUID_CONTACT_RETRIVE_RESULT_RECEIVER = "com.liquid.LIQUID_CONTACT_RETRIVE_RESULT_RECEIVER";
    /**
     * The value is built from the words "USER_IMPS_UPLOADS", not the constant name, so match on
     * the constant, never on text derived from its name.
     */
    public static final String LIQUID_UPLOAD_IMPS_TRXN_RESULT_RECEIVER = "com.liquid.LIQUID_USER_IMPS_UPLOADS_RESULT_RECEIVER";
    public static final String LIQUID_UPLOAD_TRXN_RESULT_RECEIVER = "liquid_purchase_upload_trxn_result_receiver";
    public static final String LIQUID_ENCASH_UPLOAD_TRXN_RESULT_RECEIVER = "liquid_encash_upload_trxn_result_receiver";
    public static final String LIQUID_TRXN_UPDATION_RESULT_RECEIVER = "liquid_trxn_updation_result_receiver";
    public static final String LIQUID_SCHEME_VALUATION_RESULT_RECEIVER = "liquid_scheme_valuation_result_receiver";
    public static final String LIQUID_SCHEME_DETAILS_RESULT_RECEIVER = "liquid_scheme_details_result_receiver";
    public static final String LIQUID_BANK_DETAILS_RESULT_RECEIVER = "liquid_bank_details_result_receiver";
    public static final String LIQUID_BROKER_DETAILS_RESULT_RECEIVER = "liquid_broker_details_result_receiver";
    public static final String LIQUID_BROKER_RECEIVER_ACTION = "com.liquid.LIQUID_BROKER_RECEIVER_ACTION";
    public static final String LIQUID_DEBIT_BILLDESK_GENERATION_RECEIVER = "liquid_debit_billdesk_generation_receiver";
    public static final String LIQUID_UPI_LINK_GENERATION_RECEIVER = "liquid_upi_link_generation_receiver";
    public static final String LIQUID_GET_OTP_RESULT_RECEIVER = "liquid_get_otp_result_receiver";
    public static final String LIQUID_GET_OTP_ON_CALL_RESULT_RECEIVER = "liquid_get_otp_on_call_result_receiver";
    public static final String LIQUID_GET_OTP_CANCEL_RESULT_RECEIVER = "liquid_get_otp_cancel_result_receiver";
    public static final String LIQUID_OTP_VALIDATION_RESULT_RECEIVER = "liquid_get_otp_validation_result_receiver";
    public static final String LIQUID_PURCHASE_RECEIVER_ACTION = "com.liquid.LIQUID_PURCHASE_RECEIVER_ACTION";
    public static final String LIQUID_REDEEM_RECEIVER_ACTION = "com.liquid.LIQUID_REDEEM_RECEIVER_ACTION";
    public static final String LIQUID_INSTA_REDEEM_RECEIVER_ACTION = "com.liquid.LIQUID_INSTA_REDEEM_RECEIVER_ACTION";
    public static final String LIQUID_INSTA_REDEMPTION_VALIDATION_RESULT_RECEIVER = "liquid_insta_redemption_validation_result_receiver";
    public static final String LIQUID_GET_BORKER_LAST_DETAILS_RESULT_RECEIVER = "liquid_get_last_broker_result_receiver";
    public static final String LIQUID_FOLIO_NO_RETRIVE_RESULT_RECEIVER = "com.liquid.LIQUID_FOLIO_NO_RETRIVE_RESULT_RECEIVER";
    public static final String LIQUID_FOLIO_NO_VALUATION_RETRIVE_RESULT_RECEIVER = "com.liquid.LIQUID_FOLIO_NO_VALUATION_RETRIVE_RESULT_RECEIVER";
    /**
     * The value omits "VALUATION", which keeps it distinct from the two folio receivers above.
     */
    public static final String LIQUID_SELECTED_FOLIO_NO_VALUATION_RETRIVE_RESULT_RECEIVER = "com.liquid.LIQUID_SELECTED_FOLIO_NO_RETRIVE_RESULT_RECEIVER";
    public static final String LIQUID_KYC_RESULT_RECEIVER = "liquid_kyc_result_receiver";
    public static final String LIQUID_FATCA_RESULT_RECEIVER = "liquid_fatca_result_receiver";
    //  Edit Text Field
    public static final String REDEEM_AMOUNT_EDT = "Redeem_Amount";
    public static final String REDEEM_UNIT_EDT = "Redeem_Unit";
    // Dialog Messages
    public static final String INVALID_USERNAME_WARNING_MESSAGE = "Please enter valid UserID (E-mail)";
    public static final String USERNAME_WARNING_MESSAGE = "Please enter the UserID (E-mail)";
    public static final String BROKER_SEARCH_WARNING_MESSAGE = "Please enter the Broker Name";
    public static final String ARN_WARNING_MESSAGE = "Please enter the ARN Code";
    public static final String EXTRA_SCHEME_CODE = "scheme_code";
    /**
     * PASSWORD ("Password") is capitalised and is separate from any lower-case password key.
     */
    public static final String PASSWORD = "Password";
    public static final String PASSWORD_WARNING_MESSAGE = "Please enter the Password";
    public static final String PASSWORD_NOT_MATCH = "Password and Confirm password do not match.";
    public static final String RE_ENTER_PASSWORD = "Please re-enter the password";
    public static final String INVALID_BROKER_CODE = "Please enter Broker Code";
    /**
     * "bank_name" (BANK_NAME_FLAG), "bankname" (BANKNAME_FLAG) and "BankName" (BANKNAME) are three
     * separate keys that differ only by underscore or case; BANK_CODE_FLAG holds the same
     * "bank_code" as EXTRA_BANK_CODE.
     */
    public static final String BANK_DETAIL_FLAG = "bankdetail";
    public static final String BANK_NAME_FLAG = "bank_name";
    public static final String BANKNAME_FLAG = "bankname";
    public static final String BANKNAME = "BankName";
    public static final String BANK_CODE_FLAG = "bank_code";
    public static final String MOBILE = "Mobile";
    public static final String NO_DATA_AVAILABLE = "NO DATA AVAILABLE";
    public static final String MOBILE_NO_WARNING_MSG = "Select Mobile Number";
    public static final String BANK_NAME_WARNING_MSG = "Select Bank Name";
    /**
     * Unlike the other placeholders, this one has no space before the closing "--", so a check for
     * it must use this constant rather than a retyped copy.
     */
    public static final String SELECT_BANK_NAME = "-- Select Bank Name--";
    public static final String BANK_NAME_WARNINGS = "Please check Bank Name";
    public static final String BANK_TYPE_FLAG = "bank_type";
    public static final String CARDNO = "cardno";
    /**
     * Matches exactly 19 characters, each 'x', 'X' or a digit: twelve 'X' followed by seven digits
     * passes, while a plain 16-digit number fails String.matches because it is three characters
     * short.
     */
    public static final String DEBITCARD_PATTERN = "(x|X|\\d){19}";
    public static final String ENTER_CARD_NUMBER = "Please enter your Card number";
    public static final String ENTER_VALID_CARD_NUMBER = "Please enter valid Card number.";
    public static final String ENTER_VALID_EXPIRYDATE = "Please enter Expiry date";
    public static final String VALID_EXPIRY_DATE_WARNINGS = "Please enter valid Expiry date.";
    /**
     * Field keys for the card form; CVV text is never part of any message here.
     */
    public static final String EXPIRYDATE = "expiry_date";
    public static final String CVV = "cvv";
    public static final String ENTER_PASSWORD = "Please enter password";
    public static final String ENTER_VALID_CVV = "Please enter valid CVV.";
    public static final String CVV_WARNINGS = "Please enter CVV.";
    public static final String SCHEME_ACTION_TYPE = "scheme_action_type";
    /**
     * Value "mPurchase" differs from PURCHASE and PURCHASE_FLAG, so it is never confused with
     * them.
     */
    public static final String FRAG_STATUS = "mPurchase";

    public static final String TRANS_ID_FLAG = "transid";
    public static final String AMOUNT_FLAG = "amount";

    public static final String FOLIO_VALUATION = "folio_valuation";

    public static final String MPIN_REF_ID_FLAG = "mpin_ref_id";
    public static final String MPIN_REG_FLAG = "mpin_reg_flag";
    /**
     * FORGET_MPIN holds "CHANGE_MPIN", so a comparison with it matches that text, not
     * "FORGET_MPIN".
     */
    public static final String MPIN_CREATION = "MPIN_CREATION";
    public static final String FORGET_MPIN = "CHANGE_MPIN";
    /**
     * Prompts shown in order when an mPIN is set: enter, confirm, then the mismatch text when the
     * two entries differ.
     */
    public static final String mPIN_REGISTER_ENTER = "Enter your mPIN";
    public static final String mPIN_CONFIRM = "Confirm your mPIN";
    public static final String mPIN_MISMATCH = "mPIN Miss Match";
    public static final String SCHEME_CODE_VALUATION_LIST = "scheme_code_valuation_list";
    public static final String PREF_USER_NAME = "user_name";
    public static final String MPIN_DEVICE_CHECK = "mpin_device_check";
    /**
     * Two pairs of flow names, mPIN and password, each with a create and a forgot variant; all
     * four values are distinct.
     */
    public static final String REGISTER_MPIN_USER_ID = "create_mpin_password";
    public static final String FORGOT_MPIN_PASSWORD = "forgot_mpin_password";
    public static final String REGISTER_USER_ID = "create_password";
    public static final String FORGOT_PASSWORD = "forgot_password";
    public static final String PAYTM_BANK_CODE_FLAG = "paytm_bank_code";
    public static final String EXTRA_CARD_TYPE = "card_type";
    public static final String EXTRA_PAY_TYPE = "pay_type";

    //OTP Flag
    public static final String OTP_FLAG = "otp";
    public static final String PURCHASE_AMOUNT_FLAG = "amount";
    public static final String MESSAGE_FLAG = "msg";
    public static final String MESSAGE = "message";
    public static final String RESPONSE_LIST = "response_list";
    public static final String SELECTED_AMOUNT_UNIT = "selected_amount_type";
    //    OTP Message Field
    public static final String OTP_MESSAGE_FLAG = "Message";

    /**
     * Two letters, so it never equals REDEEM_SELECT ("R") under equals, though
     * "IR".startsWith("R") is false and "IR".endsWith("R") is true.
     */
    public static final String INSTA_REDEEM_SELECT = "IR";
    public static final String IMPS_REDEMPTION_ON_A_DAY = "/- or 90% of current value per calendar day";
    /**
     * Ends with three spaces, so appending "100" shows "Minimum Redemption amount is   100";
     * IMPS_REDEMPTION_MIN_MULTIPLES_OF_RUPEE ("/-") can follow the number.
     */
    public static final String IMPS_REDEMPTION_MIN_ERROR_MSG = "Minimum Redemption amount is   ";
    public static final String IMPS_REDEMPTION_ALLOWED = "imps_redemption_allowed";
    public static final String IMPS_REDEMPTION_MIN_MULTIPLES_OF_RUPEE = "/-";
    public static final String EXTRA_SCHEME_PLAN = "extra_scheme_plan";
    public static final String INSTA_REDEMPTION_TERMS_CON = "By carrying out this transaction, I accept the Terms and Conditions applicable for transacting through this app and for Insta Redemption.";
    public static final String STATEFLAG = "state";
    public static final String PINCODE_FLAG = "pincode";
    public static final String FATCA_URL = "fatca_url";
    /**
     * FATCA_URL_FLAG and VERSION_UPDATE_URL both hold "url" and read the same entry.
     */
    public static final String FATCA_URL_FLAG = "url";
    /**
     * DM_TATAMF ends with the TATAMF value, so DM_TATAMF.endsWith(TATAMF) is true, while AMTATAMF
     * has no hyphen and fails that test.
     */
    public static final String TATAMF = "-TATAMF";
    public static final String DM_TATAMF = "DM-TATAMF";
    public static final String AMTATAMF = "AMTATAMF";
    public static final String FATCA_PAN_STATUS_FLAG = "pan";
    public static final String FATCA_PAN_STATUS = "Y";
    /**
     * Upper-case "ALL"; ALL_UNITS ("ALL UNITS") is a different value, though it starts with this
     * one.
     */
    public static final String ALL = "ALL";
    // AMC Name
    public static final String AMC_NAME_FLAG = "amc_name";
    // For Show Fatca PopUp Dialog Blow 3 Flags
    public static final String POPUP_CONTENT_FLAG = "popup_content";
    public static final String FATCA_POPUP_MESSAGE_FLAG = "popup_message";
    public static final String FATCA_TITLE_MESSAGE_FLAG = "title_message";
    public static final String EXTRA_EUIN_DETAIL = "extra_euin_detail";
    public static final String EXTRA_EUIN_NO = "extra_euin";
    // Disclaimer
    public static final String BROKER_EUIN_AUTO_CHECK = "Y";
    /**
     * Despite the names, DISCLAIMER_URL holds "disclaimer_msg" while TERMS_AND_CON_URL holds
     * "term_cond_url"; code must use whichever key the data actually carries.
     */
    public static final String DISCLAIMER_URL = "disclaimer_msg";
    public static final String TERMS_AND_CON_URL = "term_cond_url";
    // Send Cash Flags
    public static final String IMPS_INFO_MSG_TAG = "imps_info";
    /**
     * Keys for the send-cash summary; IMPS_CLOSING_BALANCE ("imps_closing_bal") is a separate key
     * from CLOSING_BALANCE_FLAG ("closing_balance").
     */
    public static final String CLOSING_BALANCE_FLAG = "closing_balance";
    public static final String LAST_TRXN_DATE_FLAG = "last_trxn_date";
    public static final String LAST_TRXN_TYPE_FLAG = "last_trxn_type";
    public static final String IMPS_AVAIL_AMOUNT = "imps_avail_amt";

    public static final String IMPS_REDEMPTION_AVAIL_ERROR_MSG = "Entered Amount should not be greater than IMPS Available Amount";
    public static final String IMPS_REDEMPTION_MAX_AMOUNT = "imps_redemption_max_amount";
    public static final String IMPS_REDEMPTION_MAX_PERCENT = "imps_redemption_max_perc";
    public static final String IMPS_CLOSING_BALANCE = "imps_closing_bal";
    /**
     * Both messages end with a space so an amount can follow directly:
     * MINIMUM_AMOUNT_ENTER_ERROR_MSG + "100" reads "...than Minimum Amount 100".
     */
    public static final String MINIMUM_AMOUNT_ENTER_ERROR_MSG = "Entered Amount should be greater than Minimum Amount ";
    public static final String LESSER_AMOUNT_ERROR_MSG = "Entered Amount should be lesser than Available Amount ";
    /**
     * Ends with "Rs.", so the maximum is appended after it, e.g. + "50000" gives "...subject to
     * the maximum of Rs.50000".
     */
    public static final String SUBJECT_TO_MAX_AS_DECIDED = "90% of the available balance, subject to the maximum of Rs.";

    public static final String EXTRA_INSTA_REDEMPTION_AMOUNT = "extra_insta_redemption_amount";
    /**
     * Pre- and post-request keys for the OTP dialog are distinct, so both can be carried in one
     * bundle.
     */
    public static final String EXTRA_OTP_DIALOG_PRE_REQ = "extra_otp_dialog_pre_request";
    public static final String EXTRA_OTP_DIALOG_POST_REQ = "extra_otp_dialog_post_request";
    public static final String EXTRA_OTP_DIALOG_FLAG = "extra_otp_dialog_flag";
    public static final String EXTRA_INSTA_REDEMPTION_POST_TRANSACTION_REQ = "extra_insta_redemption_post_request";
    public static final String EXTRA_REDEMPTION_TYPE = "extra_transaction_type";
    // Otp OnCall Flag
    public static final String OTP_SMS_DURATION_FLAG = "OtpSmsDuration";
    public static final String OTP_CALL_DURATION_FLAG = "OtpCallDuration";
    public static final String OTP_SMS_TIME = "oncall_enable_time";
    public static final String OTP_CALL_TIME = "oncall_refresh_time";
    public static final String OTP_CALL_LIMTIT_MSG = "OTP On Call Request Limit Exceed";
    /**
     * Plain ints with no unit attached; the code that reads them decides whether they are counts
     * or delays.
     */
    public static final int LOGIN_SWAP_PAGE_LIMIT = 3;
    public static final int LOGIN_SWAP_DELAY = 7000;
    public static final int LOGIN_SWAP_BETWEEN_DELAY = 9000;
    public static final int LOGIN_SWAP_COUNT = 3;
    public static final String PREF_MPIN_CHECK = "mpin_check";
    public static final String DO_MORE = "do_more";
    public static final String HD4 = "HD4";
    //    Auto OTP SMS Retrival
    public static final int MY_PERMISSIONS_REQUEST_RECEIVE_SMS = 123;
    public static final int MY_PERMISSIONS_REQUEST_READ_SMS = 125;
    public static final String DEEPLINK_FLAG = "deeplink";
    public static final String NEFT_IFSC_CODE_FLAG = "neft_ifsc_code";
    public static final String RTGS_CODE_FLAG = "rtgs_code";
    public static final String INVALID_OTP_MAXIMUM_REACHED_WARNINGS = "Invalid OTP attempt maximum reached";
    public static final String UPDATE_MSG = "update_msg";
    /**
     * Same "url" key as FATCA_URL_FLAG.
     */
    public static final String VERSION_UPDATE_URL = "url";
    public static final String CONTACT_US_SUCCESS_MSG = "Thank you, Our team will get back to you.";
    public static final String EXTRA_BROKER_RETURN = "extra_broker_return";
    public static final String EXTRA_BROKER_CODE = "extra_broker_code";
    public static final String UPI = "UPI";
    /**
     * The limit appears only as text; editing it changes the message and no check in this class.
     */
    public static final String UPI_MAX_AMOUNT_LIMITATION_EXCEPTION = "Maximum amount limit applicable for UPI Payment is Rs.100000.Please re-enter";
    public static final String UPI_NOT_FOUND_MSG = "No Apps can perform this action";
    public static final String UPI_TITLE = "Pay with";
    public static final String EXTRA_SUB_BROKER_CODE = "extra_sub_broker_code";
    public static final String EXTRA_SUB_BROKER_ARN_CODE = "extra_sub_broker_arn_code";
    public static final String EXTRA_IMPS_AMOUNT_FLAG = "extra_imps_amount_flag";
    public static final String EXTRA_IMPS_TRANSACTION_ENABLE = "extra_imps_transaction_enable";

    //  Disclaimer Flag Items
    public static final String DISCLAIMER_FLAG = "disclaimer_enable";
    public static final String MINOR_FLAG = "minor_flag";
    public static final String RISKO_FLAG = "risko_flag";
    public static final String MINOR_WHITELIST_FLAG = "minor_bank_whitelist_flag";
    public static final String NOMINEE_VALID_FLAG = "nominee_valid";
    public static final String NOMINEE_VALID_ALERT_MESSAGE = "No nomination details are available in the folio. Please update nominee against this folio to proceed with redemption.";
    public static final String MINOR_TERMS_MESSAGE = "Please select bank account declaration.";
    public static final String MINOR_WHITELIST_ALERT_MESSAGE = "As per our records, the selected bank account does not pertain to the Minor unit holder or from a joint account of the minor with the guardian.";
    public static final String EUIN_DECLARATION_MESSAGE = "I/We hereby confirm that the EUIN box has been intentionally left blank by me/us as this transaction is executed without any interaction or advice by the employee/relationship manager/sales person of the above distributor/sub broker or notwithstanding the advice of in-appropriateness, if any, provided by the employee/relationship manager/sales person of the distributor/sub broker.";
    public static final String EUIN_WARNING_MESSAGE = "Enter Broker EUIN or select the EUIN declaration.";
    /**
     * The message states the expected EUIN form, a letter E then six digits, e.g. "E123456" is
     * seven characters; this class performs no such check itself.
     */
    public static final String EUIN_LENGTH_WARNING_MESSAGE = "Enter valid EUIN.(E followed by 6 numeric digits.)";
    /**
     * EXTRA_AMOUNT reuses "amount", the same text as AMOUNT, AMOUNT_FLAG and PURCHASE_AMOUNT_FLAG.
     */
    public static final String EXTRA_AMOUNT = "amount";
    /**
     * Min/max extras use "minimum_" for minimums but "max_" for redeem maximums and "maximum_" for
     * the purchase maximum, so each key must be taken from its constant.
     */
    public static final String EXTRA_MIN_PURCHASE_AMT = "minimum_purchase_amt";
    public static final String EXTRA_MAX_PURCHASE_AMT = "maximum_purchase_amt";
    public static final String EXTRA_MIN_REDEEM_AMT = "minimum_redeem_amt";
    public static final String EXTRA_MAX_REDEEM_AMT = "max_redeem_amt";
    public static final String EXTRA_MIN_REDEEM_UNITS = "minimum_redeem_units";
    public static final String EXTRA_MAX_REDEEM_UNITS = "max_redeem_units";
    public static final int INTENT_LAST_BROKER_SELECTION = 33;


    /**
     * Valuation keys; TOTAL_CURRENT_MARKET_VALUE ("tot_cur_market_value") is separate from
     * CURRENT_MARKET_VALUE_FLAG.
     */
    public static final String AVLUNITS_FLAG = "avlunits";
    public static final String AVAIL_AMOUNT_FLAG = "avail_amount";
    public static final String CURRENT_MARKET_VALUE_FLAG = "current_market_value";
    public static final String TOTAL_CURRENT_MARKET_VALUE = "tot_cur_market_value";
    public static final String PREF_FIRST_TIME_LOAD_CHECK = "first_time_load_check";

    /**
     * Ends with a space like the other prompts, so text appended after it stays separated.
     */
    public static final String MPIN_WARNINGS = "Please Enter MPIN ";
}
