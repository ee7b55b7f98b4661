/*
 * Connects the app to Google Play Billing and runs its purchase, purchase-query and product-detail
 * requests. The constructor builds a BillingClient with this object as its purchases listener and
 * starts connecting at once. Each public request is wrapped in a Runnable and passed to
 * executeServiceRequest, which runs it right away when connected or reconnects first and runs it
 * only on an OK setup. Purchases from the library and from queries pass through signature checks
 * and acknowledgement, then reach the BillingUpdatesListener. Detail query results fill four
 * caches that PurchaseFlowRunnable reads to launch the billing flow, and a package-scoped
 * broadcast reports a failed launch.
 */
package com.collection.dalnorio.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.collection.dalnorio.R;
import com.midelor.util.CollectionUtils;
import com.midelor.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Handles all the interactions with Play Store (via Billing library), maintains connection to
 * it through BillingClient and caches temporary states/data if needed
 */
public class BillingManager implements PurchasesUpdatedListener {

    private static final String TAG = "BillingManager";

    /**
     * Public key given to Security.verifyPurchase for every signature check in this class; any
     * purchase that fails the check is skipped by every handler here.
     */
    private static final String BASE_64_ENCODED_PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    /**
     * Receives setup, purchase and consume events; set once in the constructor and never
     * null-checked before use.
     */
    private final BillingUpdatesListener mBillingUpdatesListener;

    /**
     * Set true only inside an OK setup callback and false on disconnect; executeServiceRequest
     * reads it to decide between running a request now and reconnecting first.
     */
    private boolean mIsServiceConnected;

    /**
     * Collects every purchase that passes handlePurchase. No code here clears it, so it grows
     * across updates and the listener always receives the whole collected list, not just the
     * latest batch.
     */
    private final List<Purchase> mPurchases = new ArrayList<>();

    /**
     * Created on the first consumeAsync call and holds each token handed to it, so a repeated
     * token is recognised and skipped.
     */
    private Set<String> mTokensToBeConsumed;

    /**
     * Becomes null in destroy when the client was ready; queued callbacks such as queryPurchases
     * and onQueryPurchasesFinished check for null before using it.
     */
    private BillingClient mBillingClient;
    /**
     * Holds the sentinel until the first setup callback, then the response code of the most recent
     * setup attempt, including reconnects made by executeServiceRequest.
     */
    private int mBillingClientResponseCode = BILLING_MANAGER_NOT_INITIALIZED;

    /**
     * Sentinel returned by getBillingClientResponseCode before any setup callback has run.
     */
    public static final int BILLING_MANAGER_NOT_INITIALIZED = -1;

    /**
     * Context for the billing client, launchBillingFlow, toasts and the failure broadcasts.
     */
    private Activity mActivity;

    /**
     * Set by queryPurchasesCallback. While true, onQueryPurchasesFinished shows result toasts and
     * a setup callback for a non-purchase request shows a failure toast. Each such setup callback
     * clears it.
     */
    private boolean mCallback;

    /**
     * Filled by onQueryPurchasedFinished, which clears it first, so it holds only the verified
     * purchases of the latest call.
     */
    private final List<Purchase> mPurchaseds = new ArrayList<>();

    /**
     * ProductDetails caches, one per product type. Each response to queryProductDetailsAsync
     * replaces the matching list wholesale, even with an empty or error result.
     * PurchaseFlowRunnable reads them when PRODUCT_DETAILS is supported.
     */
    private final List<ProductDetails> mProductDetailsInApp = new ArrayList<>();
    private final List<ProductDetails> mProductDetailSub = new ArrayList<>();

    /**
     * SkuDetails caches for the older flow. querySkuDetailsAsync replaces a list only when the
     * response is non-empty, so an empty reply keeps the earlier entries.
     */
    private final List<SkuDetails> mSkuDetailsInApp = new ArrayList<>();
    private final List<SkuDetails> mSkuDetailsSub = new ArrayList<>();

