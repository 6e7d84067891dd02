/*
 * About screen with a fixed version label and two rows that open PolicyActivity, one with the
 * privacy page and one with the user-agreement page, passed as TITLE and CONTENT extras. The
 * toolbar's navigation icon closes the screen.
 */
package com.ralterix.bc.habit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tools.box.R;

public class AboutUs extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        final Toolbar toolbar = findViewById(R.id.toolbar5);
        toolbar.setNavigationOnClickListener(v -> finish());
        TextView aboutUsAppVersion = findViewById(R.id.about_us_app_version);
        // The version is fixed in code, giving "V:1.0.0"; it is not read from the installed
        // package.
        aboutUsAppVersion.setText("V:" + "1.0.0");
        findViewById(R.id.constraintLayout10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AboutUs.this,PolicyActivity.class);
                intent.putExtra("TITLE","隐私协议");
                intent.putExtra("CONTENT","https://apps.example/agreement/privacy.html");
                startActivity(intent);
            }
        });
        // The contact_qq view opens the user-agreement page, the same page as ProtocolDialog's
        // second link.
        findViewById(R.id.contact_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AboutUs.this,PolicyActivity.class);
                intent.putExtra("TITLE","用户协议");
                intent.putExtra("CONTENT","https://apps.example/agreement/user.html");
                startActivity(intent);
            }
        });
    }
}
