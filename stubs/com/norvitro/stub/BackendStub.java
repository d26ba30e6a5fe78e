/*
 * Runs an HTTP server whose single handler reads each body and, under the instance lock, routes by
 * path. Requests go to gateway pages, the PAN-Aadhaar check, or a flag-driven dispatch for user,
 * transaction and imps. All state lives in in-memory maps built from the seed by the constructor
 * and changed by requests. OTPs, verification marks and pending PANs are keyed by the lower-cased
 * user id, and OTP keys add the subflag. Account flows must run in order: a creation or reset step
 * records the PAN, GET_OTP issues a code, OTP_VALIDATION marks it verified, and the password, MPIN
 * or upload step consumes that mark. Other flags need an unexpired session set by login, and every
 * failure still answers HTTP 200 with errorflag True.
 */
package com.norvitro.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * STAND-IN for the app's back-end, which can't be had: a small working replacement on
 * 127.0.0.1:8765 that answers the app's JSON POSTs (paths user, transaction, imps, panaadhaar) from
 * its own state, seeded from stubs/seed.json. OTPs are "sent" as an SMS printed to the console and
 * kept per user (lastOtp). The billdesk and paytm paths stand in for the payment gateways, a
 * billing service: their page answers unpaid unless a test hands in a gateway that approves.
 * Run alone: see README.
 */
public class BackendStub {

    public static final int PORT = 8765;
    private static final String BASE = "http://127.0.0.1:" + PORT;

    /** Decides whether a gateway payment is paid; the stand-in's own answer is always no. */
    public interface Gateway {
        boolean approves(Map<String, String> payment);
    }

    private static BackendStub running;

    private final HttpServer server;
    private final JSONObject seed;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JSONObject> folios = new LinkedHashMap<>();
    private final Map<String, List<String>> foliosByPan = new LinkedHashMap<>();
    private final Map<String, JSONObject> schemes = new LinkedHashMap<>();
    private final Map<String, JSONObject> users = new HashMap<>();
    private final Map<String, String> pendingPan = new HashMap<>();
    private final Map<String, String[]> otps = new HashMap<>();
    private final Map<String, Integer> otpCounts = new HashMap<>();
    private final Map<String, Boolean> verified = new HashMap<>();
    private final Map<String, String> lastOtp = new HashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, JSONObject> transactions = new LinkedHashMap<>();
    private final Map<String, BigDecimal> impsUsed = new HashMap<>();
    private final List<JSONObject> contacts = new ArrayList<>();
    private volatile Gateway gateway = payment -> false;
    private int trxnCounter = 1000;

