/*
 * Shows the membership purchase screen and drives payment from choosing a plan to confirming it.
 * At start it asks DataManager for the account status and fills one shared RecyclerView with
 * either subscription plans (mList through mAdapter, horizontal) or add-on packs (mAddList through
 * mAddAdapter, vertical). Both adapters write the tapped row into currentServer, which checkPay
 * and doPay then read. One-time purchases finish the screen from the PayManager callback. Sign-up
 * purchases only record orderSn and set startPay, so onResume later shows the waiting dialog and
 * starts the timer that polls checkPayResult. Back navigation is intercepted to offer a one-time
 * purchase of activityServer.
 */
package com.calleno.tools.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calleno.tools.R
import com.calleno.tools.adapter.DataAdapter
import com.calleno.tools.bean.PayStatus
import com.calleno.tools.bean.Server
import com.calleno.tools.bean.UserInfo
import com.calleno.tools.callback.Callback
import com.calleno.tools.callback.PayCallback
import com.calleno.tools.config.Config
import com.calleno.tools.controller.DataManager
import com.calleno.tools.controller.LogReportManager
import com.calleno.tools.controller.PayManager
import com.calleno.tools.controller.SenEventManager
import com.calleno.tools.databinding.APayBinding
import com.calleno.tools.databinding.ActivityBaseBinding
import com.calleno.tools.databinding.ItemPayListStyleFBinding
import com.calleno.tools.databinding.ItemPayListStyleYBinding
import com.calleno.tools.utils.AppUtil
import com.calleno.tools.utils.JLog
import com.calleno.tools.utils.ToastUtil
import com.calleno.tools.view.base.BaseActivity
import com.calleno.tools.view.views.AutoTextView
import com.calleno.tools.view.views.BenefitDialog
import com.calleno.tools.view.views.CouponDialog
import com.calleno.tools.view.views.PayRuleDialog
import com.calleno.tools.view.views.RedBagDialog
import com.calleno.tools.view.views.TermsDialog
import com.calleno.tools.view.views.WaitingDialog
import com.tencent.mmkv.MMKV

class PayActivity : BaseActivity() {

    lateinit var binding: APayBinding

    /**
     * Built once in initData, before checkStatus, because the status callback attaches one of
     * these two adapters to the shared list and would hit an uninitialised lateinit otherwise.
     */
    private lateinit var mAdapter: DataAdapter<Server>
    private lateinit var mAddAdapter: DataAdapter<Server>

    /**
     * Backing lists are cleared and refilled in place by the fetch callbacks, so the adapters keep
     * pointing at the same instances.
     */
    private val mList = ArrayList<Server>()
    private val mAddList = ArrayList<Server>()

    /**
     * An empty string means no order is known yet, and checkPayResult returns without a request;
     * it is filled by the success callbacks in doPay.
     */
    private var orderSn: String = ""
    /**
     * Created in initTimer during initData; onResume, checkPay, checkPayResult and onDestroy all
     * touch it, so none of them may run before initData.
     */
    private lateinit var timer: CountDownTimer

    private var mPrice: String? = null

    /**
     * Zero means no earlier pay click; otherwise it holds the time of the last accepted click,
     * used for the two-second throttle in checkPay.
     */
    private var lastClickTime: Long = 0
    /**
     * Default MMKV store, read here for the saved "user_info" parcelable and the "show_active"
     * flag.
     */
    private val mk = MMKV.defaultMMKV()

    private var waitingDialog: WaitingDialog? = null

    /**
     * Row currently highlighted in whichever list is shown; it is shared by both adapters and is
     * the product every pay path charges.
     */
    var currentServer: Server? = null

    /**
     * Set only in getServicePrice to the first plan, so on the add-on path it stays null and the
     * back-press offer does nothing.
     */
    var activityServer: Server? = null

