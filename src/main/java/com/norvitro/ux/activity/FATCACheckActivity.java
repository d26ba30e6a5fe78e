/*
 * Shows the message and the PAN entries passed in the Intent. The adapter calls sendFATCAResult
 * with the position of the tapped row, and the activity opens that entry's URL in whichever app
 * handles ACTION_VIEW. The close button only finishes the activity.
 */
package com.norvitro.ux.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvitro.R;
import com.norvitro.adapter.PanListAdapter;
import com.norvitro.parcelables.CheckFATCAStatusResult;

import java.util.ArrayList;

/**
 * Shows the FATCA message and the PANs that are not FATCA compliant; the update button of a PAN
 * opens its update page.
 */
public class FATCACheckActivity extends AppCompatActivity implements PanListAdapter.FATCADetailsCallBackListener {

    private ArrayList<CheckFATCAStatusResult> fatcaStatusList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fatca_check);
        // The list is kept in a field because sendFATCAResult looks entries up by position in this
        // same list.
        fatcaStatusList = getIntent().getParcelableArrayListExtra("response_list");
        ((TextView) findViewById(R.id.fatca_message_tv)).setText(getIntent().getStringExtra("message"));

        PanListAdapter panListAdapter = new PanListAdapter(fatcaStatusList);
        // Registering this activity as the callback is what routes row taps to sendFATCAResult.
        panListAdapter.setFATCADetailCallBack(this);
        RecyclerView recyclerView = findViewById(R.id.pan_list_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(panListAdapter);
        findViewById(R.id.fatca_close_btn).setOnClickListener(v -> finish());
    }

    @Override
    public void sendFATCAResult(int position) {
        // The position must index the same list that was handed to the adapter.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fatcaStatusList.get(position).getUrl())));
    }
}