    private BackendStub(JSONObject seed) throws IOException, JSONException {
        this.seed = seed;
        for (JSONObject investor : list(seed.getJSONArray("investors"))) {
            List<String> numbers = new ArrayList<>();
            for (JSONObject folio : list(investor.getJSONArray("folios"))) {
                folio.put("pan", investor.getString("pan"));
                folios.put(folio.getString("folio"), folio);
                numbers.add(folio.getString("folio"));
            }
            foliosByPan.put(investor.getString("pan"), numbers);
        }
        for (JSONObject scheme : list(seed.getJSONArray("schemes"))) {
            schemes.put(scheme.getString("code"), scheme);
        }
        for (JSONObject user : list(seed.getJSONArray("users"))) {
            users.put(user.getString("email").toLowerCase(Locale.ROOT), user);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in with fresh seed state, stopping one already running. */
    public static synchronized BackendStub start() throws IOException, JSONException {
        stop();
        running = new BackendStub(new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/seed.json")), StandardCharsets.UTF_8)));
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Stand-in back-end listening on " + BASE + " (Ctrl-C stops it)");
    }

    /** The last OTP "sent by SMS" to the user. */
    public synchronized String lastOtp(String userId) {
        return lastOtp.get(userId.toLowerCase(Locale.ROOT));
    }

    public void setGateway(Gateway gateway) {
        this.gateway = gateway;
    }

    /** Ends the user's session now, as its time-out would. */
    public synchronized void expireSession(String userId) {
        sessions.put(userId.toLowerCase(Locale.ROOT), 0L);
    }

    public synchronized String units(String folioNo, String schemeCode) {
        try {
            JSONObject holding = holding(folios.get(folioNo), schemeCode);
            return holding == null ? null : holding.getString("units");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized JSONObject transaction(String trxnNo) {
        return transactions.get(trxnNo);
    }

    public synchronized List<JSONObject> contacts() {
        return new ArrayList<>(contacts);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        String reply;
        String type = "application/json";
        try {
            synchronized (this) {
                if (path.startsWith("/billdesk") || path.startsWith("/paytm")) {
                    type = "text/html";
                    reply = gatewayPage(path, body.isEmpty() ? exchange.getRequestURI().getRawQuery() : body);
                } else if (path.equals("/panaadhaar")) {
                    reply = panAadhaar(new JSONObject(body)).toString();
                } else if (path.equals("/user") || path.equals("/transaction") || path.equals("/imps")) {
                    reply = dispatch(path, new JSONObject(body)).toString();
                } else {
                    type = "text/html";
                    reply = "<html><body><p>" + path + "</p></body></html>";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = "{\"status\":[{\"errorflag\":\"True\",\"msg\":\"We are unable to process your request.\","
                    + "\"commonmsg\":\"We are unable to process your request.\"}]}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject dispatch(String path, JSONObject req) throws JSONException {
        String flag = req.optString("flag");
        String user = req.optString("userid").toLowerCase(Locale.ROOT);
        switch (flag) {
            case "USER_CREATION": return userCreation(req, user);
            case "FORGET_PASSWORD": return forgetPassword(req, user);
            case "MPIN_USER_REG": return mpinRegistration(req, user, false);
            case "FORGET_MPIN": return mpinRegistration(req, user, true);
            case "GET_OTP": return getOtp(req, user);
            case "OTP_VALIDATION": return validateOtp(req, user);
            case "UPDATE_OTP_TAG":
                otps.remove(user + "|" + req.optString("subflag"));
                return ok();
            case "REGISTER_USER_ID":
            case "CREATE_PASSWORD":
            case "CHANGE_PASSWORD": return setPassword(req, user);
            case "MPIN_CREATION":
            case "CHANGE_MPIN": return setMpin(req, user);
            case "USER_LOGIN": return login(req, user);
            case "LOG_OUT":
                sessions.remove(user);
                return ok();
            default:
        }
        if (!sessionValid(user)) {
            return error("Your session has expired. Please login again.", "Session expired");
        }
        JSONObject folio = folios.get(req.optString("foliono"));
        if (folio != null && !folio.getString("pan").equals(users.get(user).getString("pan"))) {
            return error("The folio does not belong to this user.", "Invalid folio");
        }
        switch (flag) {
            case "GET_FOLIO_NO": return folioNumbers(user);
            case "GET_FOLIO_DETAILS": return folioDetails(folio);
            case "GET_SCHEMETYPE_DETAILS": return schemeTypeDetails(folio, req.optString("parentsubfundcode"));
            case "GET_SCHEMECODE_DETAILS": return schemeCodeDetails(req, folio);
            case "GET_BANK_DETAILS": return ok("trxn", folio.getJSONArray("banks"));
            case "INV_MOBILE_LIST": return mobiles(folio);
            case "GET_LAST_BROKER_DETAILS": return lastBroker(folio, req.optString("schemecode"));
            case "GET_BROKER_DETAILS": return brokers(req.optString("brokercode"));
            case "CHECK_FATCA_STATUS": return fatca(folio);
            case "VALIDATE_IMPS_AMOUNT": return validateImps(folio, req.optString("schemecode"), req.optString("amount"));
            case "UPLOAD_TRXN": return upload(req, user, folio, path.equals("/imps"));
            case "GENERATE_UPI_LINK": return upiLink(req.optString("trxn_no"));
            case "TRXN_UPDATION": return updateTransaction(req);
            case "CONTACT_US":
                contacts.add(req);
                return ok().put("status", new JSONArray().put(status("False", "Contact request saved", "Thank you, Our team will get back to you.")));
            default: return error("Unknown request " + flag, "Unknown request");
        }
    }

    // ---------------------------------------------------------------- users and OTPs

    private JSONObject userCreation(JSONObject req, String user) throws JSONException {
        String pan = req.optString("pan");
        if (!foliosByPan.containsKey(pan)) {
            return error("PAN is not registered with any folio.", "Invalid PAN");
        }
        if (users.containsKey(user)) {
            return error("User ID already exists. Please login.", "User exists");
        }
        pendingPan.put(user, pan);
        return registrationRows(pan, "", "", "");
    }

    private JSONObject forgetPassword(JSONObject req, String user) throws JSONException {
        JSONObject account = users.get(user);
        if (account == null || !account.getString("pan").equals(req.optString("pan"))) {
            return error("User ID and PAN do not match.", "Invalid details");
        }
        pendingPan.put(user, account.getString("pan"));
        return registrationRows(account.getString("pan"), "N", "", "");
    }

    private JSONObject mpinRegistration(JSONObject req, String user, boolean forgot) throws JSONException {
        JSONObject account = users.get(user);
        if (account == null || !account.getString("password").equals(req.optString("pwd"))) {
            return error("Invalid User ID or Password", "Invalid credentials");
        }
        pendingPan.put(user, account.getString("pan"));
        boolean registered = !account.optString("mpin").isEmpty();
        if (forgot || !registered) {
            return registrationRows(account.getString("pan"), "N", "", account.optString("device"));
        }
        String check = account.optString("device").equals(req.optString("mpinrefid"))
                ? "SAME$#@MPIN is already registered on this device."
                : "OTHER$#@MPIN is registered on another device. Register it on this device?";
        return registrationRows(account.getString("pan"), "Y", check, account.optString("device"));
    }

    private JSONObject registrationRows(String pan, String regFlag, String deviceCheck, String refId) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject mobile : mobileList(pan)) {
            rows.put(row("mobile_no", mobile.getString("mobile"), "mobile_no_mask", mobile.getString("mask"),
                    "mpin_reg_flag", regFlag, "mpin_ref_id", refId, "mpin_device_check", deviceCheck));
        }
        return ok("user", rows);
    }

    private List<JSONObject> mobileList(String pan) throws JSONException {
        Map<String, JSONObject> mobiles = new LinkedHashMap<>();
        for (String folioNo : foliosByPan.get(pan)) {
            for (JSONObject mobile : list(folios.get(folioNo).getJSONArray("mobiles"))) {
                mobiles.put(mobile.getString("mobile"), mobile);
            }
        }
        return new ArrayList<>(mobiles.values());
    }

    private String panOf(String user) throws JSONException {
        return users.containsKey(user) ? users.get(user).getString("pan") : pendingPan.get(user);
    }

    private JSONObject getOtp(JSONObject req, String user) throws JSONException {
        String subflag = req.optString("subflag");
        String pan = panOf(user);
        if (pan == null) {
            return error("User ID is not registered.", "Invalid user");
        }
        if (subflag.equals("POST") && !sessionValid(user)) {
            return error("Your session has expired. Please login again.", "Session expired");
        }
        String mobile = req.optString("mobileno");
        String mask = null;
        JSONObject folio = folios.get(req.optString("foliono"));
        for (JSONObject known : subflag.equals("POST") && folio != null ? list(folio.getJSONArray("mobiles")) : mobileList(pan)) {
            if (known.getString("mobile").equals(mobile) || known.getString("mask").equals(mobile)) {
                mobile = known.getString("mobile");
                mask = known.getString("mask");
            }
        }
        if (mask == null) {
            return error("The mobile number is not registered with the folio.", "Invalid mobile");
        }
        String key = user + "|" + subflag;
        int count = otpCounts.merge(key, 1, Integer::sum);
        if (count > seed.getInt("otp_generation_limit")) {
            return error("OTP generation maximum limits exceeds", "OTP limit");
        }
        String otp = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        otps.put(key, new String[]{otp, "0"});
        verified.remove(key);
        lastOtp.put(user, otp);
        boolean onCall = !req.has("otptype");
        System.out.println((onCall ? "CALL to " : "SMS to ") + mobile + ": " + otp + " is your OTP.");
        String wait = String.valueOf(seed.getInt("otp_resend_seconds"));
        return ok("user", new JSONArray().put(row("oncall_refresh_time", wait, "oncall_enable_time", wait,
                "popup_content", "An OTP has been sent " + (onCall ? "by call" : "by SMS") + " to " + mask + ".",
                "otp", "", "mobile_no", mobile, "service_code", onCall ? "CALL" : "SMS")));
    }

    private JSONObject validateOtp(JSONObject req, String user) throws JSONException {
        String key = user + "|" + req.optString("subflag");
        String[] otp = otps.get(key);
        if (otp == null) {
            return error("Invalid OTP", "Invalid OTP");
        }
        if (!otp[0].equals(req.optString("otp"))) {
            int attempts = Integer.parseInt(otp[1]) + 1;
            otp[1] = String.valueOf(attempts);
            if (attempts >= seed.getInt("otp_attempt_limit")) {
                otps.remove(key);
                return error("Invalid OTP attempt maximum reached", "OTP attempts");
            }
            return error("Invalid OTP", "Invalid OTP");
        }
        otps.remove(key);
        otpCounts.remove(key);
        verified.put(key, true);
        return ok();
    }

    private boolean takeVerified(String user, String subflag) {
        return verified.remove(user + "|" + subflag) != null;
    }

    private JSONObject setPassword(JSONObject req, String user) throws JSONException {
        String pan = pendingPan.get(user);
        if (pan == null || !takeVerified(user, "PRE")) {
            return error("Please verify the OTP first.", "OTP not verified");
        }
        String pwd = req.optString("pwd");
        if (pwd.isEmpty() || !pwd.equals(req.optString("confirmpwd"))) {
            return error("Password and confirm password do not match.", "Password mismatch");
        }
        JSONObject account = users.get(user);
        if (account == null) {
            account = row("email", user, "pan", pan, "mpin", "", "device", "");
            users.put(user, account);
        }
        account.put("password", pwd);
        pendingPan.remove(user);
        return ok();
    }

    private JSONObject setMpin(JSONObject req, String user) throws JSONException {
        JSONObject account = users.get(user);
        if (account == null || !takeVerified(user, "PRE")) {
            return error("Please verify the OTP first.", "OTP not verified");
        }
        String mpin = req.optString("mpin");
        if (!mpin.matches("\\d{4}") || !mpin.equals(req.optString("confirmmpin"))) {
            return error("MPIN and confirm MPIN do not match.", "MPIN mismatch");
        }
        account.put("mpin", mpin).put("device", req.optString("mpinrefid"));
        return ok();
    }

    private boolean sessionValid(String user) {
        Long expiry = sessions.get(user);
        return expiry != null && expiry > System.currentTimeMillis();
    }

    // ---------------------------------------------------------------- login

    private JSONObject login(JSONObject req, String user) throws JSONException {
        JSONObject account = null;
        if (req.optString("logintype").equals("MPIN")) {
            for (JSONObject candidate : users.values()) {
                if (!candidate.optString("device").isEmpty() && candidate.optString("device").equals(req.optString("mpinrefid"))) {
                    account = candidate;
                }
            }
            if (account == null || !account.optString("mpin").equals(req.optString("mpin"))) {
                return error("Invalid MPIN", "Invalid MPIN");
            }
        } else {
            account = users.get(user);
            if (account == null || !account.getString("password").equals(req.optString("pwd"))) {
                return error("Invalid User ID or Password", "Invalid credentials");
            }
        }
        String email = account.getString("email").toLowerCase(Locale.ROOT);
        int seconds = seed.getInt("session_seconds");
        sessions.put(email, System.currentTimeMillis() + seconds * 1000L);
        String pan = account.getString("pan");

        String version = req.optString("versionid");
        String versionFlag = compareVersions(version, seed.getString("minimum_version")) < 0 ? "F"
                : compareVersions(version, seed.getString("latest_version")) < 0 ? "O" : "N";
        JSONArray types = new JSONArray();
        for (JSONObject type : list(seed.getJSONArray("scheme_types"))) {
            types.put(row("version_flag", versionFlag, "update_msg", "A new version of the app is available.",
                    "url", seed.getString("update_url"), "scheme_type_short_name", type.getString("short_name"),
                    "parent_sub_fund_code", type.getString("code"), "scheme_type_order", type.getString("order"),
                    "pan", pan, "email", email, "time_out", String.valueOf(seconds),
                    "disclaimer_enable", "Y", "disclaimer_msg", "NAV cut-off timings apply."));
        }
        JSONArray valuation = new JSONArray();
        JSONArray banks = new JSONArray();
        BigDecimal total = BigDecimal.ZERO;
        for (String folioNo : foliosByPan.get(pan)) {
            JSONObject folio = folios.get(folioNo);
            for (JSONObject holding : list(folio.getJSONArray("holdings"))) {
                total = total.add(value(holding));
            }
        }
        for (String folioNo : foliosByPan.get(pan)) {
            JSONObject folio = folios.get(folioNo);
            for (JSONObject holding : list(folio.getJSONArray("holdings"))) {
                valuation.put(valuationRow(folio, holding).put("mobile_no_mask", firstMobile(folio).getString("mask"))
                        .put("tot_cur_market_value", money(total)).put("term_cond_url", seed.getString("terms_url")));
            }
            for (JSONObject bank : list(folio.getJSONArray("banks"))) {
                banks.put(bank);
            }
        }
        return ok("schemetypedetail", types).put("valuation", valuation).put("bankdetail", banks);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    // ---------------------------------------------------------------- holdings and catalogue

    private JSONObject folioNumbers(String user) throws JSONException {
        JSONArray rows = new JSONArray();
        for (String folioNo : foliosByPan.get(users.get(user).getString("pan"))) {
            rows.put(row("folio_no", folioNo));
        }
        return ok("trxn", rows);
    }

    private JSONObject folioDetails(JSONObject folio) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject holding : list(folio.getJSONArray("holdings"))) {
            rows.put(valuationRow(folio, holding).put("status", "DATA AVAILABLE")
                    .put("minor_flag", folio.getString("minor_flag")).put("nominee_valid", folio.getString("nominee_valid")));
        }
        if (rows.length() == 0) {
            rows.put(row("status", "NO DATA AVAILABLE", "minor_flag", folio.getString("minor_flag")));
        }
        return ok("trxn", rows);
    }

    private JSONObject schemeTypeDetails(JSONObject folio, String type) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject holding : list(folio.getJSONArray("holdings"))) {
            if (schemes.get(holding.getString("scheme")).getString("type").equals(type)) {
                rows.put(valuationRow(folio, holding));
            }
        }
        return ok("trxn", rows);
    }

    private JSONObject valuationRow(JSONObject folio, JSONObject holding) throws JSONException {
        JSONObject scheme = schemes.get(holding.getString("scheme"));
        JSONObject bank = folio.getJSONArray("banks").getJSONObject(0);
        BigDecimal value = value(holding);
        JSONObject last = lastTransaction(folio.getString("folio"), scheme.getString("code"));
        JSONObject row = row("folio_no", folio.getString("folio"), "scheme_code", scheme.getString("code"),
                "long_name", scheme.getString("long_name"), "scheme_reinvest", scheme.getString("reinvest"),
                "reinvest", scheme.getString("reinvest").equals("X") ? "Y" : scheme.getString("reinvest"),
                "plan_type", scheme.getString("plan"), "redeem_min_value", scheme.getString("redeem_min"),
                "redeem_max_value", money(value), "pur_min_value", scheme.getString("min_purchase"),
                "pur_max_value", scheme.getString("max_purchase"), "new_purch_minvalue", scheme.getString("new_min"),
                "redeem_min_units", scheme.getString("redeem_min_units"), "redeem_max_units", holding.getString("units"),
                "amount", holding.getString("cost"), "avlunits", holding.getString("units"),
                "closing_balance", holding.getString("units"), "current_market_value", money(value),
                "avail_amount", money(value), "mobile_no", firstMobile(folio).getString("mobile"),
                "bank_name", bank.getString("bankname"), "ac_no", bank.getString("acno"), "ac_type", bank.getString("actypecode"),
                "last_trxn_date", last == null ? "-" : last.getString("datetime"),
                "last_trxn_type", last == null ? "-" : last.getString("trxntype"),
                "parent_sub_fund_code", scheme.getString("type"), "risko_flag", scheme.getString("risk"), "flag", "Y");
        return putImps(row, folio, scheme, value);
    }

    private JSONObject putImps(JSONObject row, JSONObject folio, JSONObject scheme, BigDecimal value) throws JSONException {
        return row.put("imps_avail_amt", money(impsAvailable(folio, scheme, value)))
                .put("imps_closing_bal", money(value))
                .put("imps_redemption_allowed", scheme.getString("imps"))
                .put("imps_redemption_max_amount", scheme.getString("imps_max"))
                .put("imps_redemption_max_perc", scheme.getString("imps_perc"))
                .put("imps_info", scheme.getString("imps_info"));
    }

    private BigDecimal impsAvailable(JSONObject folio, JSONObject scheme, BigDecimal value) throws JSONException {
        if (!scheme.getString("imps").equals("Y")) {
            return BigDecimal.ZERO;
        }
        BigDecimal cap = value.multiply(new BigDecimal(scheme.getString("imps_perc"))).divide(new BigDecimal(100), 2, RoundingMode.DOWN)
                .min(new BigDecimal(scheme.getString("imps_max")));
        BigDecimal used = impsUsed.getOrDefault(folio.getString("folio") + "|" + LocalDate.now(), BigDecimal.ZERO);
        return cap.subtract(used).max(BigDecimal.ZERO);
    }

    private JSONObject schemeCodeDetails(JSONObject req, JSONObject folio) throws JSONException {
        String plan = req.optString("brokerplantype").equals("DIRECT") ? "D" : "R";
        JSONArray rows = new JSONArray();
        for (JSONObject scheme : schemes.values()) {
            if (!scheme.getString("type").equals(req.optString("parentsubfundcode")) || !scheme.getString("plan").equals(plan)
                    || !scheme.getString("option").equals(req.optString("schemeplantype"))) {
                continue;
            }
            JSONObject holding = folio == null ? null : holding(folio, scheme.getString("code"));
            BigDecimal value = holding == null ? BigDecimal.ZERO : value(holding);
            JSONObject row = row("scheme_code", scheme.getString("code"), "long_name", scheme.getString("long_name"),
                    "scheme_reinvest", scheme.getString("reinvest"), "plan_type", plan, "scheme_type", scheme.getString("type"),
                    "min_value", scheme.getString("min_purchase"), "max_value", scheme.getString("max_purchase"),
                    "new_purch_minvalue", holding == null ? scheme.getString("new_min") : scheme.getString("min_purchase"),
                    "new_purch_maxvalue", scheme.getString("new_max"), "redeem_min_value", scheme.getString("redeem_min"),
                    "redeem_max_value", money(value), "redeem_min_units", scheme.getString("redeem_min_units"),
                    "redeem_max_units", holding == null ? "0.000" : holding.getString("units"),
                    "amount", holding == null ? "0.00" : holding.getString("cost"),
                    "avlunits", holding == null ? "0.000" : holding.getString("units"),
                    "avail_amount", money(value), "current_market_value", money(value),
                    "parent_sub_fund_code", scheme.getString("type"), "risko_flag", scheme.getString("risk"),
                    "scheme_flag", holding == null ? "N" : "Y");
            rows.put(putImps(row, folio, scheme, value));
        }
        return ok("trxn", rows);
    }

    private JSONObject mobiles(JSONObject folio) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject mobile : list(folio.getJSONArray("mobiles"))) {
            rows.put(row("mobile_no", mobile.getString("mobile"), "mobile_no_mask", mobile.getString("mask")));
        }
        return ok("trxn", rows);
    }

    private JSONObject lastBroker(JSONObject folio, String schemeCode) throws JSONException {
        JSONObject broker = folio.optJSONObject("last_broker") == null ? null : folio.getJSONObject("last_broker").optJSONObject(schemeCode);
        JSONArray rows = new JSONArray();
        if (broker != null) {
            rows.put(row("brok_dlr_code", broker.getString("code"), "euin", broker.getString("euin")));
        }
        return ok("trxn", rows);
    }

    private JSONObject brokers(String search) throws JSONException {
        JSONArray rows = new JSONArray();
        String text = search.trim().toLowerCase(Locale.ROOT);
        for (JSONObject broker : list(seed.getJSONArray("brokers"))) {
            if (text.length() >= 3 && (broker.getString("code").toLowerCase(Locale.ROOT).contains(text)
                    || broker.getString("name").toLowerCase(Locale.ROOT).contains(text))) {
                rows.put(row("broker_code", broker.getString("code"), "broker_name", broker.getString("name"), "euin", broker.getString("euin")));
            }
        }
        return ok("trxn", rows);
    }

    private JSONObject fatca(JSONObject folio) throws JSONException {
        JSONArray rows = new JSONArray();
        if (folio.getString("fatca").equals("N")) {
            rows.put(row("status", "N", "pan", folio.getString("pan"), "url", folio.getString("fatca_url"),
                    "title_message", folio.getString("fatca_title"), "popup_message", folio.getString("fatca_message")));
        }
        return ok("trxn", rows);
    }

    private JSONObject panAadhaar(JSONObject req) throws JSONException {
        JSONObject folio = folios.get(req.optString("folio"));
        String allowed = folio == null ? "N" : folio.getString("pan_aadhaar");
        return row("Services", row("panadharInformation", row("trxnAllowed", allowed)));
    }

    // ---------------------------------------------------------------- transactions

    private JSONObject validateImps(JSONObject folio, String schemeCode, String amountText) throws JSONException {
        JSONObject scheme = schemes.get(schemeCode);
        JSONObject holding = holding(folio, schemeCode);
        BigDecimal amount = number(amountText);
        if (scheme == null || holding == null || !scheme.getString("imps").equals("Y")) {
            return error("Insta redemption is not available for this scheme.", "IMPS not allowed");
        }
        if (amount.compareTo(new BigDecimal(scheme.getString("redeem_min"))) < 0) {
            return error("Amount is below the minimum redemption amount " + scheme.getString("redeem_min") + ".", "Below minimum");
        }
        if (amount.compareTo(impsAvailable(folio, scheme, value(holding))) > 0) {
            return error("Amount exceeds today's insta redemption limit.", "Above IMPS limit");
        }
        return ok();
    }

    private JSONObject upload(JSONObject req, String user, JSONObject folio, boolean imps) throws JSONException {
        if (!takeVerified(user, "POST")) {
            return error("Please verify the OTP first.", "OTP not verified");
        }
        JSONObject scheme = schemes.get(req.optString("schemecode"));
        if (folio == null || scheme == null) {
            return error("Invalid folio or scheme.", "Invalid details");
        }
        JSONObject holding = holding(folio, scheme.getString("code"));
        BigDecimal nav = new BigDecimal(scheme.getString("nav"));
        String type = req.optString("trxntype");
        BigDecimal amount;
        BigDecimal units;
        if (type.equals("P")) {
            amount = number(req.optString("amount"));
            BigDecimal min = new BigDecimal(holding == null ? scheme.getString("new_min") : scheme.getString("min_purchase"));
            if (amount.compareTo(min) < 0 || amount.compareTo(new BigDecimal(scheme.getString("max_purchase"))) > 0) {
                return error("Amount must be between " + min + " and " + scheme.getString("max_purchase") + ".", "Amount out of range");
            }
            units = amount.divide(nav, 3, RoundingMode.DOWN);
            if (!req.optString("brokercode").isEmpty()) {
                if (folio.optJSONObject("last_broker") == null) {
                    folio.put("last_broker", new JSONObject());
                }
                folio.getJSONObject("last_broker").put(scheme.getString("code"),
                        row("code", req.optString("brokercode"), "euin", !req.optString("arnempcode").isEmpty() ? req.optString("arnempcode")
                                : req.optString("euinopted").equals("Y") ? "Y" : "N"));
            }
        } else {
            if (holding == null) {
                return error("There are no units to redeem in this scheme.", "No holding");
            }
            BigDecimal held = new BigDecimal(holding.getString("units"));
            if (req.optString("allunit").equals("ALL")) {
                units = held;
            } else if (!req.optString("unit").isEmpty()) {
                units = number(req.optString("unit")).setScale(3, RoundingMode.DOWN);
            } else {
                units = number(req.optString("amount")).divide(nav, 3, RoundingMode.UP);
            }
            amount = units.multiply(nav).setScale(2, RoundingMode.DOWN);
            if (units.signum() <= 0 || units.compareTo(held) > 0) {
                return error("Redemption exceeds the available units.", "Insufficient units");
            }
            if (imps) {
                JSONObject check = validateImps(folio, scheme.getString("code"), amount.toPlainString());
                if (check.getJSONArray("status").getJSONObject(0).getString("errorflag").equals("True")) {
                    return check;
                }
                impsUsed.merge(folio.getString("folio") + "|" + LocalDate.now(), amount, BigDecimal::add);
            }
            addUnits(folio, holding, scheme, units.negate(), amount.negate());
        }
        String trxnNo = String.valueOf(++trxnCounter);
        JSONObject trxn = row("user_trxn_no", trxnNo, "folio_no", folio.getString("folio"), "scheme_code", scheme.getString("code"),
                "trxntype", type, "amount", money(amount), "units", units.toPlainString(),
                "datetime", new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH).format(new Date()),
                "state", type.equals("P") ? "PENDING" : "DONE", "paymode", req.optString("subflag"), "imps", imps ? "Y" : "N");
        transactions.put(trxnNo, trxn);
        JSONObject reply = row("amc_name", seed.getString("amc_name"), "long_name", scheme.getString("long_name"),
                "amount", money(amount), "datetime", trxn.getString("datetime"), "user_trxn_no", trxnNo);
        if (imps) {
            reply.put("status", "Y").put("folio_no", folio.getString("folio"));
        } else {
            reply.put("email", users.get(user).getString("email")).put("scheme_code", scheme.getString("code"))
                    .put("contact_email", seed.getString("contact_email"))
                    .put("confirmation_message", type.equals("P") ? "Your purchase request is registered; it completes once the payment is received."
                            : "Your redemption request for " + units.toPlainString() + " units is registered.");
        }
        return ok("trxn", new JSONArray().put(reply));
    }

