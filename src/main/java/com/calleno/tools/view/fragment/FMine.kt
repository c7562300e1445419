/*
 * Shows the user's profile page. On creation it binds the layout's views, fills a fixed five-row
 * function list, registers a main-thread handler in Config and loads the user state; initData then
 * loads the membership state. Login is judged two ways: getUserInfo looks for a "client_token"
 * string in the default MMKV store, while the navigation helpers look for a "user_info" parcelable
 * that getUserInfo writes after a successful fetch. DataManager callbacks write straight into the
 * bound views, so binding must come first, and every click listener also reports the click to
 * SensorsDataAutoTrackHelper.
 */
package com.calleno.tools.view.fragment

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.calleno.tools.R
import com.calleno.tools.adapter.DataAdapter
import com.calleno.tools.bean.Resource
import com.calleno.tools.bean.UserInfo
import com.calleno.tools.callback.DialogCallback
import com.calleno.tools.config.Config
import com.calleno.tools.controller.DataManager
import com.calleno.tools.controller.PayManager
import com.calleno.tools.databinding.ItemFunctionBinding
import com.calleno.tools.view.activity.FeedbackActivity
import com.calleno.tools.view.activity.HistoryActivity
import com.calleno.tools.view.activity.LoginActivity
import com.calleno.tools.view.activity.NotificationActivity
import com.calleno.tools.view.activity.PayActivity
import com.calleno.tools.view.activity.SettingActivity
import com.calleno.tools.view.base.BaseFragment
import com.calleno.tools.view.views.ShareDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.mmkv.MMKV

class FMine : BaseFragment() {
    private lateinit var notification : FrameLayout
    private lateinit var noticeCount : TextView
    private lateinit var title : TextView
    /**
     * Internal rather than private, so other code in the same module can reach these views;
     * getUserInfo and getPayInfo switch them between the member layout and the ordinary-user
     * layout.
     */
    internal lateinit var level : ImageView
    internal lateinit var common : TextView
    internal lateinit var usage : TextView
    internal lateinit var remainUsage : TextView
    private lateinit var freeUsage : TextView
    private lateinit var functionList : RecyclerView
    internal lateinit var memberLayout : FrameLayout
    internal lateinit var commonLayout : FrameLayout
    private lateinit var openMember : Button
    private lateinit var avatar : ImageView
    /**
     * Shared key-value store: getUserInfo reads "client_token" from it and caches the fetched user
     * under "user_info".
     */
    private val mk = MMKV.defaultMMKV()
    /**
     * Does nothing; every listener is attached directly in initView instead.
     */
    override fun click(v: View) {
    }

    /**
     * All findViewById calls must run before loadFunction, initHandler and getUserInfo, because
     * those write to the lateinit view fields and would throw if any were still unset.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.a_mine,container,false)
        notification = view.findViewById(R.id.fl_notice)
        noticeCount = view.findViewById(R.id.tv_notice)
        title = view.findViewById(R.id.tv_mine_nick)
        level = view.findViewById(R.id.iv_user_vip)
        common = view.findViewById(R.id.tv_mine_common)
        functionList = view.findViewById(R.id.function)
        memberLayout = view.findViewById(R.id.fl_login)
        commonLayout  = view.findViewById(R.id.fl_not_login)
        usage = view.findViewById(R.id.tv_times)
        remainUsage = view.findViewById(R.id.tv_usage_times)
        freeUsage = view.findViewById(R.id.tv_free_times)
        openMember = view.findViewById(R.id.btn_open_member)
        avatar = view.findViewById(R.id.avatar)
        loadFunction()
        initHandler()
        getUserInfo()
        notification.setOnClickListener {
            openNotificationPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        title.setOnClickListener {
            checkLogin()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        openMember.setOnClickListener {
            openPayPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Tapping the member area asks PayManager to check payment state against the host
        // activity, rather than opening a page.
        memberLayout.setOnClickListener {
            val manager = PayManager.get()
            manager.checkPay(requireActivity())
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        return view
    }

    /**
     * Membership data is loaded here, separately from the plain user info that initView already
     * requests.
     */
    override fun initData() {
        getPayInfo()
    }

