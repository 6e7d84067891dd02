/*
 * Supplies the hooks of BaseWelcomActivity for this app: the welcome layout and its container, a
 * ProtocolDialog themed with R.style.dialog as the privacy dialog, and MainActivity as the next
 * screen.
 */
package com.syvinor.kingclean.cleanmore.home;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ralterix.bc.accounts.dialog.ProtocolDialog;
import com.syvinor.kingclean.R;
import com.valmelor.android.dialog.DialogController;
import com.valmelor.android.wifimaster.splash.BaseWelcomActivity;

/** The launcher: the welcome screen with its privacy dialog, leading to {@link MainActivity}. */
public class WelcomeActivity extends BaseWelcomActivity {

    @Override
    protected View getContentView() {
        // Returns null until a layout holding welcome_container has been set, since findViewById
        // only searches the views currently attached.
        return findViewById(R.id.welcome_container);
    }

    @Override
    protected int getContentViewId() {
        return R.id.welcome_container;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected boolean showView() {
        return true;
    }

    @Override
    protected DialogController createPrivaceFragmentDialog() {
        return new ProtocolDialog(this, R.style.dialog);
    }

    @Override
    protected Class<? extends AppCompatActivity> createMainActivity() {
        return MainActivity.class;
    }

    /**
     * Both main-activity hooks return MainActivity, so whichever of the two the base class uses,
     * the same screen opens.
     */
    @Override
    protected Class<? extends AppCompatActivity> createMainNormActivity() {
        return MainActivity.class;
    }
}
