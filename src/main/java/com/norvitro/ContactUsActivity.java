/*
 * Runs a contact form that sends the user's email, folio, mobile number, reason, related topic and
 * comments to a back end, and first fetches the mobile numbers on record to prefill the number
 * field. onCreate registers one broadcast receiver, reads the folio list and fallback number and
 * email from the intent, then initViews binds the views, prefills the email and starts the number
 * lookup. Both the lookup and the submit run on a CommonAsynTask, and both replies come back on
 * the same broadcast action; the receiver tells them apart by the service_result extra. When
 * several numbers are on record, a picker activity returns a position that indexes the number list
 * built by the receiver.
 */
package com.norvitro;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.norvitro.asyncTask.CommonAsynTask;
import com.norvitro.utils.CommonInput;
import com.norvitro.utils.Configuration;
import com.norvitro.utils.Constants;
import com.norvitro.utils.NetworkConnection;
import com.norvitro.utils.Utils;
import com.norvitro.ux.activity.LoginActivity;
import com.norvitro.ux.dialog.MobileNoDialog;

import java.util.ArrayList;
import java.util.List;

public class ContactUsActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    TextView sebi_score_txt, android_playstore_txt, app_store_txt, submit_txt, clear_txt;
    EditText edit_emailid_, edit_foliono, edit_mobileno, edit_comments;
    Spinner spinner_folioitem,spinner_reasonitem,spinner_relateditem;
    NestedScrollView nestedscrollview;
    LinearLayout linearlayout;
    /**
     * Str_Foliono is written both by onItemSelected and by SubmitAction, which reads the folio
     * text field last, so the text field's value is the one that holds at submit time.
     */
    String Str_EmailId,Str_Foliono,Str_Mobileno,Str_Comments,Mailsentvalues;
    private ProgressDialog mProgressDialog;
    private Context mContext;
    TextView tv_header;
    /**
     * Holds the folio list from the intent extra, or stays an empty list when there is no such
     * extra; loadMobileNo and the folio spinner both read it.
     */
    List<String> foliolistName;
    String mSelectedMobileNo, mobilenumber,Email_id;
    /**
     * Last position chosen in the mobile-number picker; it starts at 0 and is kept when the picker
     * returns no position.
     */
    private int mSelectedMobilePosition = 0;
    /**
     * Filled together by the receiver, so index i of the masked list shown in the picker matches
     * index i of the real number list.
     */
    private ArrayList<String> mobileNoList, mobileNoMaskList;
    private ImageView mEditMobileIV;
    /**
     * Handles replies to both the number lookup and the contact submit, which arrive on the same
     * action. The progress dialog is dismissed first for every broadcast, and any exception inside
     * is printed and dropped, so a bad reply leaves the form as it was.
     */
    private BroadcastReceiver mLiquidResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Utils.dismissProgressDialog(mProgressDialog);
            try {
                if (TextUtils.equals(action, "com.liquid.LIQUID_CONTACT_RECEIVER_ACTION")) {
                    String service_status = intent.getStringExtra("service_status");
                    String service_result = intent.getStringExtra("service_result");
                    String messageText = intent.getStringExtra("message");
                    if (TextUtils.equals(service_status, "success")) {
                        // A successful submit clears the comments and the related topic, then
                        // shows the server's message.
                        if (TextUtils.equals(service_result, "com.liquid.LIQUID_CONTACT_RETRIVE_RESULT_RECEIVER")) {
                            ClearAction();
                            Configuration.warningAlertDialog(mContext, messageText);

                        } else if (TextUtils.equals(service_result, "com.liquid.LIQUID_MOBILE_NO_RECEIVER")) {
                            ArrayList<String> responseMobileNos = intent.getStringArrayListExtra("response_list");
                            mobileNoList = new ArrayList<>();
                            mobileNoMaskList = new ArrayList<>();
                            Utils.dismissProgressDialog(mProgressDialog);
                            if (responseMobileNos.size() > 0) {
                                for (int i = 0; i < responseMobileNos.size(); i++) {
                                    String part = responseMobileNos.get(i);
                                    // Each entry carries the number and its masked form separated
                                    // by "~". For example "A~B" adds A to mobileNoList and B to
                                    // mobileNoMaskList, which keeps the two lists aligned.
                                    String mobileNumber[] = part.split("~");
                                    mobileNoList.add(mobileNumber[0]);
                                    mobileNoMaskList.add(mobileNumber[1]);
                                }
                                // With exactly one number there is nothing to choose, so the edit
                                // icon is hidden. With several, the first is preselected and the
                                // icon is shown so the picker can be opened.
                                if (mobileNoList.size() == 1) {
                                    edit_mobileno.setText(mobileNoList.get(0).trim());
                                    mEditMobileIV.setVisibility(View.GONE);
                                    mSelectedMobileNo = mobileNoList.get(0).trim();
                                } else {
                                    edit_mobileno.setText(mobileNoList.get(0).trim());
                                    mEditMobileIV.setVisibility(View.VISIBLE);
                                    mSelectedMobileNo = mobileNoList.get(0).trim();
                                }
                            } else {
                                // An empty list falls back to the mobile number passed in the
                                // intent.
                                edit_mobileno.setText(mobilenumber);
                            }
                        }
                    } else if (TextUtils.equals(service_status, "Error")) {
                        // This is checked before looking at service_result, so a session-expiry
                        // message from either request leads to the logout dialog.
                        if (messageText.toLowerCase().contains(Constants.SESSION)) {
                            sessionExpiryDialog(messageText);
                        } else if (TextUtils.equals(service_result, "com.liquid.LIQUID_CONTACT_RETRIVE_RESULT_RECEIVER")) {
                            ClearAction();
                            Configuration.warningAlertDialog(mContext, "We are Unable to process.Please try again after some time.");
                        } else if (TextUtils.equals(service_result, "com.liquid.LIQUID_MOBILE_NO_RECEIVER")) {
                            // A failed lookup falls back to the number from the intent, as the
                            // empty-list case does.
                            edit_mobileno.setText(mobilenumber);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // The receiver is registered before initViews starts the lookup, so the reply always has a
        // listener. Because it is not exported, broadcasts from other apps are not delivered to
        // it. onDestroy unregisters it.
        ContextCompat.registerReceiver(this, mLiquidResultReceiver, new IntentFilter("com.liquid.LIQUID_CONTACT_RECEIVER_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED);
        mContext = this;
        // The progress dialog must exist before initViews, because loadMobileNo shows it right
        // away.
        mProgressDialog = Utils.generateProgressDialog(this, false);
        foliolistName = new ArrayList<>();
        // The folio list and the fallback number must be read before initViews, since loadMobileNo
        // and the folio setup both use them.
        if (getIntent() != null) {
            if (getIntent().getStringArrayListExtra("foliolist") != null) {
                foliolistName = getIntent().getStringArrayListExtra("foliolist");
            }
            mobilenumber = getIntent().getExtras().getString("mobilenumber");
            Email_id = getIntent().getExtras().getString("emailid");

        }
        initViews();
        ViewOnClicklistener();
        // The listener is attached after initViews has set the spinner's adapter. It is only this
        // spinner that reports selections here.
        spinner_folioitem.setOnItemSelectedListener(this);


    }

    /**
     * Sends every clickable view to the single onClick handler.
     */
    private void ViewOnClicklistener() {
        app_store_txt.setOnClickListener(this);
        android_playstore_txt.setOnClickListener(this);
        sebi_score_txt.setOnClickListener(this);
        submit_txt.setOnClickListener(this);
        clear_txt.setOnClickListener(this);
        mEditMobileIV.setOnClickListener(this);
    }

    private void initViews() {

        sebi_score_txt = findViewById(R.id.sebi_score_txt);
        android_playstore_txt = findViewById(R.id.android_playstore_txt);
        sebi_score_txt = findViewById(R.id.sebi_score_txt);
        app_store_txt = findViewById(R.id.app_store_txt);
        submit_txt = findViewById(R.id.submit_txt);
        clear_txt = findViewById(R.id.clear_txt);
        edit_emailid_ = findViewById(R.id.edit_emailid);
        edit_foliono = findViewById(R.id.edit_folio_no);
        spinner_folioitem = findViewById(R.id.spinner_folioname);
        edit_mobileno = findViewById(R.id.edit_mobileno);
        mEditMobileIV = findViewById(R.id.mobile_no_iv);
        edit_comments = findViewById(R.id.edit_comments);
        nestedscrollview = findViewById(R.id.nestedscrollview);
        linearlayout = findViewById(R.id.linearlayout);
        spinner_reasonitem = findViewById(R.id.spinner_reason_of_contact);
        spinner_relateditem = findViewById(R.id.spinner_relatedto);
        tv_header = findViewById(R.id.tv_header);
        // The email field is prefilled from the application's stored user email, not from the
        // "emailid" extra.
        edit_emailid_.setText(LiquidApplication.getUserEmail());
        // Starts the number lookup, which needs foliolistName to have been set in onCreate.
        loadMobileNo();
        try{
        // With no folio the number is typed, and a single folio fills the text field. Several
        // folios are offered in the spinner instead.
        if(foliolistName!=null){
            if (foliolistName.size()<=1){
                if (foliolistName.size()==1) {
                    edit_foliono.setText(foliolistName.get(0));
                }
                spinner_folioitem.setVisibility(View.GONE);
            }
            else {
                // The spinner replaces the folio text field, and its positions index foliolistName
                // directly.
                ArrayAdapter<String> folioadapter = new ArrayAdapter<String>(this,
                        R.layout.support_simple_spinner_dropdown_item, foliolistName);
                spinner_folioitem.setAdapter(folioadapter);
                edit_foliono.setVisibility(View.GONE);

            }
        }
            }
        catch (Exception e){
            e.printStackTrace();
        }



    }

    /**
     * The three link texts open URLs kept in string resources with ACTION_VIEW. The edit icon
     * starts the picker with request code 4, which onActivityResult matches.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sebi_score_txt:
                Intent scoresIntent = new Intent(Intent.ACTION_VIEW);
                scoresIntent.setData(Uri.parse(getResources().getString(R.string.sebi_score_url)));
                startActivity(scoresIntent);
                break;
            case R.id.android_playstore_txt:
                Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
                String url = getResources().getString(R.string.android_playstore_url);
                playStoreIntent.setData(Uri.parse(url));
                startActivity(playStoreIntent);
                break;
            case R.id.app_store_txt:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getResources().getString(R.string.ios_appstore_url)));
                startActivity(intent);
                break;
            case R.id.submit_txt:
                try {
                    CheckValidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.clear_txt:
                ClearAction();
                break;
            case R.id.mobile_no_iv:
                // The picker gets only the masked numbers. The position it sends back is used
                // against mobileNoList, which is safe because the two lists are aligned.
                if (mobileNoList.size() > 1) {
                    Intent mobileIntent = new Intent(mContext, MobileNoDialog.class);
                    mobileIntent.putExtra("dashbord_type", "Mobile");
                    mobileIntent.putStringArrayListExtra("mobile_no_list_data", mobileNoMaskList);
                    startActivityForResult(mobileIntent, 4);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the comments and the related topic are reset. Email, folio, mobile number and reason
     * keep their values.
     */
    private void ClearAction() {
        edit_comments.setText("");
        spinner_relateditem.setSelection(0);

    }

    /**
     * The checks run in order and stop at the first one that fails. Only the related topic (its
     * placeholder item "Select", matched case-insensitively) and the comments are required; the
     * email field is not checked here.
     */
    private void CheckValidate() throws Exception {
        try {  if (spinner_relateditem.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                // The error is shown by rewriting the spinner's selected view in red bold italic.
                // Choosing an item redraws that view with normal text.
                TextView errorText = (TextView)spinner_relateditem.getSelectedView();
                errorText.setTextColor(Color.RED);//just to highlight that this is an error
                errorText.setText("Related field is required");//changes the selected item text to this
                errorText.setTypeface(null, Typeface.BOLD_ITALIC);

            } else if (isEmpty(edit_comments)) {
                edit_comments.setError("Comments is required");
                edit_comments.requestFocus();

            } else {
                SubmitAction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void SubmitAction() {
        try {
            Str_EmailId = edit_emailid_.getText().toString().trim();
            Str_Foliono = edit_foliono.getText().toString().trim();
            // A blank mobile field falls back to the number passed in the intent.
            if (!edit_mobileno.getText().toString().trim().isEmpty()) {
                Str_Mobileno = edit_mobileno.getText().toString().trim();
            } else {
                Str_Mobileno = mobilenumber;
            }
            Str_Comments = edit_comments.getText().toString().trim();
            String RealtedTo = spinner_relateditem.getSelectedItem().toString();
            String ReasonOfContact = spinner_reasonitem.getSelectedItem().toString();
            // The spinner selection is what gets sent when the spinner has folios; otherwise the
            // text field's content is. The Str_Foliono value set in onItemSelected was already
            // replaced above with the text field's content.
            String foliosp = spinner_folioitem.getAdapter() == null ? Str_Foliono : spinner_folioitem.getSelectedItem().toString();

            if(foliolistName.size()==0){
                foliosp=Str_Foliono;
            }
            // When offline, a warning is shown and nothing is sent.
            if (NetworkConnection.isConnected(this)) {
                String inputforuploadsheet = CommonInput.postRequestContact(Str_EmailId, foliosp, Str_Mobileno, ReasonOfContact, RealtedTo, Str_Comments);
                // The task is given a two-element array: the transaction API value from the
                // application, then the request built just above.
                String[] inputToKotakService = {LiquidApplication.getTransactionAPI(), inputforuploadsheet};
                if (mProgressDialog != null) {
                    mProgressDialog.show();
                }
                // The third argument is the service_result value that the receiver uses to tell
                // this reply from the number lookup.
                CommonAsynTask mLiquidContactTask = new CommonAsynTask(ContactUsActivity.this, "com.liquid.LIQUID_CONTACT_RECEIVER_ACTION", "com.liquid.LIQUID_CONTACT_RETRIVE_RESULT_RECEIVER");
                mLiquidContactTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inputToKotakService);

            } else {
                Configuration.warningAlertDialog(this, "Network Lost or Unavailable. \n" +
                        "Try again after a while or check mobile network settings.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The text is not trimmed, so a comment made only of spaces counts as filled in. For example,
     * "  " has length 2 and passes.
     */
    boolean isEmpty(EditText text) {
        CharSequence str = text.getText().toString();
        return TextUtils.isEmpty(str);
    }

    boolean isEmail(EditText text) {
        CharSequence email = text.getText().toString();
        return (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches());
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The id check keeps other spinners out if they ever share this listener; the position
        // indexes foliolistName directly because the spinner's adapter was built from that list.
        if (adapterView.getId() == R.id.spinner_folioname) {
            Str_Foliono = foliolistName.get(position).trim();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
    /**
     * Builds a non-cancelable dialog showing the server's message. Its button opens LoginActivity
     * and finishes this activity.
     */
    private void sessionExpiryDialog(String message) {
        Dialog dialog = new Dialog(mContext, R.style.AppTheme_Dialog);
        ContactUsActivity.this.getWindow().setGravity(Gravity.CENTER);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ContactUsActivity.this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_logout);
        dialog.setCancelable(false);
        TextView message_TV = dialog.findViewById(R.id.content_tv);
        message_TV.setText(message);
        ImageView close_iv = dialog.findViewById(R.id.close_iv);
        Button dismiss = dialog.findViewById(R.id.logout_btn);
        dismiss.setText(getResources().getString(R.string.close));
        RelativeLayout mView_closeRL = dialog.findViewById(R.id.mView_closeRL);
        // With the close row hidden and the dialog non-cancelable, the logout button is the only
        // way to leave the dialog.
        mView_closeRL.setVisibility(View.GONE);
        dismiss.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(ContactUsActivity.this, LoginActivity.class);
                startActivity(i);
                dialog.dismiss();
                ContactUsActivity.this.finish();
            }
        });
        mView_closeRL.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }
    // getmobile number

    private void loadMobileNo() {
        // Shows the progress dialog and starts the lookup. The reply is handled in the receiver
        // branch for LIQUID_MOBILE_NO_RECEIVER, which fills the mobile field.
        if (NetworkConnection.isConnected(this)) {
            // The lookup is keyed by the user's email and the first folio, if there is one.
            String inputforgetmobileno = CommonInput.getMobileReq(LiquidApplication.getUserEmail(), foliolistName.isEmpty() ? "" : foliolistName.get(0));
            String[] inputToKotakServicegetmobilenumber = {LiquidApplication.getTransactionAPI(), inputforgetmobileno};
            mProgressDialog.show();
            CommonAsynTask mlpTask = new CommonAsynTask(mContext, "com.liquid.LIQUID_CONTACT_RECEIVER_ACTION", "com.liquid.LIQUID_MOBILE_NO_RECEIVER");
            mlpTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inputToKotakServicegetmobilenumber);
        } else {
            Configuration.warningAlertDialog(mContext, "Network Lost or Unavailable. \n" +
                    "Try again after a while or check mobile network settings.");
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mLiquidResultReceiver);
    }

    /**
     * Handles the picker result for request code 4 by showing the chosen number in the mobile
     * field, which SubmitAction reads. For example, a returned position "2" shows the third entry
     * of mobileNoList; a blank position reuses the previous choice, which starts at 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4) {
            if (data != null) {
                String mRequestActivity = data.getStringExtra("dashbord_type");
                String selectedPosition = data.getStringExtra("extra_selected_position");
                // The picker echoes back the "dashbord_type" extra it was given, and only the
                // "Mobile" type is acted on.
                if (mRequestActivity.equals("Mobile")) {
                    if (!Configuration.isEmptyOrNull(selectedPosition)) {
                        mSelectedMobilePosition = Integer.parseInt(selectedPosition);
                    }
                    String mSelectedString = mobileNoList.get(mSelectedMobilePosition).trim();
                    edit_mobileno.setText(mSelectedString);


                }
            }
        }

    }
}