    private void addUnits(JSONObject folio, JSONObject holding, JSONObject scheme, BigDecimal units, BigDecimal cost) throws JSONException {
        if (holding == null) {
            holding = row("scheme", scheme.getString("code"), "units", "0.000", "cost", "0.00");
            folio.getJSONArray("holdings").put(holding);
        }
        BigDecimal held = new BigDecimal(holding.getString("units"));
        BigDecimal paid = new BigDecimal(holding.getString("cost"));
        if (cost.signum() < 0 && held.signum() > 0) {
            // A redemption takes out the cost of the units in proportion.
            cost = paid.multiply(units).divide(held, 2, RoundingMode.HALF_UP);
        }
        holding.put("units", held.add(units).setScale(3, RoundingMode.DOWN).toPlainString());
        holding.put("cost", money(paid.add(cost).max(BigDecimal.ZERO)));
    }

    private JSONObject upiLink(String trxnNo) throws JSONException {
        JSONObject trxn = transactions.get(trxnNo);
        if (trxn == null || !trxn.getString("state").equals("PENDING")) {
            return error("No pending purchase " + trxnNo + ".", "No pending purchase");
        }
        String order = "ORD" + trxnNo;
        String link = "upi://pay?pa=norvitro.collect@bank&pn=" + enc(seed.getString("amc_name")) + "&tr=" + order
                + "&tn=" + enc("Purchase " + trxnNo) + "&am=" + trxn.getString("amount") + "&cu=INR";
        trxn.put("order", order);
        return ok("detail", new JSONArray().put(row("deeplink", link, "orderid", order, "transid", "TXN" + trxnNo,
                "cashierrequestid", "CR" + trxnNo)));
    }

