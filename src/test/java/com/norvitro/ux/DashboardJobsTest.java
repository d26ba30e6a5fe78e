/*
 * Drives the dashboard under Robolectric through whole jobs: purchases, redemptions, new schemes,
 * holdings views, contact, terms and session ends. A BackendStub is started fresh in setUp and
 * stopped in tearDown, so every test starts from the same seeded holdings. setUp logs in through
 * the login form and keeps the DashboardActivity it reaches. Each job follows the screens the app
 * starts one at a time, fills them, and returns their results to the screen that opened them.
 * Tests then check both the dialog text shown and the units the backend records. Every test first
 * passes the welcome portfolio through leaveWelcome, directly or by way of settle.
 */
package com.norvitro.ux;

import static com.norvitro.AppTestSupport.follow;
import static com.norvitro.AppTestSupport.returnResult;
import static com.norvitro.AppTestSupport.typeAndClick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.norvitro.AppTestSupport;
import com.norvitro.ContactUsActivity;
import com.norvitro.LiquidApplication;
import com.norvitro.R;
import com.norvitro.stub.BackendStub;
import com.norvitro.purchase.WebViewClientDemoActivity;
import com.norvitro.ux.activity.DashboardActivity;
import com.norvitro.ux.activity.FATCACheckActivity;
import com.norvitro.ux.activity.LoginActivity;
import com.norvitro.ux.activity.OTPDialogActivity;
import com.norvitro.ux.dialog.AmountUnit;
import com.norvitro.ux.dialog.BrokerDialog;
import com.norvitro.ux.dialog.BuyNewScheme;
import com.norvitro.ux.dialog.InstaRedemptionDialog;
import com.norvitro.ux.dialog.PurchaseDialog;
import com.norvitro.ux.dialog.RedeemDialog;
import com.norvitro.ux.dialog.TandCDialog;
import com.norvitro.ux.dialog.WelcomePortFolio;
import com.norvitro.ux.fragments.AppsBottomSheet;
import com.norvitro.ux.fragments.LoginWithUserID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** J10 to J17, from a dashboard opened by logging in against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DashboardJobsTest.PostingWebView.class)
public class DashboardJobsTest {

    /**
     * Typed as the login name in setUp; it is also the key for backend.lastOtp and expireSession,
     * so OTPs and the session belong to this same user.
     */
    private static final String USER = "asha@example.in";

