/*
 * Checks that UmengManager.INSTANCE.init() takes the Application from AppContext, stores it in
 * UmengManager.application, and leaves the manager reporting itself as initialized.
 */
package com.valmelor.android.analytics.util;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.valmelor.android.common.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UmengManagerTest {

    @Test
    public void initAsTheStartChainCallsItPreInitsWithTheApplication() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setApplication(app);
        // init takes no argument, so AppContext has to hold the application before the call.
        UmengManager.INSTANCE.init();
        assertSame(app, UmengManager.application);
        assertTrue(UmengManager.isInitialized());
    }
}
