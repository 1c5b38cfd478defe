/*
 * Checks what HRMActivity reports to the engine during in-app billing, reading the lines
 * EngineLines captures after each step. Most tests assign a Mockito BillingClient that claims to
 * be ready and stub its async queries with doAnswer, so the listener runs inside the call and the
 * lines exist when the backend method returns. Helpers build a BillingResult from a code, a
 * Purchase from JSON with a chosen state and acknowledgement, and ProductDetails through its
 * non-public JSON constructor.
 */
package com.oblatra.humanresourcemachine;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Drives billing through HRMActivity; the engine stand-in's lines show what it was told. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * Captures System.out for each test; told() returns and clears what was printed since its last
     * call.
     */
    @Rule
    public final EngineLines engine = new EngineLines();
    private HRMActivity activity;
    private final BillingClient client = mock(BillingClient.class);

    @Before
    public void start() {
        activity = Robolectric.buildActivity(HRMActivity.class).setup().get();
        // Drops the lines printed while the activity started, so each test sees only its own.
        engine.told();
        when(client.isReady()).thenReturn(true);
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    private static Purchase purchase(int state, boolean acknowledged) throws Exception {
        return new Purchase("{\"productIds\":[\"hrm_disable_7bh_promo\"],\"purchaseState\":" + state
                + ",\"acknowledged\":" + acknowledged + ",\"purchaseToken\":\"token\"}", "signature");
    }

    /**
     * ProductDetails offers no public JSON constructor, so the declared one is opened by
     * reflection; the formattedPrice becomes the first |-separated field of the IAPAddProduct
     * line.
     */
    private static ProductDetails details(String id) throws Exception {
        Constructor<ProductDetails> fromJson = ProductDetails.class.getDeclaredConstructor(String.class);
        fromJson.setAccessible(true);
        return fromJson.newInstance("{\"productId\":\"" + id + "\",\"type\":\"inapp\",\"name\":\"name of " + id
                + "\",\"description\":\"about " + id + "\",\"packageName\":\"com.oblatra.humanresourcemachine\","
                + "\"oneTimePurchaseOfferDetails\":{\"formattedPrice\":\"0.99\"}}");
    }

    /** Fetches products with the store answering OK and the given details. */
    private void fetch(List<ProductDetails> found) {
        // The listener is the second argument and is called synchronously with no unfetched
        // products, so fetch() returns only after the activity has handled the answer.
        doAnswer(call -> {
            ((ProductDetailsResponseListener) call.getArgument(1)).onProductDetailsResponse(
                    result(BillingResponseCode.OK), QueryProductDetailsResult.create(found, List.of()));
            return null;
        }).when(client).queryProductDetailsAsync(any(), any());
        activity.IAP_BackendFetchProducts();
    }

    @Test
    public void startupReportsUnavailableOffDevice() {
        activity.IAP_BackendStartup();
        // Runs work posted to the main looper before the lines are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("engine IAPSetStatus 2\nengine finishIAPStartup", engine.told());
    }

    @Test
    public void backendCallsWhileNotReadyFail() {
        // No mock is assigned here, so all three calls meet the activity's own client, which is
        // not ready; restore adds no line to the expected text.
        activity.IAP_BackendFetchProducts();
        activity.IAP_BackendPurchaseProduct(HRMActivity.eIAP_ProductID.DISABLE_7BH_PROMO);
        activity.IAP_BackendRestorePurchases();
        assertEquals("engine IAPSetProductListStatus 3\nengine IAPSetProductStatus 1 4", engine.told());
    }

    @Test
    public void fetchAddsOnlyKnownProductsThenPurchaseLaunchesFlow() throws Exception {
        activity.billingClient = client;
        // Only the known id yields an IAPAddProduct line, between list statuses 1 and 2; the
        // details for other are dropped.
        fetch(Arrays.asList(details("hrm_disable_7bh_promo"), details("other")));
        assertEquals("engine IAPSetProductListStatus 1\n"
                + "engine IAPAddProduct 1 0.99|name of hrm_disable_7bh_promo|about hrm_disable_7bh_promo\n"
                + "engine IAPSetProductListStatus 2", engine.told());

        // Purchasing uses the details just fetched and launches the billing flow from the activity
        // itself.
        activity.IAP_BackendPurchaseProduct(HRMActivity.eIAP_ProductID.DISABLE_7BH_PROMO);
        assertEquals("engine IAPSetProductStatus 1 1", engine.told());
        verify(client).launchBillingFlow(eq(activity), any());

        // A fetch that finds no known product gives list status 3 and adds nothing.
        fetch(List.of(details("other")));
        assertEquals("engine IAPSetProductListStatus 3", engine.told());
    }

    @Test
    public void purchaseUpdatesMarkAndAcknowledge() throws Exception {
        activity.billingClient = client;
        PurchasesUpdateListener listener = new PurchasesUpdateListener(activity);
        // An OK update with state 0, not yet acknowledged, marks status 1 3 and requests
        // acknowledgement.
        listener.onPurchasesUpdated(result(BillingResponseCode.OK), List.of(purchase(0, false)));
        assertEquals("engine IAPSetProductStatus 1 3", engine.told());
        verify(client).acknowledgePurchase(any(), any(AcknowledgeResponseListener.class));

        listener.onPurchasesUpdated(result(BillingResponseCode.OK), List.of(purchase(4, false)));
        assertEquals("engine IAPSetProductStatus 1 2", engine.told());
        // USER_CANCELED yields 1 4 even though the listed purchase has state 0.
        listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), List.of(purchase(0, true)));
        assertEquals("engine IAPSetProductStatus 1 4", engine.told());
    }

    @Test
    public void restoreProcessesOkAndAlreadyOwnedOnly() throws Exception {
        activity.billingClient = client;
        List<Purchase> owned = List.of(purchase(0, true));
        // Each round restubs queryPurchasesAsync to answer the same owned purchase with another
        // code; OK and ITEM_ALREADY_OWNED mark the product, ERROR prints nothing.
        for (int code : new int[]{BillingResponseCode.OK, BillingResponseCode.ITEM_ALREADY_OWNED, BillingResponseCode.ERROR}) {
            doAnswer(call -> {
                ((PurchasesResponseListener) call.getArgument(1)).onQueryPurchasesResponse(result(code), owned);
                return null;
            }).when(client).queryPurchasesAsync(any(QueryPurchasesParams.class), any());
            activity.IAP_BackendRestorePurchases();
            assertEquals(code == BillingResponseCode.ERROR ? "" : "engine IAPSetProductStatus 1 3", engine.told());
        }
        // The owned purchase is already acknowledged, so no round may request acknowledgement.
        verify(client, never()).acknowledgePurchase(any(), any());
    }
}
