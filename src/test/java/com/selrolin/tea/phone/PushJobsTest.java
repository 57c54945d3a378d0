package com.selrolin.tea.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.selrolin.tea.phone.acitivty.MainActivity;
import com.selrolin.tea.phone.acitivty.mine.indent.OrderDetailActivity;
import com.selrolin.tea.phone.acitivty.shop.detail.ShopDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Job J43: pushes reach the app as the broadcasts JPush sends (MyReceiver, MyJPushMessageReceiver, both
 * registered in the manifest): an opened notification opens the screen it names; the alias set at login
 * comes back as a result. Logs in as Sun (13800000005), the user of AgentWalletJobsTest.
 */
public class PushJobsTest extends AppTest {

    @Test
    public void j43AnOpenedNotificationOpensItsProductAndTheAliasResultArrives() {
        MainActivity main = launch();
        logIn(main, "13800000005");
        assertTrue(ShadowLog.getLogsForTag("JPush").stream().anyMatch(l -> l.msg.startsWith("alias u5 ") && l.msg.endsWith(" errorCode 0")));
        Intent opened = opened("{\"type\":\"productMessage\",\"value\":\"p1\"}");
        assertEquals(ShopDetailActivity.class.getName(), opened.getComponent().getClassName());
        ShopDetailActivity product = start(ShopDetailActivity.class, opened);
        await("the product", () -> {
            TextView title = product.findViewById(R.id.tv_shop_title);
            return title != null && "West Lake Longjing Spring Pick".equals(title.getText().toString());
        });
    }

    @Test
    public void eachNotificationTypeOpensItsScreenAndOthersNone() {
        Intent system = opened("{\"type\":\"sysMessage\"}");
        assertEquals(MainActivity.class.getName(), system.getComponent().getClassName());
        assertTrue(system.getBooleanExtra("isNotification", false));
        Intent order = opened("{\"type\":\"orderMessage\",\"value\":\"o-7\"}");
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("o-7", order.getStringExtra("value"));
        assertNull(opened("{\"type\":\"orderMessage\"}"));
        assertNull(opened("{\"type\":\"newsMessage\",\"value\":\"n1\"}"));
        assertNull(opened(null));
    }

    /** Sends the broadcast JPush sends when a notification is tapped; answers the screen started. */
    private static Intent opened(String extra) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.ALERT", "News from the tea shop").putExtra("cn.jpush.android.EXTRA", extra));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }
}
