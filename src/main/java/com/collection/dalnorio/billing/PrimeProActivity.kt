/*
 * Presents a purchase screen for two one-time in-app products, a full prime unlock and an ad-free
 * unlock, above a horizontal strip of seven preview images. Prices start as fixed text, are
 * replaced by non-empty values read from PrimeController, and are replaced again when billing
 * returns product or SKU details after setup finishes. Tapping a price starts a purchase flow
 * unless MainActivity already flags that product as owned. Purchase results become removeAd,
 * subscribed and purchased flags in PrimeController, and a receiver registered in onCreate and
 * unregistered in onDestroy shows a failure dialog.
 */
package com.collection.dalnorio.billing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.collection.dalnorio.MainActivity
import com.collection.dalnorio.R
import com.collection.dalnorio.databinding.ActivityPrimeProBinding
import com.midelor.util.Utilities

/**
 * Acts as its own billing listener: the callbacks below update the price labels and the owned
 * flags.
 */
class PrimeProActivity : AppCompatActivity(), View.OnClickListener, BillingManager.BillingUpdatesListener, SkuDetailsResponseListener,
    ProductDetailsResponseListener {

    lateinit var binding: ActivityPrimeProBinding
    private lateinit var mBroadcastReceiver: BroadcastReceiver
    lateinit var mBillingManager: BillingManager
    private val rvItemPoint = Point()

    companion object {

        @JvmField
        var lastClickPrimeKey = ""
        private const val TAG = "PrimeProActivity"

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, PrimeProActivity::class.java)
            // Any exception from startActivity is swallowed, so a launch that fails leaves the
            // caller unchanged and reports nothing.
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_prime_pro)
        mBillingManager = BillingManager(this, this)
        Utilities.hideNotificationBar(window)
        Utilities.hideStatusBarAndroidP(window)
        val dm = resources.displayMetrics
        val h = dm.heightPixels

        // Preview item height fills the space left after insets (at least 250dp), width is 9:16
        binding.root.setOnApplyWindowInsetsListener { v, insets ->
            v.setPadding(
                v.paddingLeft,
                insets.systemWindowInsetTop,
                v.paddingLeft,
                insets.systemWindowInsetBottom + v.paddingBottom
            )
            // paddingTop here is already the new top inset set just above. Example: h 2000, top 80
            // and bottom 120 give 1800; if minH is 650 and maxH 690, rvH becomes 1150, which beats
            // 690, so y is 1150 and x is (1150 * 0.5625).toInt() = 646.
            var rvH = h - v.paddingTop - v.paddingBottom
            val minH = Utilities.pxFromDp(239f, resources.displayMetrics)
            rvH -= minH
            val maxH = Utilities.pxFromDp(250f, resources.displayMetrics)
            rvItemPoint.y = maxH
            if (rvH > rvItemPoint.y) rvItemPoint.y = rvH
            rvItemPoint.x = (rvItemPoint.y * 0.5625).toInt()
            insets
        }

        binding.back.setOnClickListener { finish() }

        // Fallback labels. Stored prices replace them only when non-empty, and queried prices
        // replace them when billing returns them.
        binding.primePrice.text = "$9.99"
        binding.adFreePrice.text = "$3.99"

       val oneTimePrice = PrimeController.getOneTimePrice(this)
        if (!TextUtils.isEmpty(oneTimePrice)) {
            binding.primePrice.text = oneTimePrice
        }

        val removeAdPrice = PrimeController.getRemoveAdPrice(this)
        if (!TextUtils.isEmpty(removeAdPrice)) {
            binding.adFreePrice.text = removeAdPrice
        }

        // Any broadcast with this action shows the failure dialog, whatever its extras.
        mBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                PrimeController.showFailDialog(this@PrimeProActivity)
                intent.getIntExtra("fail_code", -1)
            }
        }
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        ContextCompat.registerReceiver(
            this,
            mBroadcastReceiver,
            IntentFilter(".SEND_PURCHASE_FAIL_INTENT"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        initInfoImage()

        // If MainActivity already marks the user as prime, only a toast appears and no purchase
        // flow starts; otherwise the prime product is bought as an in-app item.
        binding.primePrice.setOnClickListener {
            if (MainActivity.isPrime) {
                Toast.makeText(
                    this@PrimeProActivity,
                    R.string.prime_user,
                    Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            }
            mBillingManager.initiatePurchaseFlow("nice_widget_prime_all", BillingClient.SkuType.INAPP)
        }


        // Same guard using the ad-free flag; the toast reuses the prime_user message.
        binding.adFreePrice.setOnClickListener {
            if (MainActivity.isAdFree) {
                Toast.makeText(
                    this@PrimeProActivity,
                    R.string.prime_user,
                    Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            }
            mBillingManager.initiatePurchaseFlow("nice_widget_ad_free", BillingClient.SkuType.INAPP)
        }
    }

    private fun initInfoImage() {
        binding.vpInfo.adapter = InfoAdapter()
        binding.vpInfo.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Binds seven preview drawables, one per position, into MyImageView items that clip them to
     * rounded corners.
     */
    private class InfoAdapter : RecyclerView.Adapter<InfoHolder>() {
        private val primeDrawableIds = intArrayOf(
            R.drawable.prime_preview1,
            R.drawable.prime_preview2,
            R.drawable.prime_preview3,
            R.drawable.prime_preview4,
            R.drawable.prime_preview5,
            R.drawable.prime_preview6,
            R.drawable.prime_preview7
        )

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_prime_preview, parent, false)
            return InfoHolder(view)
        }

        override fun onBindViewHolder(holder: InfoHolder, position: Int) {
            holder.itemView.findViewById<MyImageView>(
                R.id.preview_iv
            ).setImageResource(
                this.getImageId(position)
            )
        }

        /**
         * Must match the size of primeDrawableIds, because getImageId indexes that array directly
         * and a larger count would throw ArrayIndexOutOfBoundsException.
         */
        override fun getItemCount(): Int {
            return 7
        }

        fun getImageId(pos: Int): Int {
            return primeDrawableIds[pos]
        }
    }

    private class InfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onClick(v: View) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Wrapped in try so a failing unregisterReceiver cannot stop the cleanup;
        // lastClickPrimeKey is reset either way.
        try {
            unregisterReceiver(mBroadcastReceiver)
        } catch (e: Exception) {
        }
        lastClickPrimeKey = ""
    }

    /**
     * Once billing is ready, asks for details of both products through the product-details query
     * when supported, otherwise through the SKU-details query. The answer arrives in the matching
     * callback below.
     */
    override fun onBillingClientSetupFinished() {
        if (mBillingManager.areProductsDetailsSupported()) {
            mBillingManager.queryProductDetailsAsync(arrayListOf("nice_widget_prime_all", "nice_widget_ad_free"),arrayListOf(), this)
        }else{
            mBillingManager.querySkuDetailsAsync(BillingClient.SkuType.INAPP, arrayListOf("nice_widget_prime_all", "nice_widget_ad_free"), this)
        }
    }

    override fun onConsumeFinished(token: String, result: BillingResult) {

    }

    /**
     * Only an OK response changes anything. Label updates run inside runOnUiThread, which runs at
     * once on the UI thread and posts otherwise.
     */
    override fun onProductDetailsResponse(billingResult: BillingResult, list: MutableList<ProductDetails>) {
        val responseCode = billingResult.responseCode
        Log.i(TAG, "onProductDetailsResponse: ")
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            runOnUiThread {
                list.forEach {
                    // Only in-app products with one-time offer details count; other products and
                    // unknown ids are ignored. The formatted price replaces the label and is
                    // handed to PrimeController.
                    if (TextUtils.equals(BillingClient.SkuType.INAPP, it.productType)) {
                        it.oneTimePurchaseOfferDetails?.let { price ->
                            if (TextUtils.equals(
                                    "nice_widget_prime_all",
                                    it.productId
                                )
                            ) {
                                binding.primePrice.text = price.formattedPrice
                                PrimeController.setOneTimePayPrice(this, price.formattedPrice)
                            } else if (TextUtils.equals(
                                    "nice_widget_ad_free",
                                    it.productId
                                )
                            ) {
                                binding.adFreePrice.text = price.formattedPrice
                                PrimeController.setRemoveAdPrice(this, price.formattedPrice)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?) {
        val responseCode = billingResult.responseCode
        Log.i(TAG, "onSkuDetailsResponse: ")
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // A null or empty list leaves the labels as they are. Each SKU posts its own UI block
            // and picks its label by sku.
            if (!skuDetailsList.isNullOrEmpty()) {
                for (skuDetails in skuDetailsList) {
                    runOnUiThread {
                        if (TextUtils.equals("nice_widget_prime_all", skuDetails.sku)) {
                            binding.primePrice.text = skuDetails.price
                            PrimeController.setOneTimePayPrice(this, skuDetails.price)
                        } else if (TextUtils.equals(
                                "nice_widget_ad_free",
                                skuDetails.sku
                            )
                        ) {
                            binding.adFreePrice.text = skuDetails.price
                            PrimeController.setRemoveAdPrice(this, skuDetails.price)
                        }
                    }
                }
            }
        }
    }

    /**
     * Recomputes the flags from this list alone: non-PURCHASED entries are skipped, and each flag
     * is written once after the loop, so a product absent from the list sets its flag to false.
     * Example: prime PURCHASED plus ad-free PENDING gives isSubs true and isRemoveAd false.
     */
    override fun onPurchasesUpdated(purchases: List<Purchase>) {
        var isRemoveAd = false
        var isSubs = false
        val size = purchases.size
        for (i in 0 until size) {
            val purchase = purchases[i]
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                continue
            }
            // The prime check comes first, so a purchase listing both ids counts only as prime.
            // setPruchased only ever receives true here.
            if (purchase.skus.contains("nice_widget_prime_all")) {
                PrimeController.setPruchased(this, true)
                isSubs = true
            } else if (purchase.skus.contains("nice_widget_ad_free")) {
                isRemoveAd = true
            }
        }

        PrimeController.setRemoveAd(this, isRemoveAd)
        PrimeController.setSubscribed(this, isSubs)

        // Only a prime purchase shows the toast; an ad-free purchase updates flags silently.
        if(isSubs) {
            Toast.makeText(
                this@PrimeProActivity,
                R.string.prime_user,
                Toast.LENGTH_LONG
            ).show()
        }

    }

    /**
     * Repeats onPurchasesUpdated line for line, so any change to the flag logic must be made in
     * both.
     */
    @Deprecated("Deprecated in Java")
    override fun onPurchasedAsyncUpdated(purchases: List<Purchase>) {
        var isRemoveAd = false
        var isSubs = false
        val size = purchases.size
        for (i in 0 until size) {
            val purchase = purchases[i]
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                continue
            }
            if (purchase.skus.contains("nice_widget_prime_all")) {
                PrimeController.setPruchased(this, true)
                isSubs = true
            } else if (purchase.skus.contains("nice_widget_ad_free")) {
                isRemoveAd = true
            }
        }

        PrimeController.setRemoveAd(this, isRemoveAd)
        PrimeController.setSubscribed(this, isSubs)

        if(isSubs) {
            Toast.makeText(
                this@PrimeProActivity,
                R.string.prime_user,
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
