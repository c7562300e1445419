/*
 * Runs the launch splash screen: it restores the saved login and channel into Config, then checks
 * whether the user has accepted the service agreement. Without that flag it opens
 * AgreementActivity for a result; on acceptance, analytics and the ad SDK are started, and the ad
 * SDK's start callback opens MainActivity. With the flag set, it starts Umeng and a countdown
 * timer that polls BaseApp.adInitSuccess and, once it is true, requests a splash ad. The ad's
 * close, failure or the timer ending leads to jumpTo. State is shared through the default MMKV
 * keys service_agree, user_info, client_token and channel_id.
 */
package com.calleno.tools.view.activity

import android.content.Intent
import android.os.Build
import android.os.CountDownTimer
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo
import com.calleno.tools.BaseApp
import com.calleno.tools.bean.UserInfo
import com.calleno.tools.config.Config
import com.calleno.tools.controller.SenEventManager
import com.calleno.tools.databinding.ActivityBaseBinding
import com.calleno.tools.databinding.ActivitySplashBinding
import com.calleno.tools.utils.AppUtil
import com.calleno.tools.utils.JLog
import com.calleno.tools.view.base.BaseActivity
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.bugly.Bugly
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure

class StartActivity : BaseActivity() {
    private lateinit var binding: ActivitySplashBinding
    /**
     * Built by initTimer, which initData calls first; onDestroy cancels it, so it must be assigned
     * before the activity is destroyed.
     */
    private lateinit var timer: CountDownTimer
    private var kv = MMKV.defaultMMKV()
    private var showAd = false