    private JSONObject updateTransaction(JSONObject req) throws JSONException {
        JSONObject trxn = transactions.get(req.optString("usertrxnno"));
        if (trxn == null) {
            return error("Unknown transaction.", "Unknown transaction");
        }
        settle(trxn, req.optString("pgstatus").equals("Y"), req.optString("instrumentno"));
        return ok();
    }

    /** Credits a pending purchase at NAV when paid; otherwise marks it failed. */
    private void settle(JSONObject trxn, boolean paid, String reference) throws JSONException {
        if (!trxn.getString("state").equals("PENDING")) {
            return;
        }
        trxn.put("state", paid ? "PAID" : "FAILED").put("reference", reference);
        if (paid) {
            JSONObject folio = folios.get(trxn.getString("folio_no"));
            JSONObject scheme = schemes.get(trxn.getString("scheme_code"));
            addUnits(folio, holding(folio, scheme.getString("code")), scheme, new BigDecimal(trxn.getString("units")),
                    new BigDecimal(trxn.getString("amount")));
        }
    }

    private String gatewayPage(String path, String form) throws JSONException {
        String gatewayName = path.startsWith("/paytm") ? "paytm" : "billdesk";
        Map<String, String> fields = new LinkedHashMap<>();
        if (form != null) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        if (path.endsWith("/return")) {
            return "<html><body><p>Returning to the app: " + fields.get("output") + "</p></body></html>";
        }
        JSONObject trxn = transactions.get(fields.get("trxn_no"));
        String output;
        if (trxn == null || !trxn.getString("state").equals("PENDING")) {
            output = "FAILED";
        } else {
            boolean paid = gateway.approves(fields);
            settle(trxn, paid, gatewayName.toUpperCase(Locale.ROOT) + fields.get("trxn_no"));
            output = paid ? (gatewayName.equals("paytm") ? "TXN_SUCCESS" : "SUCCESS") : "FAILED";
        }
        String back = BASE + "/" + gatewayName + "/return?output=" + output + "&trxn_no=" + enc(fields.get("trxn_no"))
                + "&scheme_name=" + enc(fields.get("scheme_name")) + "&amount=" + enc(fields.get("trxn_amount"))
                + "&message=" + enc(output.equals("FAILED") ? "The payment was not completed." : "Payment received.");
        return "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + back + "\"></head><body>"
                + "<p>" + gatewayName + " payment of Rs " + fields.get("trxn_amount") + ": " + output + "</p>"
                + "<a id=\"return\" href=\"" + back + "\">Return to the app</a></body></html>";
    }

