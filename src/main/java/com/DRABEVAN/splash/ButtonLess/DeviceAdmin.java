/*
 * Toggles the device admin named by CommanData.compName. A tap while it is active removes it at
 * once, and a tap while it is inactive asks the system to add it. The button label is refreshed
 * from the policy manager after a removal and on every resume.
 */
package com.DRABEVAN.splash.ButtonLess;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Shows whether the lock admin (MyAdmin) is active; the button turns it on or off.
 */
public class DeviceAdmin extends AppCompatActivity {
    DevicePolicyManager devicePolicyManager;
    Button adminButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Admin");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        adminButton = new Button(this);
        setContentView(adminButton);

        adminButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is checked again on each tap, so a change made elsewhere, such as in
                // system settings, is taken into account.
                if (devicePolicyManager.isAdminActive(CommanData.compName)) {
                    devicePolicyManager.removeActiveAdmin(CommanData.compName);
                    // Removal needs no prompt, so the label is refreshed right here instead of
                    // waiting for onResume.
                    showAdminState();
                } else {
                    Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                    intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, CommanData.compName);
                    intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "Activate this permission to allow Lock Screen feature option");
                    // This uses MainActivity's request code, and the outcome is read back only
                    // through onResume, which runs once the system prompt closes.
                    startActivityForResult(intent, MainActivity.RESULT_ENABLE);
                }
            }
        });
    }

    // The state is read again whenever the screen shows, so it is right after the admin prompt.
    @Override
    protected void onResume() {
        super.onResume();
        showAdminState();
    }

    private void showAdminState() {
        if (devicePolicyManager.isAdminActive(CommanData.compName)) {
            adminButton.setText("Lock admin is on: tap to turn it off");
        } else {
            adminButton.setText("Lock admin is off: tap to turn it on");
        }
    }
}
