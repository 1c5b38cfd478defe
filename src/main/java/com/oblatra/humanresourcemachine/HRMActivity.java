/*
 * Runs the game as an SDL activity whose engine is native, while Java holds the Google Play Billing
 * client and product data, starts billing and reports rotation to the engine. The int codes
 * in the nested annotation interfaces are the values passed across the native boundary to report
 * billing, product-list and purchase status. A product-details result goes through
 * onProductDetailsFetched, which turns store product ID strings into integer IDs via productIDMap,
 * keeps the matches in productDetailsMap and reports each product to native code before the final
 * list status. Restore results go through onRestorePurchasesResult, which passes the purchase list
 * to processPurchases only on an accepted response code.
 */
package com.oblatra.humanresourcemachine;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.zenbevio.ox.ExitHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.libsdl.app.SDLActivity;

public class HRMActivity extends SDLActivity {

    /**
     * Purchase-state codes for IAPSetProductStatus; the parameters that take them are plain int,
     * so these interfaces only group the constants and do not restrict the values.
     */
    public static @interface eIAP_PurchaseStatus {
        int NOT_PURCHASED = 0,
                WAITING = 1,
                WAITING_PENDING = 2,
                OWNED = 3,
                FAILED = 4;
    }

    /**
     * onProductDetailsFetched sends WAITING while it adds products, then either SUCCESS or FAILED.
     */
    public static @interface eIAP_ProductListStatus {
        int UNKNOWN = 0,
                WAITING = 1,
                SUCCESS = 2,
                FAILED = 3;
    }

    public static @interface eIAP_Status {
        int UNKNOWN = 0,
                AVAILABLE = 1,
                UNAVAILABLE = 2;
    }

    /**
     * Integer product IDs shared with native code; productIDMap translates store ID strings into
     * these.
     */
    public static @interface eIAP_ProductID {
        int DISABLE_7BH_PROMO = 1;
    }

    BillingClientStateListener billingClientStateListener = null;
    BillingClient billingClient = null;

    /**
     * True only when a client has been assigned and reports ready; the null check makes it usable
     * before setup.
     */
    private boolean IAP_IsReady() {
        return billingClient != null && billingClient.isReady();
    }

    /**
     * Double-brace initialisation builds an anonymous HashMap subclass for each activity; store
     * products missing from this map are dropped when details arrive.
     */
    Map<String, Integer> productIDMap = new HashMap<String, Integer>() {{
        put("hrm_disable_7bh_promo", eIAP_ProductID.DISABLE_7BH_PROMO);
    }};

    /**
     * Keyed by eIAP_ProductID value and rebuilt on every fetch, so two store entries that map to
     * one ID leave only the later one.
     */
    Map<Integer, ProductDetails> productDetailsMap = new HashMap<Integer, ProductDetails>();

    /**
     * Starts at -1, outside the 0, 90, 180 and 270 values that OrientationListener snaps angles
     * to.
     */
    int curOrientation = -1;

    @Override
    protected String[] getArguments() {
        // The mask leaves only the size class, and the size constants rise from small to
        // extra-large, so ">= LARGE" matches both large and extra-large screens.
        final int screenSize =
                getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return new String[]{"/large"};
        }

