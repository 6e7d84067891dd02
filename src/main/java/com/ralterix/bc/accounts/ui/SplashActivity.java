/*
 * Splash screen that lets the user in only once a stored consent flag is set. On a first run it
 * shows ProtocolDialog; agreeing saves isAgressment as true and starts the delayed jump, while
 * disagreeing or cancelling finishes the activity. On later runs it goes straight to the jump to
 * StartActivity. A single Handler holds the delayed jump so that onDestroy can drop it.
 */
package com.ralterix.bc.accounts.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.tools.box.R;
import com.ralterix.bc.accounts.dialog.ProtocolDialog;
import com.ralterix.bc.habit.activity.StartActivity;
import com.ralterix.bc.habit.utils.SPUtil;

public class SplashActivity extends AppCompatActivity {

    /**
     * Built with the activity on the main thread, so its delayed Runnable also runs there.
     */
    private final Handler handler = new Handler();

    private void showProtocolDialog() {
        ProtocolDialog dialog = new ProtocolDialog(this, R.style.dialog);
        dialog.show();
        dialog.setListener(new ProtocolDialog.ProtocolListener() {
            @Override
            public void onAgree() {
                // Saved before the jump, so the agreement persists even if the activity is
                // destroyed during the 1500 ms wait.
                SPUtil.getInstance(SplashActivity.this).getPrefs().putBoolean("isAgressment", true);
                jumpToStart();
            }

            @Override
            public void onDisagree() {
                finish();
            }
        });
    }

    /**
     * Waits 1500 ms, then finishes, so pressing back from StartActivity does not return to the
     * splash. Leaving the splash before then (onDestroy) cancels the jump.
     */
    private void jumpToStart() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, StartActivity.class);
                startActivity(intent);
                finish();
            }
        }, 1500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Defaults to false, so a fresh install or cleared prefs shows the dialog.
        boolean agreed = SPUtil.getInstance(this).getPrefs().getBoolean("isAgressment", false);
        if (!agreed) {
            showProtocolDialog();
        } else {
            jumpToStart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