    /**
     * Started in setUp for each test; tests read its units, contacts and transactions and change
     * its gateway answer and session state.
     */
    private BackendStub backend;
    /**
     * The screen reached by the login in setUp; almost every helper acts on it.
     */
    private DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        // The backend is started before the app launches so the login request has something to
        // answer it.
        backend = AppTestSupport.startBackend();
        FragmentActivity login = (FragmentActivity) AppTestSupport.launch().get();
        // Takes the Register screen intent off the queue so the next started activity seen by
        // follow is the one the login starts.
        shadowOf(login).getNextStartedActivity(); // the first launch's Register screen
        View form = AppTestSupport.fragmentView(login, LoginWithUserID.class);
        ((TextView) form.findViewById(R.id.user_name_act)).setText(USER);
        ((TextView) form.findViewById(R.id.login_password_et)).setText("Asha@1234");
        form.findViewById(R.id.login_submit_btn).performClick();
        // Submitting posts the login; the dashboard is the activity the login screen starts once
        // the reply arrives.
        dashboard = follow(login, DashboardActivity.class);
    }

    @After
    public void tearDown() {
        BackendStub.stop();
    }

    /** Waits for the folio's holdings, closes the NAV cut-off notice, and leaves the welcome portfolio. */
    private void settle() {
        leaveWelcome(R.id.do_more_txt);
    }

    private void leaveWelcome(int choiceId) {
        // Both conditions must hold: the units text shows the holdings have loaded, and the dialog
        // shown then is the cut-off notice checked below.
        AppTestSupport.waitFor(() -> ((TextView) dashboard.findViewById(R.id.units_tv)).getText().length() > 0 && AppTestSupport.dialogShown());
        assertTrue(AppTestSupport.latestDialogText().contains("cut-off time"));
        // The welcome portfolio is followed only after the notice is closed.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_close).performClick();
        WelcomePortFolio welcome = follow(dashboard, WelcomePortFolio.class);
        // The chosen view decides where the dashboard goes once the welcome result is returned:
        // settle uses do_more_txt, while two tests use redeem_layout or purchase_layout.
        welcome.findViewById(choiceId).performClick();
        returnResult(welcome);
    }

    private void chooseAmount(String amount) {
        SeekBar amountBar = dashboard.findViewById(R.id.amount_sb);
        // Bar end 0 makes the dashboard's AmountUnit take an amount; the redemption helpers use
        // end 10 for units. setProgress does not report a finished touch, so onStopTrackingTouch
        // is called directly.
        amountBar.setProgress(0);
        dashboard.onStopTrackingTouch(amountBar);
        AmountUnit amountUnit = follow(dashboard, AmountUnit.class);
        typeAndClick(amountUnit, R.id.amt_et, amount, R.id.ok_btn);
        returnResult(amountUnit);
    }

    /** Types the OTP the stand-in "sent by SMS" into the OTP screen the dashboard opened. */
    private void passOtp() {
        OTPDialogActivity otp = follow(dashboard, OTPDialogActivity.class);
        // lastOtp reads the code the backend generated for USER, so this step passes only with the
        // code from the current request.
        typeAndClick(otp, R.id.otp_et, backend.lastOtp(USER), R.id.submit_btn);
        returnResult(otp);
    }

    /** Searches the broker, picks the first found, and submits the broker screen. */
    private void chooseBroker(Activity brokerScreen, String search) {
        // Tapping the broker code field opens the search AlertDialog, which is then taken as the
        // latest dialog.
        brokerScreen.findViewById(R.id.broker_code_et).performClick();
        Dialog searchDialog = ShadowDialog.getLatestDialog();
        ((TextView) searchDialog.findViewById(R.id.broker_select)).setText(search);
        searchDialog.findViewById(R.id.search_iv).performClick();
        ListView found = searchDialog.findViewById(R.id.broker_list_view);
        // The search answers asynchronously, so this waits until the list holds at least one row
        // before index 0 is used.
        AppTestSupport.waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() > 0);
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        ((AlertDialog) searchDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The broker is chosen here, but BuyNewScheme keeps its declaration and submit for its own
        // test to do.
        if (brokerScreen instanceof BuyNewScheme) {
            return;
        }
        CheckBox declaration = brokerScreen.findViewById(R.id.euin_cb);
        // The declaration is ticked only when the EUIN field holds fewer than 7 characters (for
        // example empty) and the box is not yet ticked. A longer EUIN is left as the chosen broker
        // filled it.
        if (((TextView) brokerScreen.findViewById(R.id.euin_et)).getText().length() < 7 && !declaration.isChecked()) {
            declaration.setChecked(true);
        }
        brokerScreen.findViewById(R.id.submit_btn).performClick();
        // Hands the broker screen's result back to the screen that opened it (the dashboard or
        // PurchaseDialog).
        returnResult(brokerScreen);
    }

    /** WebView under Robolectric loads nothing; this one keeps what the page posted. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Hold the arguments of the last postUrl call; both stay null until the page posts.
         */
        String postedUrl;
        byte[] postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = postData;
        }
    }

    /** Plays the browser: posts the page's form to the gateway and follows its return link. */
    private void payAtGateway(WebViewClientDemoActivity gateway) throws Exception {
        WebView page = gateway.findViewById(R.id.payment_webview);
        // Shadow.extract yields this class because the class-level @Config installs it for every
        // WebView in these tests.
        PostingWebView browser = Shadow.extract(page);
        // The page must have posted to the app's configured payment gateway endpoint.
        assertEquals(LiquidApplication.getBillDeskAPI(), browser.postedUrl);
        HttpURLConnection connection = (HttpURLConnection) new URL(browser.postedUrl).openConnection();
        connection.setDoOutput(true);
        // Sends the posted bytes unchanged as the request body, as a browser submitting the form
        // would.
        connection.getOutputStream().write(browser.postedData);
        String html = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The first href in the gateway's HTML is taken as the return link. The assertion message
        // is the whole page, so a failing run shows what came back.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        assertTrue(html, link.find());
        // True means the app's WebViewClient handles the return link itself instead of letting the
        // WebView load it. That handling produces the result dialog read afterwards.
        assertTrue(browser.getWebViewClient().shouldOverrideUrlLoading(page, link.group(1)));
        returnResult(gateway);
    }

    /** Additional purchase from the dashboard: amount, BillDesk, broker, FATCA, PAN-Aadhaar, OTP, gateway. */
    private String buyByNetBanking(String amount) throws Exception {
        chooseAmount(amount);
        // Picks net banking as the payment mode before tapping purchase.
        dashboard.findViewById(R.id.billdesk_layout).performClick();
        dashboard.findViewById(R.id.purchase_layout).performClick();
        // A started activity waiting after the purchase tap is the broker screen, opened when the
        // scheme has no broker yet. After a broker is chosen, purchase is tapped again. With
        // nothing waiting, the flow goes straight on to the OTP.
        if (shadowOf(dashboard).peekNextStartedActivity() != null) {
            chooseBroker(follow(dashboard, BrokerDialog.class), "Prime");
            dashboard.findViewById(R.id.purchase_layout).performClick();
        }
        passOtp();
        // Clearing earlier dialogs means latestDialogText after the gateway returns reads the
        // payment summary and not an older dialog.
        ShadowDialog.reset();
        payAtGateway(follow(dashboard, WebViewClientDemoActivity.class));
        return AppTestSupport.latestDialogText();
    }

    @Test
    public void additionalPurchaseByNetBankingIsCreditedOnlyWhenPaid() throws Exception {
        settle();
        // Until setGateway is called the backend does not approve the payment, so this purchase is
        // refused and the units stay at 40.000.
        String unpaid = buyByNetBanking("1000");
        assertTrue(unpaid, unpaid.contains("could not be completed"));
        assertEquals("40.000", backend.units("1020304050", "LFRG"));
        // The broker found by searching "Prime" is the one the dashboard now shows.
        assertEquals("ARN-10452", shown(R.id.broker_details_tv));

        ShadowDialog.getLatestDialog().findViewById(R.id.sucess_summary_close).performClick();
        // With the gateway approving, 2500 adds 1.000 unit: the holdings were worth 1,00,000.00
        // for 40 units, which is 2,500 per unit, giving 41.000.
        backend.setGateway(payment -> true);
        String paid = buyByNetBanking("2500");
        assertTrue(paid, paid.contains("submitted successfully"));
        assertEquals("41.000", backend.units("1020304050", "LFRG"));
    }

    @Test
    public void additionalPurchaseByUpiCreditsTheUnitsTheUpiAppPaid() throws Exception {
        // Registers an app that can view upi: links, so the app's pay-with sheet has a row at
        // position 0 to tap.
        ComponentName upiApp = new ComponentName("in.example.upipay", "in.example.upipay.PayActivity");
        ShadowPackageManager packages = shadowOf(dashboard.getPackageManager());
        packages.addActivityIfNotPresent(upiApp);
        IntentFilter upiLinks = new IntentFilter(Intent.ACTION_VIEW);
        upiLinks.addCategory(Intent.CATEGORY_DEFAULT);
        upiLinks.addDataScheme("upi");
        packages.addIntentFilterForActivity(upiApp, upiLinks);

        settle();
        chooseAmount("5000");
        dashboard.findViewById(R.id.btn_upi).performClick();
        dashboard.findViewById(R.id.purchase_layout).performClick();
        chooseBroker(follow(dashboard, BrokerDialog.class), "Prime");
        dashboard.findViewById(R.id.purchase_layout).performClick();
        passOtp();

        // The sheet appears after the OTP and is found by its tag. Its rows bind only after
        // layout, so the test waits for position 0.
        AppTestSupport.waitFor(() -> dashboard.getSupportFragmentManager().findFragmentByTag("Pay Using") != null);
        AppsBottomSheet sheet = (AppsBottomSheet) dashboard.getSupportFragmentManager().findFragmentByTag("Pay Using");
        RecyclerView apps = sheet.getView().findViewById(R.id.apps_recyclerview);
        AppTestSupport.waitFor(() -> apps.findViewHolderForAdapterPosition(0) != null);
        apps.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Tapping the row starts a view intent with upi data, aimed at the registered package.
        Intent payment = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("upi", payment.getData().getScheme());
        assertEquals("in.example.upipay", payment.getPackage());
        ShadowDialog.reset();
        // Delivers the activity result as the UPI app would: RESULT_OK with a response whose
        // txnRef copies the link's tr parameter. At 2,500 per unit, 5000 credits 2.000 units, so
        // 40 becomes 42.000.
        shadowOf(dashboard).receiveResult(payment, Activity.RESULT_OK,
                new Intent().putExtra("response", "txnId=UPI77&responseCode=00&Status=SUCCESS&txnRef=" + payment.getData().getQueryParameter("tr")));
        String summary = AppTestSupport.latestDialogText();
        assertTrue(summary, summary.contains("submitted successfully"));
        assertEquals("42.000", backend.units("1020304050", "LFRG"));
    }

    /** Enters what the amount bar's dialog is given and presses Redeem, up to the redemption choice. */
    private void startRedemption(int barEnd, int fieldId, String value) {
        SeekBar amountBar = dashboard.findViewById(R.id.amount_sb);
        // Bar end 0 opens AmountUnit for an amount (fieldId amt_et), and end 10 for units
        // (units_et), as the tests pair them.
        amountBar.setProgress(barEnd);
        dashboard.onStopTrackingTouch(amountBar);
        AmountUnit amountUnit = follow(dashboard, AmountUnit.class);
        // A null value ticks all units instead of typing, and fieldId is then unused.
        if (value == null) {
            ((CheckBox) amountUnit.findViewById(R.id.all_units_cb)).setChecked(true);
            amountUnit.findViewById(R.id.ok_btn).performClick();
        } else {
            typeAndClick(amountUnit, fieldId, value, R.id.ok_btn);
        }
        returnResult(amountUnit);
        // Clearing earlier dialogs makes waitFor below wait for the dialog the redeem tap opens:
        // the normal-or-insta choice, or a refusal.
        ShadowDialog.reset();
        dashboard.findViewById(R.id.redeem_layout).performClick();
        AppTestSupport.waitFor(AppTestSupport::dialogShown);
    }

    /** A normal (not insta) redemption; returns the summary. */
    private String redeem(int barEnd, int fieldId, String value) {
        startRedemption(barEnd, fieldId, value);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        passOtp();
        return AppTestSupport.latestDialogText();
    }

    /** Chooses insta redemption and submits the amount on its screen. */
    private InstaRedemptionDialog instaRedeem(String amount) {
        // The amount goes in twice: first through the dashboard's AmountUnit, then on the insta
        // screen.
        startRedemption(0, R.id.amt_et, amount);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        InstaRedemptionDialog insta = follow(dashboard, InstaRedemptionDialog.class);
        // Cleared so that latestDialogText reads the insta screen's own reply or refusal once it
        // is submitted.
        ShadowDialog.reset();
        typeAndClick(insta, R.id.redemption_amt_et, amount, R.id.submit_btn);
        return insta;
    }

    @Test
    public void instaRedemptionChecksTheImpsLimitAndShowsItsSummary() {
        settle();
        // Returning the insta screen's result lets the dashboard go on to the OTP. At 2,500 per
        // unit, 10000 debits 4.000 units, so 40 becomes 36.000.
        returnResult(instaRedeem("10000"));
        passOtp();
        String summary = AppTestSupport.latestDialogText();
        assertTrue(summary, summary.contains("1001"));
        assertEquals("36.000", backend.units("1020304050", "LFRG"));

        ShadowDialog.getLatestDialog().findViewById(R.id.sucess_summary_close).performClick();
        InstaRedemptionDialog overLimit = instaRedeem("45000");
        String refusal = AppTestSupport.latestDialogText();
        // 45000 is refused with the 40000 IMPS limit in the message. The insta screen stays open
        // so the amount can be changed.
        assertTrue(refusal, refusal.contains("Rs.40000.0/-"));
        assertFalse(overLimit.isFinishing());
    }

    @Test
    public void redeemByAmountUnitsAndAllUnitsDebitsTheUnits() {
        settle();
        // 5000 at 2,500 per unit debits 2.000, leaving 38.000. Then 3 units leave 35.000, and all
        // units leave 0.000. The summaries carry 1001, 1002 and 1003 in turn.
        String byAmount = redeem(0, R.id.amt_et, "5000");
        assertTrue(byAmount, byAmount.contains("1001"));
        assertEquals("38.000", backend.units("1020304050", "LFRG"));

        ShadowDialog.getLatestDialog().findViewById(R.id.sucess_summary_close).performClick();
        String byUnits = redeem(10, R.id.units_et, "3");
        assertTrue(byUnits, byUnits.contains("1002"));
        assertEquals("35.000", backend.units("1020304050", "LFRG"));

        ShadowDialog.getLatestDialog().findViewById(R.id.sucess_summary_close).performClick();
        String allUnits = redeem(10, 0, null);
        assertTrue(allUnits, allUnits.contains("1003"));
        assertEquals("0.000", backend.units("1020304050", "LFRG"));
    }

    @Test
    public void redeemFromTheWelcomePortfolioGoesOnAfterTheFatcaScreen() {
        // The welcome portfolio's redeem choice makes the dashboard show the redemption choice
        // dialog; neutral picks a normal redemption, which opens RedeemDialog.
        leaveWelcome(R.id.redeem_layout);
        AppTestSupport.waitFor(AppTestSupport::dialogShown);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        RedeemDialog redeem = follow(dashboard, RedeemDialog.class);
        // Bar end 0 on the redeem screen opens AmountUnit for an amount.
        slide(redeem, R.id.amtuni_seek, 0);
        AmountUnit amountUnit = follow(redeem, AmountUnit.class);
        typeAndClick(amountUnit, R.id.amt_et, "5000", R.id.ok_btn);
        returnResult(amountUnit);
        redeem.findViewById(R.id.submit_btn).performClick();
        // Submitting leads to the FATCA screen. Results are returned innermost first (FATCA, then
        // redeem), after which the dashboard asks for the OTP. 5000 leaves 38.000.
        FATCACheckActivity fatca = follow(redeem, FATCACheckActivity.class);
        fatca.findViewById(R.id.fatca_close_btn).performClick();
        returnResult(fatca);
        returnResult(redeem);
        passOtp();
        String summary = AppTestSupport.latestDialogText();
        assertTrue(summary, summary.contains("1001"));
        assertEquals("38.000", backend.units("1020304050", "LFRG"));
    }

    private String shown(int id) {
        return ((TextView) dashboard.findViewById(id)).getText().toString();
    }

    private void waitForUnits(String units) {
        // The units text changes only once the holdings for the new choice have loaded, so the
        // test waits for the exact expected value.
        AppTestSupport.waitFor(() -> shown(R.id.units_tv).equals(units));
    }

    private void slide(Activity screen, int barId, int progress) {
        SeekBar bar = screen.findViewById(barId);
        bar.setProgress(progress);
        ((SeekBar.OnSeekBarChangeListener) screen).onStopTrackingTouch(bar);
    }

    @Test
    public void holdingsFollowTheFolioSchemeTypePlanAndSchemeChosen() {
        settle();
        // The first folio's liquid holding: 40 units worth 1,00,000.00 against 95,000.00 invested,
        // in Indian digit grouping.
        assertEquals("95,000.00", shown(R.id.valuation_amt_tv));
        assertEquals("1,00,000.00", shown(R.id.valuation_current_tv));
        assertEquals("40.000", shown(R.id.units_tv));

        // Scheme type 4 shows 100 units worth 11,025.00, which is 110.25 each. Its info view's
        // dialog shows the meter5 drawable.
        dashboard.findViewById(R.id.scheme_type_btn4).performClick();
        waitForUnits("100.000");
        assertEquals("10,500.00", shown(R.id.valuation_amt_tv));
        assertEquals("11,025.00", shown(R.id.valuation_current_tv));
        dashboard.findViewById(R.id.dialog_view).performClick();
        ImageView meter = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_imageview);
        assertEquals(R.drawable.meter5, shadowOf(meter.getDrawable()).getCreatedFromResId());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_close).performClick();

        dashboard.findViewById(R.id.btn_receipt).performClick();
        assertTrue(AppTestSupport.latestDialogText().contains("receipt"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_close).performClick();

        dashboard.findViewById(R.id.scheme_type_btn1).performClick();
        waitForUnits("40.000");
        // Plan bar to end 10 and option bar to 0 select the named direct growth scheme.
        slide(dashboard, R.id.plan_type_sb, 10);
        slide(dashboard, R.id.scheme_plan_sb, 0);
        AppTestSupport.waitFor(() -> shown(R.id.scheme_name_tv).equals("Norvitro Liquid Fund Direct Growth"));

        dashboard.findViewById(R.id.folio_tv).performClick();
        RecyclerView folios = dashboard.findViewById(R.id.foliolist_recycleview);
        // The folio list binds after layout; row 1 is folio 1020304051, whose holding is 10 units.
        // The scheme spinner's second entry then shows 5 units worth 6,050.00, which is 1,210
        // each.
        AppTestSupport.waitFor(() -> folios.findViewHolderForAdapterPosition(1) != null);
        folios.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitForUnits("10.000");
        assertEquals("1020304051", shown(R.id.folio_tv));
        Spinner schemes = dashboard.findViewById(R.id.scheme_name_sp);
        schemes.setSelection(1);
        waitForUnits("5.000");
        assertEquals("6,050.00", shown(R.id.valuation_current_tv));
    }

    /** Taps the scheme type, slides plan and option to those ends, and waits for the schemes found. */
    private void chooseSchemes(BuyNewScheme buy, int typeId, int planEnd, int optionEnd) {
        buy.findViewById(typeId).performClick();
        slide(buy, R.id.reqularDirect_sw, planEnd);
        Spinner schemes = buy.findViewById(R.id.scheme_name_sp);
        // The adapter is captured after the type and plan are set and before the option slide. A
        // new adapter instance then marks the list the last request brought, even if it has as
        // many rows as before.
        Object prompt = schemes.getAdapter();
        slide(buy, R.id.growthDividend_sw, optionEnd);
        AppTestSupport.waitFor(() -> schemes.getAdapter() != prompt);
    }

    /** Picks the second Overnight Regular Growth scheme in a new BuyNewScheme screen; returns it. */
    private BuyNewScheme pickNewScheme() {
        dashboard.findViewById(R.id.scheme_name_iv).performClick();
        BuyNewScheme buy = follow(dashboard, BuyNewScheme.class);
        // Scheme type 2, with plan and option bars both at end 0.
        chooseSchemes(buy, R.id.scheme_type_btn2, 0, 0);
        ((Spinner) buy.findViewById(R.id.scheme_name_sp)).setSelection(1);
        // Spinner reports a selection through a posted message, so the main looper is idled before
        // the screen is used.
        shadowOf(Looper.getMainLooper()).idle();
        return buy;
    }

    @Test
    public void buyNewSchemeWithABrokerFoundBySearchThenRemembersTheBroker() throws Exception {
        settle();
        BuyNewScheme buy = pickNewScheme();
        // chooseBroker returns early for this screen, so the declaration is ticked and the screen
        // submitted here.
        chooseBroker(buy, "Sunrise");
        assertEquals("ARN-20977", ((TextView) buy.findViewById(R.id.broker_code_et)).getText().toString());
        ((CheckBox) buy.findViewById(R.id.euin_cb)).setChecked(true);
        buy.findViewById(R.id.submit_btn).performClick();
        returnResult(buy);
        AppTestSupport.waitFor(() -> shown(R.id.scheme_name_tv).equals("Norvitro Overnight Fund Institutional Regular Growth"));
        // After the new scheme is submitted, the dashboard shows it, and its broker detail opens
        // BrokerDialog for scheme code OFIG.
        dashboard.findViewById(R.id.broker_detail_iv).performClick();
        Intent brokerEdit = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(BrokerDialog.class.getName(), brokerEdit.getComponent().getClassName());
        assertEquals("OFIG", brokerEdit.getStringExtra("scheme_code"));

        backend.setGateway(payment -> true);
        // The net-banking purchase now runs on the new scheme, and 6000 credits 6.000 OFIG units
        // to folio 1020304050.
        String paid = buyByNetBanking("6000");
        assertTrue(paid, paid.contains("submitted successfully"));
        assertEquals("6.000", backend.units("1020304050", "OFIG"));

        ShadowDialog.getLatestDialog().findViewById(R.id.sucess_summary_close).performClick();
        BuyNewScheme again = pickNewScheme();
        // A second pick of the same scheme fills in the broker and ticks the declaration from what
        // was saved. They arrive asynchronously, hence the wait.
        AppTestSupport.waitFor(() -> ((TextView) again.findViewById(R.id.broker_code_et)).getText().length() > 0);
        assertEquals("ARN-20977", ((TextView) again.findViewById(R.id.broker_code_et)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.euin_cb)).isChecked());
    }

    @Test
    public void aNewSchemeIsForgottenWhenTheSchemeTypeOrThePlanChanges() {
        settle();
        dashboard.findViewById(R.id.scheme_name_iv).performClick();
        BuyNewScheme buy = follow(dashboard, BuyNewScheme.class);
        chooseSchemes(buy, R.id.scheme_type_btn2, 10, 0);
        // Changing the scheme type after a scheme was chosen clears it, so submit is refused with
        // the plan message.
        buy.findViewById(R.id.scheme_type_btn3).performClick();
        buy.findViewById(R.id.submit_btn).performClick();
        assertTrue(AppTestSupport.latestDialogText().contains("Please Select a Scheme Plan"));
        ShadowDialog.getLatestDialog().dismiss();

        chooseSchemes(buy, R.id.scheme_type_btn2, 10, 0);
        // Moving the plan bar again also clears the scheme. Submit is refused with the scheme code
        // message, and the screen stays open.
        slide(buy, R.id.reqularDirect_sw, 0);
        shadowOf(Looper.getMainLooper()).idle(); // the spinner lays out its prompt
        buy.findViewById(R.id.submit_btn).performClick();
        assertTrue(AppTestSupport.latestDialogText().contains("Please Select a SchemeCode"));
        assertFalse(buy.isFinishing());
    }

    @Test
    public void purchaseFromTheWelcomePortfolioStopsAtANonCompliantFatcaPan() {
        leaveWelcome(R.id.purchase_layout);
        PurchaseDialog purchase = follow(dashboard, PurchaseDialog.class);
        purchase.findViewById(R.id.purchase_amt_et).performClick();
        AmountUnit amountUnit = follow(purchase, AmountUnit.class);
        typeAndClick(amountUnit, R.id.amt_et, "100", R.id.ok_btn);
        // 100 is under the minimum, and the error appears on the amount's TextInputLayout. 1000 is
        // then accepted.
        assertTrue(((TextInputLayout) amountUnit.findViewById(R.id.amt_layout)).getError().toString().contains("less than minimum purchase amount"));
        typeAndClick(amountUnit, R.id.amt_et, "1000", R.id.ok_btn);
        returnResult(amountUnit);
        purchase.findViewById(R.id.broker_code_et).performClick();
        chooseBroker(follow(purchase, BrokerDialog.class), "Prime");
        // The mobile number shows a "--" placeholder until it loads, and submit is pressed only
        // after it has loaded.
        AppTestSupport.waitFor(() -> !((TextView) purchase.findViewById(R.id.purchase_mobile_no_tv)).getText().toString().startsWith("--"));
        purchase.findViewById(R.id.submit_btn).performClick();

        FATCACheckActivity fatca = follow(purchase, FATCACheckActivity.class);
        String shown = AppTestSupport.shownText(fatca.getWindow().getDecorView());
        // The FATCA screen names PAN ABCDE1234F as needing a declaration. Its update button starts
        // a VIEW intent for the backend's FATCA page.
        assertTrue(shown, shown.contains("Please complete your FATCA declaration") && shown.contains("ABCDE1234F"));
        RecyclerView pans = fatca.findViewById(R.id.pan_list_recyclerview);
        pans.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.update_btn).performClick();
        Intent update = shadowOf(fatca).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("http://127.0.0.1:8765/fatca", update.getDataString());
    }

    @Test
    public void contactUsSendsTheFormAndOpensTheLinks() throws Exception {
        settle();
        dashboard.findViewById(R.id.raise_complaint).performClick();
        ContactUsActivity contact = follow(dashboard, ContactUsActivity.class);
        // An empty submit shows the required-field text in the spinner's selected view. After
        // position 2 is chosen, the missing comment is reported, and nothing reaches the backend.
        contact.findViewById(R.id.submit_txt).performClick();
        Spinner relatedTo = contact.findViewById(R.id.spinner_relatedto);
        assertEquals("Related field is required", ((TextView) relatedTo.getSelectedView()).getText().toString());
        relatedTo.setSelection(2);
        contact.findViewById(R.id.submit_txt).performClick();
        assertEquals("Comments is required", ((TextView) contact.findViewById(R.id.edit_comments)).getError().toString());
        assertTrue(backend.contacts().isEmpty());

        ShadowDialog.reset();
        typeAndClick(contact, R.id.edit_comments, "Please send my redemption statement.", R.id.submit_txt);
        assertTrue(AppTestSupport.latestDialogText().contains("Thank you, Our team will get back to you."));
        // The request carries the comment in arg2 and the related field, "Redemption" for position
        // 2, in neftifsc.
        assertEquals("Please send my redemption statement.", backend.contacts().get(0).getString("arg2"));
        assertEquals("Redemption", backend.contacts().get(0).getString("neftifsc"));

        contact.findViewById(R.id.sebi_score_txt).performClick();
        assertEquals(contact.getString(R.string.sebi_score_url), shadowOf(contact).getNextStartedActivity().getDataString());
        contact.findViewById(R.id.android_playstore_txt).performClick();
        assertEquals(contact.getString(R.string.android_playstore_url), shadowOf(contact).getNextStartedActivity().getDataString());
    }

    @Test
    public void contactUsWithoutAFolioSendsTheTypedOneAndLetsGoOfItsReceiver() throws Exception {
        settle();
        // Opened directly with an empty folio list, so the folio number is typed into
        // edit_folio_no and sent as foliono.
        Intent open = new Intent(dashboard, ContactUsActivity.class).putStringArrayListExtra("foliolist", new ArrayList<>())
                .putExtra("mobilenumber", "9876543210").putExtra("emailid", USER);
        ActivityController<ContactUsActivity> controller = Robolectric.buildActivity(ContactUsActivity.class, open).setup();
        ContactUsActivity contact = controller.get();
        ((TextView) contact.findViewById(R.id.edit_folio_no)).setText("1020304052");
        ((Spinner) contact.findViewById(R.id.spinner_relatedto)).setSelection(2);
        ShadowDialog.reset();
        typeAndClick(contact, R.id.edit_comments, "Please send my statement.", R.id.submit_txt);
        assertTrue(AppTestSupport.latestDialogText().contains("Thank you, Our team will get back to you."));
        assertEquals("1020304052", backend.contacts().get(0).getString("foliono"));

        // Once the screen is destroyed, no receiver for its contact action may remain registered
        // with the application.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(contact.getApplication()).getReceiversForIntent(new Intent("com.liquid.LIQUID_CONTACT_RECEIVER_ACTION")).isEmpty());
    }

    @Test
    public void termsAndConditionsOpenTheUrlFromTheLoginReply() {
        settle();
        dashboard.findViewById(R.id.terms_conditon_tv).performClick();
        TandCDialog terms = follow(dashboard, TandCDialog.class);
        // The terms page loads the URL given in the login reply. A volume key press does not close
        // the screen.
        assertEquals("http://127.0.0.1:8765/terms", shadowOf((WebView) terms.findViewById(R.id.webView1)).getLastLoadedUrl());
        terms.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(terms.isFinishing());
    }

    @Test
    public void anExpiredSessionShowsTheExpiryDialogAndReturnsToLogin() {
        settle();
        // From now on the backend treats USER's session as expired, so the next request (the
        // scheme type tap) brings the expiry dialog. Its logout button starts LoginActivity.
        backend.expireSession(USER);
        ShadowDialog.reset();
        dashboard.findViewById(R.id.scheme_type_btn2).performClick();
        assertTrue(AppTestSupport.latestDialogText().contains("Your session has expired"));
        ShadowDialog.getLatestDialog().findViewById(R.id.logout_btn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutReturnsToLogin() {
        settle();
        dashboard.findViewById(R.id.img_logout_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.logout_btn).performClick();
        // The logout button in the confirmation dialog finishes the dashboard and starts
        // LoginActivity.
        AppTestSupport.waitFor(dashboard::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void transactionRulesRefuseAnAmountOverTheAvailableOneAndAFolioWithoutMobile() throws Exception {
        settle();
        // 200000 is over the available 1,00,000.00, so the redeem tap brings a refusal instead of
        // the choice dialog.
        startRedemption(0, R.id.amt_et, "200000");
        String refusal = AppTestSupport.latestDialogText();
        assertTrue(refusal, refusal.contains("lesser than Available Amount \u20B91,00,000.00"));
        ShadowDialog.getLatestDialog().dismiss();

        dashboard.findViewById(R.id.folio_tv).performClick();
        RecyclerView folios = dashboard.findViewById(R.id.foliolist_recycleview);
        // Row 2 is a folio holding 100 units with no registered mobile. The purchase tap is
        // refused, and no transaction 1001 exists at the backend.
        AppTestSupport.waitFor(() -> folios.findViewHolderForAdapterPosition(2) != null);
        folios.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitForUnits("100.000");
        chooseAmount("5000");
        dashboard.findViewById(R.id.billdesk_layout).performClick();
        ShadowDialog.reset();
        dashboard.findViewById(R.id.purchase_layout).performClick();
        assertTrue(AppTestSupport.latestDialogText().contains("The mobile number is not registered with the folio."));
        assertEquals(null, backend.transaction("1001"));
    }
}
