/*
 * Checks single screens, adapters and async tasks apart from whole jobs: the mobile picker's
 * checked row, a rebound FATCA row, the insta screen's scheme name, and the Error status the
 * request tasks broadcast for replies they cannot read. setUp starts a BackendStub and launches
 * the app only so each test has an Activity context and a server to call; tearDown stops the
 * backend. Screens are built straight from intents with Robolectric.buildActivity, so the extras
 * given here are all they receive.
 */
package com.norvitro.ux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norvitro.AppTestSupport;
import com.norvitro.R;
import com.norvitro.adapter.PanListAdapter;
import com.norvitro.asyncTask.CommonAsynTask;
import com.norvitro.asyncTask.PanAdhaarAsyncTask;
import com.norvitro.objects.ValuationDeatilsObjects;
import com.norvitro.parcelables.CheckFATCAStatusResult;
import com.norvitro.parcelables.ValuationDetailResult;
import com.norvitro.stub.BackendStub;
import com.norvitro.utils.Constants;
import com.norvitro.ux.dialog.InstaRedemptionDialog;
import com.norvitro.ux.dialog.MobileNoDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules of the pickers and lists the jobs show, and of reading the back-end's replies. */
@RunWith(RobolectricTestRunner.class)
public class ListsAndRepliesTest {

    /**
     * The launched activity, used only as a Context for intents, views and receivers.
     */
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        screen = AppTestSupport.launch().get();
    }

    @After
    public void tearDown() {
        BackendStub.stop();
    }

    @Test
    public void theMobileNumberPickerChecksTheTappedRow() {
        // Two masked numbers; the test taps row 1 and expects only that row's radio button
        // checked.
        Intent intent = new Intent(screen, MobileNoDialog.class).putExtra("dashbord_type", "Mobile")
                .putStringArrayListExtra("mobile_no_list_data", new ArrayList<>(Arrays.asList("91XXXXXX80", "99XXXXXX55")));
        MobileNoDialog picker = Robolectric.buildActivity(MobileNoDialog.class, intent).setup().get();
        RecyclerView rows = picker.findViewById(R.id.mobile_no_recyclerview);
        AppTestSupport.waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Runs main-looper work due within 100 ms so the rows are rebound before their radio
        // buttons are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(((RadioButton) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chkSelected)).isChecked());
        assertFalse(((RadioButton) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chkSelected)).isChecked());
    }

    @Test
    public void aRecycledFatcaRowDoesNotKeepAnotherRowsPan() {
        PanListAdapter adapter = new PanListAdapter(new ArrayList<>(Arrays.asList(
                new CheckFATCAStatusResult("N", "ABCDE1234F", "", "", ""),
                new CheckFATCAStatusResult("Y", "PQRST6789K", "", "", ""))));
        // One holder is bound to row 0 (status N with a PAN) and then to row 1 (status Y), as a
        // recycled row would be.
        PanListAdapter.MyViewHolder row = adapter.onCreateViewHolder(new FrameLayout(screen), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        // After the rebind the PAN field must be empty, not still holding ABCDE1234F from row 0.
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.pan_number_tv)).getText().toString());
    }

    /**
     * Builds a holding with fixed amounts; only the long name differs between the rows the test
     * passes.
     */
    private static ValuationDetailResult valuation(String longName) {
        ValuationDeatilsObjects holding = new ValuationDeatilsObjects();
        holding.setmLongName(longName);
        holding.setmRedeemMinValue("500");
        holding.setmAvailAmount("10000");
        holding.setmIMPSAvalableAmount("9000");
        holding.setmIMPSMaxRedemptionAmount("50000");
        holding.setmIMPSInfoMsg("");
        return new ValuationDetailResult(holding);
    }

    @Test
    public void instaRedemptionNamesTheSchemeChosenOnTheDashboard() {
        // The selected position is passed as the string "1", which picks the second holding, the
        // Direct Growth one.
        Intent intent = new Intent(screen, InstaRedemptionDialog.class)
                .putExtra("scheme_action_type", "liquid_scheme_valuation_result_receiver")
                .putExtra("extra_selected_position", "1")
                .putParcelableArrayListExtra("response_list", new ArrayList<>(Arrays.asList(
                        valuation("Norvitro Liquid Fund Regular Growth"), valuation("Norvitro Liquid Fund Direct Growth"))));
        InstaRedemptionDialog insta = Robolectric.buildActivity(InstaRedemptionDialog.class, intent).setup().get();
        assertEquals("Norvitro Liquid Fund Direct Growth",
                ((TextView) insta.findViewById(R.id.insta_redemption_scheme_name_tv)).getText().toString());
    }

    /** Runs the request through the task and returns the status it broadcast. */
    private String broadcastStatus(AsyncTask<String[], Void, String> task, String url) {
        List<Intent> results = new ArrayList<>();
        ContextCompat.registerReceiver(screen, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent);
            }
        }, new IntentFilter("test.REPLY_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{url, "{}"});
        AppTestSupport.waitFor(() -> !results.isEmpty());
        return results.get(0).getStringExtra("service_status");
    }

    @Test
    public void repliesThatCannotBeReadAreReportedAsErrors() {
        // The stand-in answers an unknown path with an HTML page, and a request without a user
        // with an error that has no seeding details.
        assertEquals("Error", broadcastStatus(new CommonAsynTask(screen, "test.REPLY_ACTION",
                "com.liquid.LIQUID_MOBILE_NO_RECEIVER"), "http://127.0.0.1:8765/missing"));
        // The user endpoint, called without a user, answers with an error the PAN-Aadhaar task
        // cannot read as seeding details, so it too broadcasts Error.
        assertEquals("Error", broadcastStatus(new PanAdhaarAsyncTask(screen, "test.REPLY_ACTION",
                Constants.LIQUID_PAN_AADHAAR_SEED_RESULT_RECEIVER), "http://127.0.0.1:8765/user"));
    }
}
