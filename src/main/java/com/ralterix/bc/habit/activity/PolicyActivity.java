/*
 * Shows a screen whose title and web content come from the launching intent, with a back icon that
 * closes it. The CONTENT extra is loaded as a URL into the WebView, not rendered as markup.
 */
package com.ralterix.bc.habit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tools.box.R;

public class PolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);

        Intent intent = getIntent();

        // The launching intent must carry both TITLE and CONTENT string extras, because toString
        // is called directly on each lookup result.
        String title = intent.getStringExtra("TITLE").toString();
        String content = intent.getStringExtra("CONTENT").toString();

        ImageView backIv = findViewById(R.id.backIv);
        TextView titleView = findViewById(R.id.title_tv);
        WebView webview = findViewById(R.id.webview);

        titleView.setText(title);
        webview.loadUrl(content);

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

}