    private fun initHandler() {
        // Stored in a global Config field so code outside this fragment can post a message that
        // refreshes this page on the main thread; a later FMine instance overwrites it.
        Config.mThirdHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Only this message code triggers a refresh; every other message is ignored after
                // the default handling.
                if (msg.what == 4097) {
                    getUserInfo()
                }
            }
        }
    }

    /**
     * Without a client token, it resets the header to the logged-out prompt and default avatar and
     * makes no network calls. With a token, it starts two independent DataManager requests, one
     * for the unread badge and one for the profile.
     */
    private fun getUserInfo(){
        if(mk?.decodeString("client_token") == null){
            title.text = "登录/注册"
            common.text = "登录享受更多特权"
            common.visibility = View.VISIBLE
            level.visibility = View.GONE
            memberLayout.visibility  = View.GONE
            commonLayout.visibility  = View.VISIBLE
            avatar.setImageResource(R.drawable.my_tx)
            return
        }
        // The badge is capped: a count of 150 shows "99", 7 shows "7", and 0 or a negative count
        // hides it.
        DataManager.getUnreadMessagesCount {
            if(it > 0) {
                noticeCount.visibility = View.VISIBLE
                if(it > 99) {
                    noticeCount.text = "99"
                }
                else noticeCount.text = it.toString()
            }
            else noticeCount.visibility = View.GONE
        }
        DataManager.getUserInfo {
            // This cached parcelable is what checkLogin and the open*Page helpers test, so the
            // user counts as logged in for navigation only after this fetch has succeeded.
            mk.encode("user_info",it)
            if(it.avatar.isBlank()) {
                avatar.setImageResource(R.drawable.my_tx)
            }
            else {
                // The avatar is cropped to a circle; a blank URL falls back to the bundled default
                // image instead.
                Glide.with(this)
                    .load(it.avatar)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(avatar)
            }
            // The nickname is also kept in a global Config field for use outside this fragment.
            Config.USER_NAME = it.nickname
            title.text = Config.USER_NAME
            common.visibility = View.GONE
            freeUsage.text = it.times.toString()
        }
    }


    /**
     * Runs the account-status lookup inside the block passed to a getUserInfo that takes a block.
     * A null status shows the ordinary-user layout; otherwise the member layout, a level badge and
     * usage counts are shown.
     */
    private fun getPayInfo() {
        getUserInfo {
            DataManager.getAccountStatus {
                if(it == null) {
                    common.text = "普通用户"
                    level.visibility = View.GONE
                    common.visibility = View.VISIBLE
                    memberLayout.visibility  = View.GONE
                    commonLayout.visibility  = View.VISIBLE
                    return@getAccountStatus
                }
                level.visibility = View.VISIBLE
                memberLayout.visibility = View.VISIBLE
                commonLayout.visibility = View.GONE
                // Types 1 to 5 each pick a badge image; any other type leaves the image as it was.
                when (it.type) {
                    1 -> {
                        level.setImageResource(R.drawable.hy_ydhy_times)
                    }

                    2 -> {
                        level.setImageResource(R.drawable.hy_ydhy_monthly)
                    }

                    3 -> {
                        level.setImageResource(R.drawable.hy_ydhy_quarterly)
                    }

                    4 -> {
                        level.setImageResource(R.drawable.hy_ydhy_yearly)
                    }

                    5 -> {
                        level.setImageResource(R.drawable.hy_ydhy_whole_life)
                    }
                }
                // Accounts without a limit show a total and a remainder, e.g. times 100 and
                // usage_times 30 give 100 and 70.
                if (!it.is_limit) {
                    this.usage.text = it.times.toString()
                    this.remainUsage.text = (it.times - it.usage_times).toString()
                    return@getAccountStatus
                }
                this.usage.text = it.times.toString()
                // A limited account shows 30 minus today's use as a daily remainder, e.g.
                // used_today 5 gives "25/天".
                this.remainUsage.text = (30 - it.used_today).toString() + "/天"
                // The total for a limited account depends on the type: with limit 20, type 2 gives
                // 600, type 3 gives 1800 and type 4 gives 7200. Type 5 shows "无限制", and type 1 or
                // any other type keeps the times value set above.
                when (it.type) {
                    1 -> {
                        this.usage.text = it.times.toString()
                    }

                    2 -> {
                        this.usage.text = (it.limit * 30).toString()
                    }

                    3 -> {
                        this.usage.text = (it.limit * 90).toString()
                    }

                    4-> {
                        this.usage.text = (it.limit * 360).toString()
                    }

                    5 -> {
                        this.usage.text = "无限制"
                    }
                }
            }
        }
    }

    /**
     * Tapping the name opens the login page when no cached user exists; otherwise it only reloads
     * the header.
     */
    private fun checkLogin() {
        val mmkv=MMKV.defaultMMKV()
        //判断是否有登陆信息
        if(mmkv?.decodeParcelable("user_info", UserInfo::class.java)==null) {
            val intent = Intent(requireActivity(), LoginActivity::class.java)
            startActivity(intent)
        }
        else {
            getUserInfo()
        }
    }

    private fun loadFunction() {
        val functionData = ArrayList<Resource>().apply {
            add(Resource("purchase",R.drawable.my_gmjl,getString(R.string.mine_website)))
            add(Resource("usage",R.drawable.my_syjl,getString(R.string.mine_service)))
        add(Resource("feedback",R.drawable.my_wtfk,getString(R.string.mine_privacy)))
        add(Resource("share",R.drawable.my_fxhy,getString(R.string.mine_help)))
        add(Resource("more_setting",R.drawable.my_sz,getString(R.string.mine_setting)))
    }
        // Each row's type key drives its click, not its display text. Clicks on "usage" and
        // "purchase" both open the history page with that key as the "type" extra.
        val functionAdapter = DataAdapter.Builder<Resource>()
            .setData(functionData)
            .setLayoutId(R.layout.item_function)
            .addBindView { itemView, itemData ->
                val binding = ItemFunctionBinding.bind(itemView)
                Glide.with(requireActivity()).load(itemData.icon).into(binding.functionIcon)
                binding.functionName.text = itemData.name
                itemView.setOnClickListener {
                    when(itemData.type) {
                        "usage" -> openHistory("usage")
                        "feedback" -> openFeedbackPage()
                        "share" -> share()
                        "more_setting" -> openSettingPage()
                        "purchase" -> openHistory("purchase")
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }.create()
        functionList.layoutManager = LinearLayoutManager(requireActivity())
        functionList.adapter = functionAdapter
        // Tells the adapter that the full range of the freshly set list has changed, so every row
        // is bound.
        functionAdapter.notifyItemRangeChanged(0,functionData.size)
    }

    /**
     * Feedback needs both a cached user and the block passed to checkPermissions; the activity
     * starts only inside that block.
     */
    private fun openFeedbackPage() {
        val mmkv = MMKV.defaultMMKV()
        if(mmkv?.decodeParcelable("user_info", UserInfo::class.java) != null) {
            checkPermissions {
                val intent = Intent(requireActivity(), FeedbackActivity::class.java)
                startActivity(intent)
            }
        }
        else {
            val intent = Intent(requireActivity(), LoginActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Like openFeedbackPage, it sends users without a cached "user_info" to the login page
     * instead.
     */
    private fun openPayPage() {
        val mmkv = MMKV.defaultMMKV()
        if(mmkv?.decodeParcelable("user_info", UserInfo::class.java) != null) {
            val intent = Intent(requireActivity(), PayActivity::class.java)
            startActivity(intent)
        }
        else {
            val intent = Intent(requireActivity(), LoginActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * The type string is passed through unchanged as the "type" extra for HistoryActivity to read.
     */
    private fun openHistory(type: String) {
        val mmkv = MMKV.defaultMMKV()
        if(mmkv?.decodeParcelable("user_info", UserInfo::class.java) != null) {
            val intent = Intent(requireActivity(), HistoryActivity::class.java)
            intent.putExtra("type",type)
            startActivity(intent)
        }
        else {
            val intent = Intent(requireActivity(), LoginActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * The dialog reports the chosen target as a string key. Only the two keys matched below start
     * a share, both using the launcher icon as the thumbnail; any other key or a cancel does
     * nothing.
     */
    private fun share(){
        val callback = object : DialogCallback {
            override fun onSuccess(data: String) {
                // The icon is decoded on every successful choice, before the key is checked, so it
                // is decoded even when the key matches neither case.
                val icon = BitmapFactory.decodeResource(resources,R.mipmap.ic_launcher)
                when(data) {
                    "wechat_share" -> DataManager.shareWebToWX("这有一个好玩的应用分享给你",icon)
                    "whchat_pyq_share" -> DataManager.shareWebToPyq("这有一个好玩的应用分享给你",icon)
                }
            }

            override fun onCancel() {
            }
        }
        ShareDialog(requireActivity(),callback).show()
    }

    /**
     * Settings and notifications open without any login check, unlike the history, feedback and
     * pay pages.
     */
    private fun openSettingPage() {
        val intent = Intent(requireActivity(), SettingActivity::class.java)
        startActivity(intent)
    }

    private fun openNotificationPage() {
        val intent = Intent(requireActivity(),NotificationActivity::class.java)
        startActivity(intent)
    }
}
