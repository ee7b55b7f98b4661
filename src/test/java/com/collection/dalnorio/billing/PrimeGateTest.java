package com.collection.dalnorio.billing;

import static com.collection.dalnorio.edit.DesignEditor.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.collection.dalnorio.MainActivity;
import com.collection.dalnorio.R;
import com.collection.dalnorio.edit.EditActivity;
import com.collection.dalnorio.widgets.SmallWidget;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.StubRule;

/** The editor's prime gate both ways; the prime screen with billing unavailable. */
@RunWith(RobolectricTestRunner.class)
public class PrimeGateTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final StubRule stub = new StubRule();

    @After
    public void stop() {
        // isPrime is static and the paid test sets it by starting MainActivity, so it is reset
        // after each test.
        MainActivity.isPrime = false;
    }

    private String text(PrimeProActivity prime, int id) {
        return ((TextView) prime.findViewById(id)).getText().toString();
    }

    /** The callback a pin request hands the launcher, null while no pin was requested. */
    private PendingIntent pinCallback() {
        // FLAG_NO_CREATE returns an existing matching PendingIntent, or null, without creating
        // one, so the call only detects whether the editor made its pin callback.
        return PendingIntent.getBroadcast(app, 0, new Intent(EditActivity.ACTION_REQUEST_PIN_WIDGET)
                .setPackage(app.getPackageName()), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
    }

    @Test
    public void unpaidPrimeDesignOpensPrimeWhereBuyingFails() throws Exception {
        EditActivity editor = open("CountDown1");
        editor.findViewById(R.id.btn_save_widget).performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(PrimeProActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(editor.isFinishing());
        // No callback means the save stopped at the gate before any pin was requested.
        assertNull(pinCallback());

        // The one-time price is set before the screen is built so that it shows this text; the
        // ad-free price is not set here and reads "$3.99".
        PrimeController.setOneTimePayPrice(app, "8,49 €");
        PrimeProActivity prime = Robolectric.buildActivity(PrimeProActivity.class, next).setup().get();
        assertEquals("8,49 €", text(prime, R.id.prime_price));
        assertEquals("$3.99", text(prime, R.id.ad_free_price));
        prime.findViewById(R.id.prime_price).performClick();
        // The failure toast comes only after the billing client reports back, hence the wait.
        await(() -> ShadowToast.showedToast(app.getString(R.string.prime_fail_msg)));
        assertTrue(ShadowToast.showedToast(app.getString(R.string.prime_fail_msg)));
        assertEquals(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, prime.mBillingManager.getBillingClientResponseCode());
        // a purchase not signed by Play's key grants nothing
        prime.mBillingManager.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                List.of(new Purchase("{\"productId\":\"nice_widget_prime_all\",\"purchaseState\":0,\"purchaseToken\":\"t\"}", "c2ln")));
        // The rejected update leaves both the static flag and the stored purchase state false.
        assertFalse(MainActivity.isPrime);
        assertFalse(PrimeController.isPurchased(app));
    }

    @Test
    public void paidUserSavesAPrimeDesign() throws Exception {
        // commit writes synchronously, so MainActivity reads the flag when it is set up on the
        // next line.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(PrimeController.IS_PURCHASED, true).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(MainActivity.isPrime);
        // With id 3, the design's settings land in the widget_data_3 preferences file under the
        // key type.
        View widget = saveAndPin(open("CountDown1"), SmallWidget.class, 3);
        assertNotNull(pinCallback());
        assertEquals("CountDown1", app.getSharedPreferences("widget_data_3", 0).getString("type", null));
        assertNotNull(widget.findViewById(R.id.tv_title));
    }
}