    /**
     * Intent action broadcast, limited to this app's package, whenever a billing flow cannot be
     * launched or its launch returns a code other than OK.
     */
    public static final String SEND_PURCHASE_FAIL_INTENT = ".SEND_PURCHASE_FAIL_INTENT";

    /**
     * Listener to the updates that happen when purchases list was updated or consumption of the
     * item was finished
     */
    public interface BillingUpdatesListener {

        /**
         * Called from the constructor's setup runnable after the first OK connection, just before
         * purchases are queried.
         */
        void onBillingClientSetupFinished();

        /**
         * Receives the accumulated mPurchases list after each OK update, including updates
         * produced by purchase queries.
         */
        void onPurchasesUpdated(List<Purchase> purchases);

        /**
         * Listener to purchase update
         *
         * @param purchases list of updated purchases if present
         */
        @Deprecated
        void onPurchasedAsyncUpdated(List<Purchase> purchases);

        /**
         * Reports a consume result together with its purchase token.
         */
        void onConsumeFinished(String token, BillingResult result);
    }

    /**
     * Listener for the Billing client state to become connected
     */
    public interface ServiceConnectedListener {
        void onServiceConnected(BillingClient.BillingResponseCode resultCode);
    }

    /**
     * Constructor of the Billing Manager
     */
    public BillingManager(Activity activity, final BillingUpdatesListener updatesListener) {
        // Pending purchases are enabled on the builder, so purchases in the pending state can
        // arrive in onPurchasesUpdated; handlePurchase keeps them but does not acknowledge them.
        Log.d(TAG, "Creating Billing client.");
        mActivity = activity;
        mBillingUpdatesListener = updatesListener;
        mBillingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases()
                .setListener(this).build();

        Log.d(TAG, "Starting setup.");

        // Start setup. This is asynchronous and the specified listener will be called
        // once setup completes.
        // It also starts to report all the new purchases through onPurchasesUpdated() callback.
        startServiceConnection(new Runnable() {
            @Override
            public void run() {
                // Notifying the listener that billing client is ready
                mBillingUpdatesListener.onBillingClientSetupFinished();
                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Log.d(TAG, "Setup successful. Querying inventory.");
                // mIsServiceConnected was set just before this runnable ran, so
                // executeServiceRequest runs the query at once instead of reconnecting.
                queryPurchases();
            }
        });
    }

