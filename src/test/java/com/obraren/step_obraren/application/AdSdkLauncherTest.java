/*
 * Posts account events on the default EventBus and reads the ad SDK's user identity after each
 * one. Event type 3 with a LoginResultBean sets the identity to its token, and type 3 with a
 * String payload leaves it as it was. Type 4 clears it to an empty string.
 */
package com.obraren.step_obraren.application;

import static org.junit.Assert.assertEquals;

import com.quavafen.stepaward.business.event.AccountEvent;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.xm.ark.adcore.core.AdCoreSdk;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdSdkLauncherTest {

    @Test
    public void loginSetsAndLogoutClearsTheSdkUserIdentity() {
        // the started app ran AdSdkLauncher, whose subscriber listens on EventBus
        LoginResultBean bean = new LoginResultBean();
        bean.setToken("token-1");
        EventBus.getDefault().post(new AccountEvent(3, bean));
        assertEquals("token-1", AdCoreSdk.getUserIdentify());
        EventBus.getDefault().post(new AccountEvent(3, "no login bean"));
        assertEquals("token-1", AdCoreSdk.getUserIdentify());
        EventBus.getDefault().post(new AccountEvent(4, null));
        assertEquals("", AdCoreSdk.getUserIdentify());
    }
}