    //广告开屏对象
    private var csjSplashAd: CSJSplashAd? = null
    private var adSlot: AdSlot? = null

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = ActivitySplashBinding.inflate(layoutInflater,baseBinding.flBase,true)
    }

    override fun initView() {
        // This flag is set when the launch only brings an existing task forward, so the splash
        // closes instead of running again on top of it.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
        }
    }

    override fun initData() {
        initTimer()
        initUserInfo()
        // Defaults to false, so a first launch always goes through the agreement screen.
        val hasAgree = kv.decodeBool("service_agree",false)
        if(!hasAgree) {
            val intent = Intent(this@StartActivity, AgreementActivity::class.java)
            intent.putExtra("index", 3)
            // onActivityResult checks only the result code, not this request code 1.
            startActivityForResult(intent,1)
        }else{
            initUmeng()
            // The timer runs only on this already-agreed path.
            timer.start()
        }
    }

    private fun initTimer() {
        // Runs for 6000 ms and ticks every 200 ms, about 30 polls. If the ad SDK never reports
        // ready, onFinish goes to MainActivity.
        timer = object : CountDownTimer(6000,200){
            override fun onFinish() {
                jumpTo()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Polled every 200 ms; showAd is never reset, so the ad request starts at most
                // once per launch, on the first tick after BaseApp.adInitSuccess is true. From then
                // on the ad's answer (its load has a timeout), not the timer, ends the splash.
                if(BaseApp.adInitSuccess && !showAd) {
                    showAd = true
                    timer.cancel()
                    initTTAd()
                }
            }

        }
    }

    private fun initUserInfo() {
        val userInfo = kv.decodeParcelable("user_info", UserInfo::class.java)
        val clientToken = kv.decodeString("client_token")
        // Only when both the token and the parcelable user are stored is the session treated as
        // logged in; otherwise Config keeps its existing values.
        if(clientToken != null && userInfo != null){
            Config.CLIENT_TOKEN = clientToken
            Config.USER_ID = userInfo.id
            Config.USER_NAME = userInfo.nickname
            SensorsDataAPI.sharedInstance().login(userInfo.id.toString())
            initBugly(userInfo.id.toString())
        }
        SenEventManager.onceReport("cur_channel", Config.getChannelName(AppUtil.getChanncel(this)))
        val channelId = kv.decodeInt("channel_id",-1)
        // Only the first launch stores the package channel. Later launches copy the stored value
        // into Config.CHANNEL_ID, so the first channel wins. For example, stored 5 and package 7
        // gives CHANNEL_ID 5. On the first launch CHANNEL_ID is not set here.
        if(channelId == -1){
            //首次启动，保存包渠道
            kv.encode("channel_id",AppUtil.getChanncel(this))
        } else {
            Config.CHANNEL_ID = channelId
        }
    }

    private fun initBugly(userId: String) {
        val strategy = CrashReport.UserStrategy(applicationContext)
        // Crash reports are keyed by the user id rather than a hardware id.
        strategy.setDeviceID(userId)
        strategy.deviceModel = Build.MODEL

        Bugly.init(applicationContext, Config.BUGLY_APPID, false, strategy)
    }

    private fun jumpTo() {
        val intent = Intent()
        intent.setClass(this@StartActivity, MainActivity::class.java)
        startActivity(intent)
        // Finishing removes the splash from the back stack, so Back in MainActivity does not
        // return here.
        finish()
    }

    private fun initTTAdSdk(){
        val config = TTAdConfig.Builder()
            .appId("YOUR_PANGLE_APP_ID")
            .useMediation(true)
            .supportMultiProcess(true)
            .customController(object : TTCustomController() {

            })
            .debug(false)
            .build()
        //初始化SDK
        TTAdSdk.init(
            this,
            config
        )
        // Success and failure both go to MainActivity, so this path shows no splash ad.
        TTAdSdk.start(object : TTAdSdk.Callback{
            override fun success() {
                JLog.i("init success")
                jumpTo()
            }

            override fun fail(code: Int, message: String?) {
                JLog.i("init failed : code = $code , message = $message")
                jumpTo()
            }
        })
    }

    private fun initTTAd() {
        val screenWidth = AppUtil.getScreenWidth(this)
        val screenHeight = AppUtil.getScreenHeight(this)

        // Requests an image sized to the full screen in pixels.
        adSlot = AdSlot.Builder()
            // 广告位ID
            .setCodeId("YOUR_SPLASH_CODE_ID")
            // 设置app 图片的大小
            .setImageAcceptedSize(screenWidth, screenHeight)
            .setMediationAdSlot(MediationAdSlot.Builder()
                .setMediationSplashRequestInfo(object : MediationSplashRequestInfo("pangle", "YOUR_PANGLE_SPLASH_CODE_ID", "YOUR_PANGLE_APP_ID", ""){

                })
                .build())
            .build()

        //请求开屏广告
        val ttAdNative = TTAdSdk.getAdManager().createAdNative(this)
        // The final argument is the load timeout in milliseconds, 3500.
        ttAdNative.loadSplashAd(adSlot, object : TTAdNative.CSJSplashAdListener {
            override fun onSplashLoadSuccess() {
                JLog.d("onSplashAdLoad")
                // A loaded ad is not yet shown; display waits for onSplashRenderSuccess.
                timer.cancel()
            }


            override fun onSplashLoadFail(error: CSJAdError?) {
                JLog.d("error: = ${error?.code} ,message = ${error?.msg}")
                jumpTo()
            }

            override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
                JLog.d("onSplashRenderSuccess: csjSplashAd = $ad")
                csjSplashAd = ad
                // The non-null assertion throws if the SDK reports success with a null ad.
                showSplashAd(ad!!)
            }

            override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
                jumpTo()
            }
        }, 3500)
    }

    fun showSplashAd(csjSplashAd: CSJSplashAd) {
        // 设置开屏广告的交互
        csjSplashAd.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdShow(ad: CSJSplashAd?) {
                JLog.i("onSplashAdShow")
            }

            override fun onSplashAdClick(ad: CSJSplashAd?) {
                // Clicking clears the container; navigation still comes from onSplashAdClose.
                binding.splashContainer.removeAllViews()
            }

            override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                JLog.i("onSplashAdClose")
                jumpTo()
            }
        })
        val splashView = csjSplashAd.splashView
        // When the ad has no view, nothing is added to the container.
        splashView?.let {
            JLog.d("splashView = $it")
            //将开屏View添加到容器
            binding.splashContainer.removeAllViews()
            binding.splashContainer.addView(it)
        }
    }

    private fun initUmeng() {
        //友盟初始化
        try {
            // The channel name comes from Config.CHANNEL_ID, which initUserInfo sets only from a
            // previously stored channel.
            UMConfigure.init(
                this, Config.umengKey, Config.getChannelName(Config.CHANNEL_ID),
                UMConfigure.DEVICE_TYPE_PHONE, ""
            )
            UMConfigure.setLogEnabled(false)
        } catch (e: Exception) { }
    }

    // 初始化神策
    private fun initSensors() {
        val saURL = "https://analytics.example/sa?project=production&token=YOUR_SENSORS_TOKEN"
        val sd = SAConfigOptions(saURL)
        // The event types are bit flags, and or-ing them tracks clicks, app start, app end and
        // screen views together.
        sd.setAutoTrackEventType(SensorsAnalyticsAutoTrackEventType.APP_CLICK or SensorsAnalyticsAutoTrackEventType.APP_START or SensorsAnalyticsAutoTrackEventType.APP_END or SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN)
        sd.enableLog(false)

        // It is called only from the agreement result, so later launches do not start Sensors
        // here.
        SensorsDataAPI.startWithConfigOptions(this, sd)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 1 means agreed; 2 (declined) and a cancelled result (Back) decline.
        if(resultCode == 1){
            kv.encode("service_agree", true)
            initUmeng()
            initSensors()
            initTTAdSdk()
        } else {
            // A decline is stored and the app still continues to MainActivity. The next launch
            // shows the agreement again.
            kv.encode("service_agree", false)
            jumpTo()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a pending onFinish from calling jumpTo after destruction.
        timer.cancel()
        binding.splashContainer.removeAllViews()
    }
}