    /**
     * Handle a callback that purchases were updated from the Billing library
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Serves both as the library callback and as the handler for purchase-query results passed
        // on by onQueryPurchasesFinished. For example, an OK result with two purchases, one with a
        // bad signature, adds one purchase to mPurchases and then notifies the listener.
        int responseCode = result.getResponseCode();
        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                if (purchases != null) {
                    for (Purchase purchase : purchases) {
                        handlePurchase(purchase);
                    }
                }
                mBillingUpdatesListener.onPurchasesUpdated(mPurchases);
                break;
            // The product already belongs to the user, so the owned purchases are queried again
            // and the right flag is granted for the key last chosen in PurchaseFlowRunnable.
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                if (mActivity != null) {
                    grantOwnedProduct(PrimeProActivity.lastClickPrimeKey);
                }
                break;
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                Log.i(TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
                break;
            default:
                // Every other code, such as ERROR or SERVICE_UNAVAILABLE, is only logged together
                // with the last chosen key.
                Log.w(TAG, "onPurchasesUpdated() got unknown resultCode: " + responseCode + ' ' + PrimeProActivity.lastClickPrimeKey);
        }
    }

    /**
     * Queries owned in-app purchases, and subscriptions when supported, with one shared listener.
     * Each query returns after the first PURCHASED, verified purchase that contains the key. When
     * both queries match, the same flag is set twice.
     */
    private void grantOwnedProduct(final String productKey) {
        if (mBillingClient == null || productKey == null) {
            return;
        }
        PurchasesResponseListener listener = new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                // Ignores a failed query, and ignores results that arrive after the activity
                // reference was cleared.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || mActivity == null) {
                    return;
                }
                for (Purchase purchase : list) {
                    if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED
                            || !purchase.getProducts().contains(productKey)
                            || !verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                        continue;
                    }
                    // Only these two keys map to a flag; a matching purchase of any other key ends
                    // the loop without granting anything.
                    if (TextUtils.equals(productKey, "nice_widget_ad_free")) {
                        PrimeController.setRemoveAd(mActivity, true);
                    } else if (TextUtils.equals(productKey, "nice_widget_prime_all")) {
                        PrimeController.setPruchased(mActivity, true);
                    }
                    return;
                }
            }
        };
        mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP).build(), listener);
        if (areSubscriptionsSupported()) {
            mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS).build(), listener);
        }
    }

    /**
     * Starts a purchase without replacing earlier SKUs.
     */
    public void initiatePurchaseFlow(final String skuId, final String billingType) {
        initiatePurchaseFlow(skuId, null, billingType);
    }

    public void initiatePurchaseFlow(final String skuId, final ArrayList<String> oldSkus,
                                     final String billingType) {
        // Building the runnable records skuId in PrimeProActivity.lastClickPrimeKey right away,
        // before any connection exists, so an ITEM_ALREADY_OWNED reply can tell which product was
        // meant.
        Runnable purchaseFlowRequest = new PurchaseFlowRunnable(skuId, oldSkus, billingType);
        executeServiceRequest(purchaseFlowRequest);
    }

    public Context getContext() {
        return mActivity;
    }

    /**
     * Clear the resources
     */
    public void destroy() {
        // The client is ended and released only when it reports ready. Otherwise the field keeps
        // its value and later requests can still use it.
        Log.d(TAG, "Destroying the manager.");
        if (mBillingClient != null && mBillingClient.isReady()) {
            mBillingClient.endConnection();
            mBillingClient = null;
        }
    }

    /**
     * Starts one query per product type. An empty id list skips that type, and subscriptions are
     * also skipped when unsupported. The caller's listener can therefore be called zero, one or
     * two times, once for each response.
     */
    public void queryProductDetailsAsync(@NonNull List<String> inAppIds, @NonNull List<String> subscriptionIds, final ProductDetailsResponseListener productDetailsResponseListener) {
        // Query the product details async
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                if (!inAppIds.isEmpty()) {
                    ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
                    // Each id becomes a Product of type INAPP, so all ids in this list must be
                    // in-app products.
                    for (int i = 0; i < inAppIds.size(); i++) {
                        products.add(QueryProductDetailsParams.Product.newBuilder()
                                .setProductType(BillingClient.ProductType.INAPP)
                                .setProductId(inAppIds.get(i))
                                .build());
                    }
                    QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                            .setProductList(products).build();
                    // Query the product details async
                    mBillingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
                        @Override
                        public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {
                            Log.i(TAG, "queryPurchases inApp: response " + billingResult.getResponseCode());
                            // Locks the cache while it is cleared and refilled, so a reader that
                            // also synchronizes on it never sees a half-filled list.
                            synchronized (mProductDetailsInApp) {
                                mProductDetailsInApp.clear();
                                mProductDetailsInApp.addAll(list);
                            }

                            productDetailsResponseListener.onProductDetailsResponse(billingResult, list);
                        }
                    });
                }

                // Subscription ids are queried only when the device supports subscriptions;
                // otherwise the subscription cache keeps its earlier contents and no callback is
                // made for them.
                if (!subscriptionIds.isEmpty()) {
                    if (areSubscriptionsSupported()) {
                        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
                        for (int i = 0; i < subscriptionIds.size(); i++) {
                            products.add(QueryProductDetailsParams.Product.newBuilder()
                                    .setProductType(BillingClient.ProductType.SUBS)
                                    .setProductId(subscriptionIds.get(i))
                                    .build());
                        }
                        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                                .setProductList(products).build();
                        // Query the product details async
                        mBillingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
                            @Override
                            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {
                                Log.i(TAG, "queryPurchases Sub: response " + billingResult.getResponseCode());
                                synchronized (mProductDetailSub) {
                                    mProductDetailSub.clear();
                                    mProductDetailSub.addAll(list);
                                }
                                productDetailsResponseListener.onProductDetailsResponse(billingResult, list);
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * Legacy SkuDetails query for a single type. The caller's listener is called first, and the
     * cache matching itemType is refreshed afterwards.
     */
    public void querySkuDetailsAsync(@BillingClient.SkuType final String itemType,
                                     final List<String> skuList, final SkuDetailsResponseListener listener) {
        Runnable queryRequest = new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "querySkuDetailsAsync run: ");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(itemType);
                Log.i(TAG, "querySkuDetailsAsync run: querySkuDetailsAsync");
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                                Log.i(TAG, "onSkuDetailsResponse: 1 result " + billingResult.getResponseCode());

                                // Process the result
                                listener.onSkuDetailsResponse(billingResult,
                                        skuDetailsList);
                                // An empty or null list leaves the cache unchanged, and a type
                                // other than INAPP or SUBS updates neither cache.
                                if (CollectionUtils.isNotEmpty(skuDetailsList)) {
                                    Log.i(TAG, "onSkuDetailsResponse: 2");
                                    if (TextUtils.equals(itemType, BillingClient.SkuType.INAPP)) {
                                        synchronized (mSkuDetailsInApp) {
                                            mSkuDetailsInApp.clear();
                                            mSkuDetailsInApp.addAll(skuDetailsList);
                                        }
                                    } else if (TextUtils.equals(itemType, BillingClient.SkuType.SUBS)) {
                                        synchronized (mSkuDetailsSub) {
                                            mSkuDetailsSub.clear();
                                            mSkuDetailsSub.addAll(skuDetailsList);
                                        }
                                    }
                                }
                            }
                        });
            }
        };

        executeServiceRequest(queryRequest);
    }

    /**
     * Records the token so that repeated calls with the same token end early; the first call also
     * creates the set.
     */
    @Deprecated
    public void consumeAsync(final String purchaseToken) {
        // If we've already scheduled to consume this token - no action is needed
        if (mTokensToBeConsumed == null) {
            mTokensToBeConsumed = new HashSet<>();
        } else if (mTokensToBeConsumed.contains(purchaseToken)) {
            Log.i(TAG, "Token was already scheduled to be consumed - skipping...");
            return;
        }
        mTokensToBeConsumed.add(purchaseToken);

        // Generating Consume Response listener
        final ConsumeResponseListener onConsumeListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult result, String purchaseToken) {
                mBillingUpdatesListener.onConsumeFinished(purchaseToken, result);
            }
        };
    }

    /**
     * Returns BILLING_MANAGER_NOT_INITIALIZED until a setup callback has run, then the latest
     * setup response code.
     */
    public int getBillingClientResponseCode() {
        return mBillingClientResponseCode;
    }

    /**
     * Verifies the signature, acknowledges a PURCHASED purchase that is still unacknowledged, and
     * stores it. The acknowledgement result is not checked. A verified purchase in any state,
     * pending included, is added to mPurchases.
     */
    private void handlePurchase(Purchase purchase) {
        if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
            Log.i(TAG, "Got a purchase: " + purchase + "; but signature is bad. Skipping...");
            return;
        }

        // Acknowledge purchased items that haven't been acknowledged yet
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();

                if (mBillingClient != null) {
                    mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

                        }
                    });
                }
            }
        }

        Log.d(TAG, "Got a verified purchase: " + purchase);

        mPurchases.add(purchase);
    }

    /**
     * Handle a result from querying of purchases and report an updated list to the listener
     */
    private void onQueryPurchasesFinished(BillingResult result, List<Purchase> purchases) {
        // Have we been disposed of in the meantime? If so, or bad result code, then quit
        if (mBillingClient == null || result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            // Reached when destroy released the client before the query returned, or when the
            // query failed; the listener gets no update in either case.
            Log.w(TAG, "Billing client was null or result code (" + result.getResponseCode()
                    + ") was bad - quitting");
            return;
        }

        Log.d(TAG, "Query inventory was successful.");
        // Sends the query results through the same verify, acknowledge and store path as live
        // purchase updates.
        onPurchasesUpdated(result, purchases);
        // With mCallback set, looks only at purchases that are PURCHASED, acknowledged and
        // verified. A prime_all purchase sets its flag, shows its toast and returns. An ad-free
        // purchase sets its flag and toasts, but the loop goes on and the no-prime toast still
        // follows. For example, a list holding only the ad-free purchase shows two toasts.
        if (mCallback && mActivity != null) {
            for (int index = 0; index < purchases.size(); index++) {
                Purchase purchase = purchases.get(index);
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }
                if (!purchase.isAcknowledged()) {
                    continue;
                }
                if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                    continue;
                }
                if (purchase.getProducts().contains("nice_widget_prime_all")) {
                    PrimeController.setPruchased(mActivity, true);
                    Toast.makeText(mActivity, R.string.prime_user, Toast.LENGTH_LONG).show();
                    return;
                } else if (purchase.getProducts().contains("nice_widget_ad_free")) {
                    PrimeController.setRemoveAd(mActivity, true);
                    Toast.makeText(mActivity, R.string.prime_no_ad_msg, Toast.LENGTH_LONG).show();
                }
            }
            Toast.makeText(mActivity, R.string.prime_user_no_prime, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Synchronous feature check on the current client; it needs mBillingClient to be non-null.
     */
    public boolean areSubscriptionsSupported() {
        BillingResult billingResult = mBillingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        int responseCode = billingResult.getResponseCode();
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            Log.w(TAG, "areSubscriptionsSupported() got an error response: " + responseCode);
        }
        return responseCode == BillingClient.BillingResponseCode.OK;
    }

    /**
     * Decides whether PurchaseFlowRunnable builds its flow from ProductDetails or from the older
     * SkuDetails caches.
     */
    public boolean areProductsDetailsSupported() {
        BillingResult billingResult = mBillingClient.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS);
        int responseCode = billingResult.getResponseCode();
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            Log.w(TAG, "areProductsDetailsSupported() got an error response: " + responseCode);
        }
        return responseCode == BillingClient.BillingResponseCode.OK;
    }

    /**
     * The flag set here makes the query results and any setup failure appear as toasts.
     */
    public void queryPurchasesCallback() {
        mCallback = true;
        queryPurchases();
    }

    /**
     * Issues one in-app query, plus a subscription query when supported. Each result goes to
     * onQueryPurchasesFinished on its own, so the listener can be notified once per query.
     */
    public void queryPurchases() {
        Runnable queryToExecute = new Runnable() {
            @Override
            public void run() {
                // The runnable can run later inside a setup callback, by which time destroy may
                // have released the client.
                if (mBillingClient == null) {
                    return;
                }
                QueryPurchasesParams inAppCom = QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build();
                mBillingClient.queryPurchasesAsync(inAppCom, new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                        onQueryPurchasesFinished(billingResult, list);
                    }
                });
                if (areSubscriptionsSupported()) {
                    QueryPurchasesParams Subscription = QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build();
                    mBillingClient.queryPurchasesAsync(Subscription, new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                            onQueryPurchasesFinished(billingResult, list);
                        }
                    });
                }
            }
        };
        executeServiceRequest(queryToExecute);
    }

    /**
     * Starts an asynchronous connection. On OK the connected flag is set before the runnable runs,
     * so requests made from inside that runnable run immediately.
     */
    public void startServiceConnection(final Runnable executeOnSuccess) {
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int billingResponseCode = billingResult.getResponseCode();
                Log.d(TAG, "Setup finished. Response code: " + billingResponseCode);
                if (billingResponseCode == BillingClient.BillingResponseCode.OK) {
                    mIsServiceConnected = true;
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                }

                // Purchase-flow requests answer through the failure broadcast, while other
                // requests answer through a toast that depends on mCallback.
                if (executeOnSuccess instanceof PurchaseFlowRunnable) {
                    if (mActivity != null) {
                        final Intent intent = new Intent(SEND_PURCHASE_FAIL_INTENT);
                        intent.setPackage(mActivity.getPackageName());
                        mActivity.sendBroadcast(intent);
                    }
                } else {
                    if (mCallback && mActivity != null) {
                        String result = "unknown error";
                        // Maps the listed response codes to their names for the toast; any code
                        // without a case keeps "unknown error".
                        switch (billingResponseCode) {
                            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                                result = "ITEM_ALREADY_OWNED";
                                break;
                            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                                result = "BILLING_UNAVAILABLE";
                                break;
                            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                                result = "DEVELOPER_ERROR";
                                break;
                            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                                result = "FEATURE_NOT_SUPPORTED";
                                break;
                            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                                result = "ITEM_NOT_OWNED";
                                break;
                            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                                result = "ITEM_UNAVAILABLE";
                                break;
                            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                                result = "SERVICE_UNAVAILABLE";
                                break;
                        }
                        ToastUtil.makeText(mActivity,
                                mActivity.getResources().getString(R.string.check_fail) + result,
                                Toast.LENGTH_LONG).show();
                    }
                    // Cleared after every setup result for a non-purchase request, so one
                    // queryPurchasesCallback call shows toasts for at most one setup.
                    mCallback = false;
                }
                // Stored after the branches, so getBillingClientResponseCode reports the latest
                // attempt whether it succeeded or failed.
                mBillingClientResponseCode = billingResponseCode;
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only the flag changes here; the next executeServiceRequest sees it and
                // reconnects.
                mIsServiceConnected = false;
                Log.d(TAG, "onBillingServiceDisconnected");
            }
        });
    }

    /**
     * When connected, runs the request synchronously on the caller's thread. Otherwise it starts a
     * new connection and runs the request only if that setup returns OK; after a failed setup the
     * request is never retried.
     */
    private void executeServiceRequest(Runnable runnable) {
        if (mIsServiceConnected) {
            runnable.run();
        } else {
            // If billing service was disconnected, we try to reconnect 1 time.
            startServiceConnection(runnable);
        }
    }

    /**
     * Delegates to Security.verifyPurchase with the class key; an IOException counts as an invalid
     * signature, so the purchase is skipped.
     */
    private boolean verifyValidSignature(String signedData, String signature) {
        try {
            return Security.verifyPurchase(
                    BASE_64_ENCODED_PUBLIC_KEY, signedData, signature);
        } catch (IOException e) {
            Log.e(TAG, "Got an exception trying to validate a purchase: " + e);
            return false;
        }
    }

    @Deprecated
    private void onQueryPurchasedFinished(List<Purchase> purchases) {

        // Clears the list first, so the listener sees only this call's verified purchases.
        mPurchaseds.clear();

        for (int i = 0; i < purchases.size(); i++) {
            handlePurchased(purchases.get(i));
        }
        mBillingUpdatesListener.onPurchasedAsyncUpdated(mPurchaseds);
    }

    /**
     * Unlike handlePurchase, it neither checks the purchase state nor acknowledges anything; only
     * the signature decides whether a purchase is added.
     */
    private void handlePurchased(Purchase purchase) {
        if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
            Log.i(TAG, "Got a purchase: " + purchase + "; but signature is bad. Skipping...");
            return;
        }

        Log.d(TAG, "Got a verified purchase: " + purchase);

        mPurchaseds.add(purchase);
    }

    /**
     * One purchase request, run through executeServiceRequest. run picks a ProductDetails or
     * SkuDetails path and sends SEND_PURCHASE_FAIL_INTENT on the failures it detects.
     */
    private class PurchaseFlowRunnable implements Runnable {

        PurchaseFlowRunnable(final String skuId, final ArrayList<String> oldSkus,
                             final String billingType) {
            this.skuId = skuId;
            this.oldSkus = oldSkus;
            this.billingType = billingType;
            // Static hand-off that lets onPurchasesUpdated and grantOwnedProduct know which
            // product was last requested.
            PrimeProActivity.lastClickPrimeKey = skuId;
        }

        @Override
        public void run() {
            Log.d(TAG, "Launching in-app purchase flow. Replace old SKU? "
                    + (oldSkus != null));
            BillingFlowParams.Builder purchaseParams = BillingFlowParams.newBuilder();
            boolean isSuccess = false;
            // With PRODUCT_DETAILS support the caches of ProductDetails are used; otherwise the
            // older SkuDetails path below is used.
            if (areProductsDetailsSupported()) {
                // When both caches are empty, only this single product is queried. The type is
                // INAPP when billingType equals SkuType.INAPP, and SUBS otherwise.
                if (mProductDetailsInApp.isEmpty() && mProductDetailSub.isEmpty()) {
                    Log.i(TAG, "PurchaseFlowRunnable no ProductDetails");
                    ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
                    products.add(QueryProductDetailsParams.Product.newBuilder()
                            .setProductType(TextUtils.equals(BillingClient.SkuType.INAPP, billingType) ? BillingClient.ProductType.INAPP : BillingClient.ProductType.SUBS)
                            .setProductId(skuId)
                            .build());
                    QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                            .setProductList(products).build();
                    // Query the product details async
                    mBillingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
                        @Override
                        public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetails) {
                            Log.i(TAG, "Launching in-app queryPurchases inApp: response " + billingResult.getResponseCode());
                            boolean netResult = false;
                            // The query named one id, so only the first returned detail is used; a
                            // subscription takes the token of its first offer.
                            if (!productDetails.isEmpty()) {
                                ProductDetails productDetail = productDetails.get(0);
                                ArrayList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                                BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(productDetail);
                                if (TextUtils.equals(BillingClient.ProductType.SUBS, productDetail.getProductType())) {
                                    List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetailsList = productDetail.getSubscriptionOfferDetails();
                                    if (CollectionUtils.isNotEmpty(subscriptionOfferDetailsList)) {
                                        ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails = subscriptionOfferDetailsList.get(0);
                                        builder.setOfferToken(subscriptionOfferDetails.getOfferToken());
                                    }
                                }
                                productDetailsParamsList.add(builder.build());
                                purchaseParams.setProductDetailsParamsList(productDetailsParamsList);
                                BillingResult result = mBillingClient.launchBillingFlow(mActivity, purchaseParams.build());
                                netResult = result.getResponseCode() == BillingClient.BillingResponseCode.OK;
                                if (!netResult) {
                                    final Intent intent = new Intent(SEND_PURCHASE_FAIL_INTENT);
                                    intent.setPackage(mActivity.getPackageName());
                                    mActivity.sendBroadcast(intent);
                                }
                            }
                        }
                    });
                } else {
                    // Searches the cache that matches billingType and takes the first detail whose
                    // id equals skuId. A subscription also gets its first offer token when it has
                    // any offers.
                    BillingFlowParams tempPurchaseParams = null;
                    if (TextUtils.equals(billingType, BillingClient.SkuType.INAPP)) {
                        for (int i = 0; i < mProductDetailsInApp.size(); i++) {
                            ProductDetails productDetail = mProductDetailsInApp.get(i);
                            Log.i(TAG, "Launching run: " + productDetail.getProductId());
                            if (TextUtils.equals(skuId, productDetail.getProductId())) {
                                ArrayList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                                BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(productDetail);
                                Log.i(TAG, "Launching run: build " + productDetail);
                                productDetailsParamsList.add(builder.build());
                                purchaseParams.setProductDetailsParamsList(productDetailsParamsList);
                                tempPurchaseParams = purchaseParams.build();
                                break;
                            }
                        }
                    } else {
                        for (int i = 0; i < mProductDetailSub.size(); i++) {
                            ProductDetails productDetail = mProductDetailSub.get(i);
                            Log.i(TAG, "Launching run: " + productDetail.getProductId());
                            if (TextUtils.equals(skuId, productDetail.getProductId())) {
                                ArrayList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                                BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(productDetail);
                                List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = productDetail.getSubscriptionOfferDetails();
                                if (CollectionUtils.isNotEmpty(subscriptionOfferDetails)) {
                                    builder.setOfferToken(subscriptionOfferDetails.get(0).getOfferToken());
                                }
                                Log.i(TAG, "Launching run: build " + productDetail);
                                productDetailsParamsList.add(builder.build());
                                purchaseParams.setProductDetailsParamsList(productDetailsParamsList);
                                tempPurchaseParams = purchaseParams.build();
                                break;
                            }
                        }
                    }
                    // Broadcasts a failure when no cached detail matched skuId or when the launch
                    // returned a code other than OK.
                    boolean netResult = false;
                    if (tempPurchaseParams != null) {
                        BillingResult result = mBillingClient.launchBillingFlow(mActivity, tempPurchaseParams);
                        netResult = result.getResponseCode() == BillingClient.BillingResponseCode.OK;
                    }
                    if (!netResult) {
                        final Intent intent = new Intent(SEND_PURCHASE_FAIL_INTENT);
                        intent.setPackage(mActivity.getPackageName());
                        mActivity.sendBroadcast(intent);
                    }
                }
            } else {
                // The subscription cache wins whenever it is non-empty, whatever billingType says.
                // If the subscription cache has entries but skuId is in-app, no match is found and
                // the query branch below runs.
                if (mSkuDetailsSub.size() > 0) {
                    synchronized (mSkuDetailsSub) {
                        for (int i = 0; i < mSkuDetailsSub.size(); i++) {
                            if (TextUtils.equals(skuId, mSkuDetailsSub.get(i).getSku())) {
                                purchaseParams.setSkuDetails(mSkuDetailsSub.get(i));
                                isSuccess = true;
                                break;
                            }
                        }
                    }
                } else if (mSkuDetailsInApp.size() > 0) {
                    synchronized (mSkuDetailsInApp) {
                        for (int i = 0; i < mSkuDetailsInApp.size(); i++) {
                            if (TextUtils.equals(skuId, mSkuDetailsInApp.get(i).getSku())) {
                                purchaseParams.setSkuDetails(mSkuDetailsInApp.get(i));
                                isSuccess = true;
                                break;
                            }
                        }
                    }
                }

                // isSuccess is true only when a cached SkuDetails with the same id was put into
                // purchaseParams.
                if (isSuccess) {
                    BillingResult result = mBillingClient.launchBillingFlow(mActivity, purchaseParams.build());
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        final Intent intent = new Intent(SEND_PURCHASE_FAIL_INTENT);
                        intent.setPackage(mActivity.getPackageName());
                        mActivity.sendBroadcast(intent);
                    }
                } else {
                    // No cached details for this SKU, query them before launching the flow
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    List<String> skuList = new ArrayList<>();
                    skuList.add(skuId);
                    // Queries only skuId, with billingType as the SKU type.
                    params.setSkusList(skuList).setType(billingType);
                    mBillingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult result,
                                                                 List<SkuDetails> skuDetailsList) {
                                    Log.i(TAG, "onSkuDetailsResponse: " + result.getResponseCode());
                                    boolean netResult = false;
                                    int responseCode = result.getResponseCode();
                                    // Launches only on an OK response whose first detail has the
                                    // requested id. Any other outcome, including an empty list,
                                    // sends the failure broadcast.
                                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                                        if (skuDetailsList != null && skuDetailsList.size() > 0) {
                                            SkuDetails skuDetails = skuDetailsList.get(0);
                                            if (TextUtils.equals(skuId, skuDetails.getSku())) {
                                                BillingFlowParams tempPurchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                                                BillingResult responeResult = mBillingClient.launchBillingFlow(mActivity, tempPurchaseParams);
                                                netResult = responeResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
                                            }
                                        }
                                    }
                                    if (!netResult) {
                                        final Intent intent = new Intent(SEND_PURCHASE_FAIL_INTENT);
                                        intent.setPackage(mActivity.getPackageName());
                                        mActivity.sendBroadcast(intent);
                                    }
                                }
                            });
                }
            }
        }

        /**
         * Set once by the constructor; skuId and billingType choose the product and which cache or
         * query type is used.
         */
        String skuId;
        ArrayList<String> oldSkus;
        String billingType;
    }
}