        return super.getArguments();
    }

    @Override
    protected String[] getLibraries() {
        // SDL2 is listed before the library named by the main_library entry in the application's
        // manifest meta-data.
        try {
            return new String[]{"SDL2", getPackageManager()
                    .getApplicationInfo(getApplicationContext().getPackageName(), PackageManager.GET_META_DATA)
                    .metaData
                    .getString("main_library")};
        } catch (PackageManager.NameNotFoundException e) {
            // Wrapped in an unchecked exception because getLibraries cannot declare the checked
            // one.
            throw new RuntimeException(e);
        }
    }

    protected native void finishIAPStartup();

    // Called when external entity has changed the status of the product
    protected native void IAPSetProductStatus(int IAP_Product, int IAP_PurchaseStatus);

    // Called when external entity has updated the status of the product list (i.e. fetched it, etc)
    protected native void IAPSetProductListStatus(int IAP_ProductListStatus);

    // Called when external entity has updated the status of the billing (i.e. it's starting up or available or unavailable, etc)
    protected native void IAPSetStatus(int IAP_Status);

    // Called when external entity wants to add a product to the product list
    protected native void IAPAddProduct(int IAP_Product, String price, String title, String description);

    // Call the entity to process the purchase.
    protected void IAP_ProcessPurchases(BillingResult billingResult, List<Purchase> list) {
        if (list == null) {
            return;
        }

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            processPurchases(list);
        } else {
            markProductStatuses(list, eIAP_PurchaseStatus.FAILED);
        }
    }

    // Call to startup any required data inside external entity used by billing
    void IAP_BackendStartup() {
        billingStart();
    }

    // Call to get the products list
    void IAP_BackendFetchProducts() {
        if (!IAP_IsReady()) {
            IAPSetProductListStatus(eIAP_ProductListStatus.FAILED);
            return;
        }

        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String productId : productIDMap.keySet()) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build());
        }
        billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                this::onProductDetailsFetched);
    }

    // Call to purchase the specified product
    void IAP_BackendPurchaseProduct(int IAP_Product) {
        ProductDetails details = productDetailsMap.get(IAP_Product);
        if (!IAP_IsReady() || details == null) {
            IAPSetProductStatus(IAP_Product, eIAP_PurchaseStatus.FAILED);
            return;
        }

        IAPSetProductStatus(IAP_Product, eIAP_PurchaseStatus.WAITING);
        billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(
                        BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()))
                .build());
    }

    // Call to restore purchases
    void IAP_BackendRestorePurchases() {
        if (IAP_IsReady()) {
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                    new PurchasesQueryListener(this));
        }
    }

    /**
     * Only logs the outcome; a failed acknowledgement is not retried here.
     */
    static void onAcknowledgeResult(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // handle success
            Log.d("BILLING", "Acknowledge successful");
        } else {
            // handle failure
            Log.d("BILLING", "Acknowledge failed: " + billingResult);
        }
    }

    void onRestorePurchasesResult(BillingResult billingResult, List<Purchase> list) {
        int responseCode = billingResult.getResponseCode();

        // ITEM_ALREADY_OWNED counts as success, so owned items are still processed; any other code
        // drops the list without notifying native code.
        if (responseCode != BillingClient.BillingResponseCode.OK
                && responseCode != BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            return;
        }

        processPurchases(list);
    }

    private void markProductStatuses(List<Purchase> purchaseList, int status) {
        for (Purchase purchase : purchaseList) {
            for (String productId : purchase.getProducts()) {
                Integer product = productIDMap.get(productId);
                if (product != null) {
                    IAPSetProductStatus(product, status);
                }
            }
        }
    }

    private void processPurchases(List<Purchase> purchaseList) {
        for (Purchase purchase : purchaseList) {
            List<Purchase> single = Collections.singletonList(purchase);
            switch (purchase.getPurchaseState()) {
                case Purchase.PurchaseState.PURCHASED:
                    markProductStatuses(single, eIAP_PurchaseStatus.OWNED);
                    if (!purchase.isAcknowledged()) {
                        acknowledgePurchase(purchase);
                    }
                    break;
                case Purchase.PurchaseState.PENDING:
                    markProductStatuses(single, eIAP_PurchaseStatus.WAITING_PENDING);
                    break;
                default:
                    markProductStatuses(single, eIAP_PurchaseStatus.NOT_PURCHASED);
            }
        }
    }

    protected void billingStart() {
        billingClient = BillingClient.newBuilder(this)
                .setListener(new PurchasesUpdateListener(this))
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        billingClientStateListener = new BillingListener(this);
        billingClient.startConnection(billingClientStateListener);
    }

    private void acknowledgePurchase(Purchase purchase) {
        billingClient.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                new AcknowledgeResponseListener());
    }

    /**
     * Clearing first means a failed query leaves the map empty and leads to FAILED, not stale
     * products.
     */
    private void onProductDetailsFetched(BillingResult billingResult, QueryProductDetailsResult productDetailsResult) {
        Log.d("BILLING", "Product fetch result: " + billingResult);

        productDetailsMap.clear();

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Log.d("BILLING", "Products " + productDetailsResult.getProductDetailsList());

            for (ProductDetails productDetails : productDetailsResult.getProductDetailsList()) {
                // IDs not in productIDMap, such as anything other than hrm_disable_7bh_promo, look
                // up null and are skipped.
                Integer product = productIDMap.get(productDetails.getProductId());

                if (product != null) {
                    productDetailsMap.put(product, productDetails);
                }
            }
        }

        // An OK response that matched no known product also ends in FAILED, because this branch
        // tests the map, not the response code.
        if (!productDetailsMap.isEmpty()) {
            IAPSetProductListStatus(eIAP_ProductListStatus.WAITING);

            for (Map.Entry<Integer, ProductDetails> entry : productDetailsMap.entrySet()) {
                int key = entry.getKey();
                ProductDetails details = entry.getValue();

                ProductDetails.OneTimePurchaseOfferDetails purchaseDetails = details.getOneTimePurchaseOfferDetails();

                // A product with no one-time offer reports an empty price string.
                IAPAddProduct(key, purchaseDetails == null ? "" : purchaseDetails.getFormattedPrice(), details.getName(), details.getDescription());
            }

            IAPSetProductListStatus(eIAP_ProductListStatus.SUCCESS);
        } else {
            IAPSetProductListStatus(eIAP_ProductListStatus.FAILED);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExitHelper.register(this);
        orientationInit();
    }

    void orientationInit() {
        new OrientationListener(this, this).enable();
    }

    protected native void onNativeDeviceRotate(int orientation);
}