    /**
     * True only after a sign-up payment (doPay index 2) has been launched; onResume uses it to
     * start polling when the user comes back from the payment flow.
     */
    var startPay = false

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = APayBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        binding.ivBack.setOnClickListener {
            // Goes through the dispatcher instead of finish(), so the toolbar arrow also hits the
            // callback registered in onBackPressedListener.
            onBackPressedDispatcher.onBackPressed()
        }
        binding.doPay.setOnClickListener {
            checkPay(this)
        }
        binding.tvAgreement.setOnClickListener {
            toAgreementPage(1)
        }
        binding.tvAgreementCancel.setOnClickListener {
            toAgreementPage(2)
        }
        binding.purchaseHistory.setOnClickListener { openHistory() }
        // The two payment checkboxes act as a radio pair: checking one clears the other, but
        // unchecking leaves both off, which checkPay rejects.
        binding.doWechatPay.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) binding.doAlipayPay.isChecked = false
        }
        binding.doAlipayPay.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) binding.doWechatPay.isChecked = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume after a sign-up launch restarts the nine-second poll; it keeps polling on
        // later resumes until a status is found, because startPay is not reset here.
        if (startPay) {
            if (currentServer != null) {
                waitingDialog?.show()
                timer.start()
            }
        }
    }

    override fun initData() {
        LogReportManager.logReport("支付", LogReportManager.LogType.MEMBER)
        SenEventManager.commonEventReport("page_view", "vip_page")

        // The dialog and timer must exist before anything that can reach onResume's polling or
        // checkPay's timer.cancel().
        waitingDialog = WaitingDialog(this)
        initTimer()
        loadMenuBox()
        loadAdditionBox()
        checkStatus()
        checkAccountStatus()
        onBackPressedListener()
        // The animation view fills the screen width minus 30 px, with its height scaled by
        // 630/1070; for a 1080 px screen the width is 1050 and the height 1050*630/1070 = 618 in
        // integer maths.
        val lottieWidth = AppUtil.getScreenWidth(this) - 30
        val lottieParams = binding.lottie.layoutParams
        lottieParams.width = lottieWidth
        lottieParams.height = lottieWidth * 630 / 1070
        binding.lottie.layoutParams = lottieParams
        binding.lottie.imageAssetsFolder = "images/"
        binding.lottie.setAnimation("data.json")
        binding.lottie.playAnimation()
    }

    private fun initTimer() {
        // Runs for 9000 ms with a 3000 ms interval, so checkPayResult is tried a few times across
        // about nine seconds; if no status comes back, onFinish just closes the waiting dialog.
        timer = object : CountDownTimer(9000, 3000) {
            override fun onTick(millisUntilFinished: Long) {
                checkPayResult()
            }

            override fun onFinish() {
                waitingDialog?.cancel()
            }
        }
    }

    private fun checkStatus() {
        DataManager.getAccountStatus {
            // Status types 2, 3, 4 and 5 switch the page to add-on packs and hide the member
            // description; a null status or any other type loads the subscription plans.
            if (it != null && (it.type == 2 || it.type == 3 || it.type == 5 || it.type == 4)) {
                binding.tvMenuInfo.text = "次数不够，加量包来凑"
                binding.ivMemberDes.visibility = View.GONE
                getAdditionPrice()
            } else {
                binding.tvMenuInfo.text = "连续订阅，可随时取消"
                getServicePrice()
            }
        }
    }

    private fun loadMenuBox() {
        // Screen width is read once and reused to size every card, selected or not.
        val sw = AppUtil.getScreenWidth(this)
        mAdapter = DataAdapter.Builder<Server>().setData(mList)
            .setLayoutId(R.layout.item_pay_list_style_f)
            .addBindView { itemView, itemData ->
                val v = ItemPayListStyleFBinding.bind(itemView)
                //设置字体
                v.perF.typeface = Typeface.createFromAsset(assets, "fonts/D-DIN-Bold.otf")
                //设置原价
                v.priceOriginPrice.typeface = Typeface.createFromAsset(assets, "fonts/D-DIN-Bold.otf")
                v.priceOriginPrice.text = "￥${itemData.origin_price}"
                v.priceOriginPrice.paintFlags = v.priceOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                v.priceOriginPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

                // Displayed price is price times first_buy_discount; for price "30" and a discount
                // of 0.5 the card shows 15.00. Both price strings must parse as floats or toFloat
                // throws inside binding.
                val price = itemData.price.toFloat() * itemData.first_buy_discount
                when (itemData.period_type) {
                    // period_type picks the unit label: 2 month, 3 quarter, 4 year, 5 lifetime;
                    // other values keep only the colours and click handler below.
                    2 -> {
                        v.per.text = "月"
                        v.perF.text = String.format("%.2f", price)
                        v.pricePerMonth.visibility = View.VISIBLE
                        v.isHotF.visibility = View.VISIBLE

                        // A discount of exactly 1.0 means no first-buy deal, so the badge shows
                        // price over origin_price instead; 30 over 50 gives 0.6, formatted as
                        // "6.0". Otherwise a discount of 0.5 shows as 5.0.
                        if (itemData.first_buy_discount == 1.0f) {
                            val d = itemData.price.toFloat() / itemData.origin_price.toFloat()
                            val s = String.format("%.1f", d * 10)
                            v.isHotF.text = "限时${s}折"
                        } else {
                            val discount = itemData.first_buy_discount * 10
                            v.isHotF.text = "首月${discount}折"
                        }
                    }

                    3 -> {
                        v.per.text = "季"
                        v.perF.text = String.format("%.2f", price)
                    }

                    4 -> {
                        v.per.text = "年"
                        v.perF.text = String.format("%.2f", price)
                    }

                    5 -> {
                        v.per.text = "终身"
                        v.pricePerMonth.visibility = View.GONE
                        v.perF.text = String.format("%.2f", price)
                        // Saving badge is origin_price minus price rounded to whole units; 199 and
                        // 99 give 100.
                        val se = itemData.origin_price.toFloat() - itemData.price.toFloat()
                        v.isHotF.text = "已减￥${String.format("%.0f", se)}"
                        // The coupon sequence runs only while "show_active" is false; it sets the
                        // flag to true before opening the dialog, so later rebinds of this card
                        // take the badge branch instead.
                        if (mk.decodeBool("show_active", false)) {
                            v.isHotF.visibility = View.VISIBLE
                        } else {
                            v.isHotF.visibility = View.GONE
                            v.autoF.visibility = View.VISIBLE
                            if (itemData.origin_price.isNotBlank()) {
                                v.autoF.text = itemData.origin_price.substring(0, 1)
                            }
                            val originPrice = itemData.origin_price.toFloat() - price
                            val strPrice = String.format("%.2f", price)
                            val strOriginPrice = String.format("%.0f", originPrice)
                            v.autoF.visibility = View.VISIBLE
                            v.autoF.text = itemData.origin_price.substring(0, 1)
                            mk.encode("show_active", true)
                            // Accepting the coupon shows RedBagDialog and starts the countdown
                            // when that closes; cancelling starts the countdown at once, so the
                            // countdown views are hidden on both paths.
                            CouponDialog(this, strPrice, itemData.origin_price, strOriginPrice, object : Callback {
                                override fun onSuccess() {
                                    RedBagDialog(this@PayActivity, v.perF) {
                                        initAutoTimer(v.autoF, v.reduceF)
                                    }.show()
                                }

                                override fun onCancel() {
                                    initAutoTimer(v.autoF, v.reduceF)
                                }
                            }).show()
                        }
                    }

                }
                // Selection is matched against currentServer with ==, so the highlight follows
                // whatever equals() Server provides.
                if (currentServer == itemData) {
                    itemView.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.hy_kbg, null)
                    v.per.setTextColor(
                        ResourcesCompat.getColor(
                            resources, R.color.color_drak_brown, null
                        )
                    )
                    v.priceUnit.setTextColor(
                        ResourcesCompat.getColor(
                            resources, R.color.color_drak_brown, null
                        )
                    )
                    v.pricePerMonth.setTextColor(
                        ResourcesCompat.getColor(
                            resources, R.color.color_drak_brown, null
                        )
                    )
                    v.perF.setTextColor(
                        ResourcesCompat.getColor(
                            resources, R.color.color_drak_brown, null
                        )
                    )
                    val layoutParams = itemView.layoutParams
                    // The selected card is 10/32 of the screen wide and the others 9/32; on a 1080
                    // px screen that is 337 px against 303 px after integer division.
                    layoutParams.width = sw * 10 / 32
                    itemView.layoutParams = layoutParams
                } else {
                    itemView.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.hy_bg_c, null)
                    v.per.setTextColor(
                        ResourcesCompat.getColor(
                            resources, R.color.color_orange_price, null
                        )
                    )
                    v.priceUnit.setTextColor(
                        ResourcesCompat.getColor(
                            resources, R.color.color_orange_price, null
                        )
                    )
                    v.pricePerMonth.setTextColor(
                        ResourcesCompat.getColor(
                            resources, R.color.color_orange_price, null
                        )
                    )
                    v.perF.setTextColor(
                        ResourcesCompat.getColor(
                            resources, R.color.color_orange_price, null
                        )
                    )
                    val layoutParams = itemView.layoutParams
                    layoutParams.width = sw * 9 / 32
                    itemView.layoutParams = layoutParams

                }
                itemView.setOnClickListener {
                    // Tapping sets the shared selection and rebinds every card so exactly one is
                    // highlighted, then updates the plan description under the list.
                    currentServer = itemData
                    mAdapter.notifyDataSetChanged()
                    when (itemData.period_type) {
                        2 -> {
                            // For a monthly plan the description appears only when a first-buy
                            // discount applies, filled with the discounted price and the full
                            // price.
                            if (itemData.first_buy_discount == 1.0f) {
                                binding.yearDes.visibility = View.INVISIBLE
                            } else {
                                binding.yearDes.visibility = View.VISIBLE
                                val str = getString(R.string.pay_agreement_05)
                                val priceStr = String.format("%.2f", price)
                                binding.yearDes.text = str.format(priceStr, itemData.price)
                            }
                        }

                        3 -> {
                            binding.yearDes.visibility = View.INVISIBLE
                        }

                        4 -> {
                            binding.yearDes.visibility = View.VISIBLE
                            val str = getString(R.string.pay_agreement_06)
                            binding.yearDes.text = str.format(itemData.origin_price, itemData.price)
                        }

                        5 -> {
                            binding.yearDes.visibility = View.VISIBLE
                            val str = getString(R.string.pay_agreement_07)
                            binding.yearDes.text = str.format(itemData.origin_price, itemData.price)
                        }
                    }
                }
            }.create()
    }

    private fun loadAdditionBox() {
        // Add-on rows show price and count, for example count 10 as "10次", and use the same
        // selected or unselected colouring as the plan cards, with the same shared currentServer.
        mAddAdapter = DataAdapter.Builder<Server>().setData(mAddList)
            .setLayoutId(R.layout.item_pay_list_style_y)
            .addBindView { itemView, itemData ->
                val v = ItemPayListStyleYBinding.bind(itemView)
                //设置字体
                v.priceY.typeface = Typeface.createFromAsset(assets, "fonts/D-DIN-Bold.otf")
                v.priceY.text = itemData.price
                v.titleY.text = "${itemData.count}次"
                if (currentServer == itemData) {
                    itemView.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.hy_add_bg, null)
                    v.titleY.setTextColor(
                        ResourcesCompat.getColor(
                            resources, R.color.color_drak_brown, null
                        )
                    )
                    v.lineY.setBackgroundColor(
                        ResourcesCompat.getColor(
                            resources, R.color.color_drak_brown, null
                        )
                    )
                    v.currencyY.setTextColor(
                        ResourcesCompat.getColor(
                            resources, R.color.color_drak_brown, null
                        )
                    )
                    v.priceY.setTextColor(
                        ResourcesCompat.getColor(
                            resources, R.color.color_drak_brown, null
                        )
                    )
                    v.desY.setTextColor(
                        ResourcesCompat.getColor(
                            resources, R.color.color_drak_brown, null
                        )
                    )
                } else {
                    itemView.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.shape_corner_dark_grey, null)
                    v.titleY.setTextColor(
                        ResourcesCompat.getColor(
                            resources, R.color.color_orange_price, null
                        )
                    )
                    v.lineY.setBackgroundColor(
                        ResourcesCompat.getColor(
                            resources, R.color.color_orange_price, null
                        )
                    )
                    v.currencyY.setTextColor(
                        ResourcesCompat.getColor(
                            resources, R.color.color_orange_price, null
                        )
                    )
                    v.priceY.setTextColor(
                        ResourcesCompat.getColor(
                            resources, R.color.color_orange_price, null
                        )
                    )
                    v.desY.setTextColor(
                        ResourcesCompat.getColor(
                            resources, R.color.color_orange_price, null
                        )
                    )
                }
                itemView.setOnClickListener {
                    currentServer = itemData
                    mAddAdapter.notifyDataSetChanged()
                }
            }.create()
    }

    private fun toAgreementPage(index: Int) {
        // Every dialog callback opens AgreementActivity with "index" 3, whatever index was passed
        // to the dialog.
        TermsDialog(this, index) {
            val intent = Intent(this, AgreementActivity::class.java)
            intent.putExtra("index", 3)
            startActivity(intent)
        }
    }


    private fun getServicePrice() {
        // Lifetime plans (period_type 5) are inserted at the front and the rest appended in
        // arrival order, so a lifetime plan, when present, becomes the default selection and the
        // back-press offer.
        DataManager.getProductList(this) {
            mList.clear()
            it.forEach { server ->
                if (server.period_type == 5) {
                    mList.add(0, server)
                } else {
                    mList.add(server)
                }
            }
            if (mList.size > 0) {
                currentServer = mList[0]
                activityServer = mList[0]

                // The plan list is horizontal; getAdditionPrice swaps in a vertical manager, since
                // both lists share one RecyclerView.
                binding.recyclerviewList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                binding.recyclerviewList.adapter = mAdapter
                mAdapter.notifyItemChanged(0, mList.size)

                // Sets the description for the default plan. Unlike the tap handler, a monthly
                // plan here always shows it, even when first_buy_discount is 1.0.
                when (mList[0].period_type) {
                    2 -> {
                        binding.yearDes.visibility = View.VISIBLE
                        val price = mList[0].price.toFloat() * mList[0].first_buy_discount
                        val str = getString(R.string.pay_agreement_05)
                        val priceStr = String.format("%.2f", price)
                        binding.yearDes.text = str.format(priceStr, mList[0].price)
                    }

                    3 -> {
                        binding.yearDes.visibility = View.INVISIBLE
                    }

                    4 -> {
                        binding.yearDes.visibility = View.VISIBLE
                        val str = getString(R.string.pay_agreement_06)
                        binding.yearDes.text = str.format(mList[0].origin_price, mList[0].price)
                    }

                    5 -> {
                        binding.yearDes.visibility = View.VISIBLE
                        val str = getString(R.string.pay_agreement_07)
                        binding.yearDes.text = str.format(mList[0].origin_price, mList[0].price)
                    }

                    else -> {
                        binding.yearDes.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    private fun getAdditionPrice() {
        // An empty add-on list leaves the RecyclerView without an adapter and currentServer null,
        // so checkPay then asks the user to choose a pack.
        DataManager.getAdditionList {
            mAddList.clear()
            mAddList.addAll(it)
            if (mAddList.size > 0) {
                currentServer = mAddList[0]

                binding.recyclerviewList.layoutManager = LinearLayoutManager(this)
                binding.recyclerviewList.adapter = mAddAdapter
                mAddAdapter.notifyItemChanged(0, mAddList.size)
            }
        }
    }

    private fun checkAccountStatus() {
        DataManager.getAccountStatus {
            if (it == null) {
                binding.remainingTimes.text = "可用次数：0"
            } else {
                // Limited accounts show 30 minus used_today plus the add-on times; 12 used and 5
                // extra gives 23. Other accounts show times minus usage_times.
                if (it.is_limit) {
                    PayManager.get().getAdditionTimes { times ->
                        binding.remainingTimes.text = "可用次数：${30 - it.used_today + times}"
                    }
                } else {
                    binding.remainingTimes.text = "可用次数：${it.times - it.usage_times}"
                }
            }
        }
    }

    private fun checkPay(c: Activity) {
        // Guards run in order: login, payment method, throttle, selection; the first that fails
        // shows a message (or the login page) and stops.
        val user = mk.decodeParcelable("user_info", UserInfo::class.java)
        if (user == null) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        if (!binding.doWechatPay.isChecked && !binding.doAlipayPay.isChecked) {
            ToastUtil.show(this, "请选择付款方式")
            return
        }

        if (lastClickTime == 0.toLong()) {
            lastClickTime = System.currentTimeMillis()
        } else {
            // A click within 2000 ms of the last accepted one is refused and does not refresh
            // lastClickTime; a click at 10000 then 11500 is refused, and one at 12500 goes
            // through.
            if ((System.currentTimeMillis() - lastClickTime) < 2000) {
                ToastUtil.showShort(c, "请不要频繁发起支付")
                return
            }
        }
        lastClickTime = System.currentTimeMillis()
        if (currentServer == null) {
            ToastUtil.showShort(c, "请选择套餐")
            return
        }
        val price = currentServer!!.price
        SenEventManager.purchaseEventReport("click", "pay_btn", price, currentServer!!.id)
        // Stops any poll left over from an earlier attempt before a new order replaces orderSn.
        timer.cancel()
        mPrice = currentServer!!.price
        // Period types 5 and 6 are paid at once as one-time orders (index 1) without polling;
        // every other type must pass the terms dialog and PayRuleDialog before a sign-up order
        // (index 2) begins.
        when (currentServer?.period_type) {
            5 -> {
                startPay = false
                doPay(this@PayActivity, 1, currentServer!!.id)
            }

            6 -> {
                startPay = false
                doPay(this@PayActivity, 1, currentServer!!.id)
            }

            else -> {
                TermsDialog(this, 3) {
                    PayRuleDialog(this, currentServer!!) {
                        startPay = true
                        doPay(this@PayActivity, 2, currentServer!!.id)
                    }
                }
            }
        }
    }

    /**
     * Follows the same routing as checkPay but skips the login, payment-method and throttle
     * checks, and needs only a non-null selection.
     */
    private fun redPackPay() {
        if (currentServer == null) {
            return
        }
        timer.cancel()
        mPrice = currentServer!!.price
        when (currentServer?.period_type) {
            5 -> {
                startPay = false
                doPay(this@PayActivity, 1, currentServer!!.id)
            }

            6 -> {
                startPay = false
                doPay(this@PayActivity, 1, currentServer!!.id)
            }

            else -> {
                TermsDialog(this, 3) {
                    PayRuleDialog(this, currentServer!!) {
                        startPay = true
                        doPay(this@PayActivity, 2, currentServer!!.id)
                    }
                }
            }
        }
    }

    /**
     * Index 1 uses PayManager.doAliPay and closes the screen on success; index 2 uses doAliPaySign
     * and only stores the order id for the later poll. Any other index does nothing.
     */
    fun doPay(c: Activity, index: Int, productId: Int) {
        when (index) {
            1 -> {
                PayManager.get().doAliPay(c, productId, object : PayCallback {
                    override fun success(orderId: String) {
                        JLog.i("orderId = $orderId")
                        // The callback may arrive off the main thread, so the toast, report and
                        // finish are posted to the UI thread.
                        runOnUiThread {
                            orderSn = orderId
                            ToastUtil.showShort(c, "支付成功")
                            val price = currentServer!!.price
                            SenEventManager.purchaseEventReport("order_pay", "purchase_successful", price, currentServer!!.id)
                            finish()
                        }
                    }

                    override fun failed(msg: String) {
                        runOnUiThread {
                            ToastUtil.showShort(c, msg)
                        }
                    }
                })
            }

            2 -> {
                PayManager.get().doAliPaySign(c, productId, object : PayCallback {
                    override fun success(orderId: String) {
                        JLog.i("orderId = $orderId")
                        // No UI change here: confirmation comes from checkPayResult, which
                        // onResume starts once startPay is true.
                        orderSn = orderId
                    }

                    override fun failed(msg: String) {
                        runOnUiThread { ToastUtil.showShort(c, msg) }
                    }
                })
            }
        }
    }

    private fun checkPayResult() {
        if (orderSn == "") {
            return
        }
        // A non-null status counts as paid: polling stops, the success page opens and this screen
        // finishes, and if Config.mThirdHandler is set it receives message 4097.
        DataManager.getPayStatus(this@PayActivity, orderSn) {
            if (it != null) {
                waitingDialog?.cancel()
                timer.cancel()
                openPaySuccessPage(it)
                LogReportManager.logReport("支付", LogReportManager.LogType.PURCHASED)
                // currentServer is dereferenced with !!, so it must still hold the ordered product
                // when the status arrives.
                val price = currentServer!!.price
                SenEventManager.purchaseEventReport("order_pay", "purchase_successful", price, currentServer!!.id)
                if (Config.mThirdHandler != null) {
                    Config.mThirdHandler.sendEmptyMessage(4097)
                }
            }
        }
    }

    /**
     * Counts the label down from 9 to 0 over two seconds at 200 ms steps; the guard stops extra
     * ticks once number passes 9, and onFinish hides both views.
     */
    fun initAutoTimer(autoView: AutoTextView, reduceView: TextView) {
        var number = 0
        object : CountDownTimer(2000, 200) {
            override fun onTick(millisUntilFinished: Long) {
                if (number > 9) {
                    return
                }
                autoView.text = "${9 - number}"
                number++
            }

            override fun onFinish() {
                autoView.visibility = View.GONE
                reduceView.visibility = View.GONE
            }
        }.start()
    }

    private fun openPaySuccessPage(payStatus: PayStatus) {
        val intent = Intent(this, PaySuccessActivity::class.java)
        // PayStatus is passed as the "server" extra, so it must be Parcelable or Serializable for
        // putExtra to accept it.
        intent.putExtra("server", payStatus)
        startActivity(intent)
        // Finishing here keeps the user from going back to the pay page after success.
        finish()
    }

    private fun openHistory() {
        val intent = Intent(this, HistoryActivity::class.java)
        intent.putExtra("type", "purchase")
        startActivity(intent)
    }

    private fun onBackPressedListener() {
        // Because the callback is enabled, neither system back nor the arrow closes the screen
        // directly; both open BenefitDialog, whose confirm buys activityServer as a one-time
        // order.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    BenefitDialog(this@PayActivity) {
                        if (activityServer != null)
                            doPay(this@PayActivity, 1, activityServer!!.id)
                    }.show()
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.lottie.cancelAnimation()
        // Cancelling stops any poll that would otherwise call DataManager and touch views after
        // the activity is gone.
        timer.cancel()
    }

}