    // ---------------------------------------------------------------- helpers

    private JSONObject holding(JSONObject folio, String schemeCode) throws JSONException {
        for (JSONObject holding : list(folio.getJSONArray("holdings"))) {
            if (holding.getString("scheme").equals(schemeCode)) {
                return holding;
            }
        }
        return null;
    }

    private JSONObject lastTransaction(String folioNo, String schemeCode) throws JSONException {
        JSONObject last = null;
        for (JSONObject trxn : transactions.values()) {
            if (trxn.getString("folio_no").equals(folioNo) && trxn.getString("scheme_code").equals(schemeCode)) {
                last = trxn;
            }
        }
        return last;
    }

    private BigDecimal value(JSONObject holding) throws JSONException {
        return new BigDecimal(holding.getString("units")).multiply(new BigDecimal(schemes.get(holding.getString("scheme")).getString("nav")))
                .setScale(2, RoundingMode.HALF_UP);
    }

    /** The folio's first mobile number; a folio may have none on record. */
    private static JSONObject firstMobile(JSONObject folio) throws JSONException {
        JSONArray mobiles = folio.getJSONArray("mobiles");
        return mobiles.length() > 0 ? mobiles.getJSONObject(0) : row("mobile", "", "mask", "");
    }

    private static BigDecimal number(String text) {
        try {
            return new BigDecimal(text.replace(",", "").trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String enc(String value) {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }

    private static List<JSONObject> list(JSONArray array) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            items.add(array.getJSONObject(i));
        }
        return items;
    }

    private static JSONObject row(Object... keysAndValues) throws JSONException {
        JSONObject row = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    private static JSONObject status(String errorFlag, String msg, String commonMsg) throws JSONException {
        return row("errorflag", errorFlag, "msg", msg, "commonmsg", commonMsg);
    }

    private static JSONObject ok() throws JSONException {
        return row("status", new JSONArray().put(status("False", "Success", "Success")));
    }

    private static JSONObject ok(String arrayName, JSONArray rows) throws JSONException {
        return ok().put(arrayName, rows);
    }

    private static JSONObject error(String msg, String commonMsg) throws JSONException {
        return row("status", new JSONArray().put(status("True", msg, commonMsg)));
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}
