/*
 * Checks that launching MainActivity brings up MainApp as the running application, installs
 * CrashHandler as the default uncaught-exception handler, and answers an empty message on the home
 * channel with the string "true".
 */
package com.ixdavex.kfpt.newenterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsMainAppFromTheManifestAndMainActivityWithItsChannels() {
        AppHarness harness = new AppHarness();

        assertSame(RuntimeEnvironment.getApplication(), MainApp.instance);
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        String[] reply = new String[1];
        harness.dart(MainApp.CHANNEL_NATIVE_HOME).send("", answer -> reply[0] = answer);
        assertEquals("true", reply[0]);
    }
}
