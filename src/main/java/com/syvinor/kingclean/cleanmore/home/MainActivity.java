/*
 * Main screen: two tabs put a new weather or decibel-meter fragment into main_container, and three
 * buttons open the camera magnifier, the habit section's splash screen and an ad test screen.
 */
package com.syvinor.kingclean.cleanmore.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ralterix.bc.accounts.ui.SplashActivity;
import com.ralterix.bc.habit.activity.FenbeiFragment;
import com.syvinor.kingclean.R;
import com.valmelor.android.ad_api.test.AdTestActivity;
import com.valmelor.android.camera.CameraMagnifyActivity;
import com.valmelor.android.weather.WeatherFragment;

/** The main screen: weather and the decibel meter as tabs, and the other tools it opens. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.tab_weather).setOnClickListener(v -> show(new WeatherFragment()));
        // Each tap makes a new fragment, so a tab's state starts over each time it is chosen.
        findViewById(R.id.tab_fenbei).setOnClickListener(v -> show(new FenbeiFragment()));
        findViewById(R.id.open_camera).setOnClickListener(v -> startActivity(new Intent(this, CameraMagnifyActivity.class)));
        findViewById(R.id.open_habit).setOnClickListener(v -> startActivity(new Intent(this, SplashActivity.class)));
        findViewById(R.id.open_ad_test).setOnClickListener(v -> startActivity(new Intent(this, AdTestActivity.class)));
    }

    private void show(Fragment fragment) {
        // replace drops whatever fragment was in main_container; nothing goes on the back stack,
        // so back leaves this screen rather than returning to the previous tab.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }
}
