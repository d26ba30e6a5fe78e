package com.norvitro.ux.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.norvitro.R;
import com.norvitro.utils.Constants;
import com.norvitro.ux.fragments.LoginWithMpin;
import com.norvitro.ux.fragments.LoginWithUserID;

/**
 * Launcher: the user id and the MPIN login under two tabs. Both fragments are created at once and
 * stay alive (the other one is only hidden), because RegisterDialog's automatic login after a
 * registration is answered to their login receivers.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        final View userIdContainer = findViewById(R.id.login_user_id_container);
        final View mpinContainer = findViewById(R.id.login_mpin_container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.login_user_id_container, new LoginWithUserID())
                    .add(R.id.login_mpin_container, new LoginWithMpin())
                    .commitNow();
        }
        TabLayout tabLayout = findViewById(R.id.login_tabs);
        tabLayout.addTab(tabLayout.newTab().setText(Constants.LOGIN_WITH_USER_ID));
        tabLayout.addTab(tabLayout.newTab().setText(Constants.LOGIN_WITH_MPIN));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                userIdContainer.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
                mpinContainer.setVisibility(tab.getPosition() == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
