/*
 * Builds a home screen from a two-page auto-advancing banner, three grids of tool entries, a video
 * played from an app asset, and buttons that open image-processing activities. initView inflates
 * the binding first, then sets up the pager, the grids, the player, the status bar and the click
 * listeners, all of which read that binding. Tool taps pass through checkPermissions before they
 * navigate and log a click, and most open ImagePreviewActivity with a "from" extra naming the
 * tool. Banner timing shares one main-looper Handler, currentPosition and a Runnable that
 * initPager creates and onDestroyView removes. All three grids share lastClickTime, so an accepted
 * tap in one grid throttles the others for a second.
 */
package com.calleno.tools.view.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.calleno.tools.R
import com.calleno.tools.adapter.DataAdapter
import com.calleno.tools.bean.Resource
import com.calleno.tools.bean.UserInfo
import com.calleno.tools.controller.DataManager
import com.calleno.tools.controller.LogReportManager
import com.calleno.tools.controller.MediaPlayer
import com.calleno.tools.controller.PayManager
import com.calleno.tools.controller.SenEventManager
import com.calleno.tools.databinding.FFixBinding
import com.calleno.tools.databinding.ItemBannerBinding
import com.calleno.tools.databinding.ItemMainBinding
import com.calleno.tools.databinding.ItemOtherBinding
import com.calleno.tools.view.activity.HistoryActivity
import com.calleno.tools.view.activity.ImageCompressActivity
import com.calleno.tools.view.activity.ImageFormatTransActivity
import com.calleno.tools.view.activity.ImageModifyActivity
import com.calleno.tools.view.activity.ImagePreviewActivity
import com.calleno.tools.view.activity.ImageStyleTransActivity
import com.calleno.tools.view.activity.LoginActivity
import com.calleno.tools.view.activity.PayActivity
import com.calleno.tools.view.base.BaseFragment
import com.calleno.tools.view.views.ActivityDialog
import com.calleno.tools.view.views.ScaleInTransformer
import com.tencent.mmkv.MMKV

class FFix : BaseFragment() {
    /**
     * Assigned at the start of initView. Every init helper and listener below reads it, so none
     * may run before inflation.
     */
    private lateinit var binding: FFixBinding
    private lateinit var mainAdapter: DataAdapter<Resource>
    private lateinit var otherAdapter: DataAdapter<Resource>
    private lateinit var docAdapter: DataAdapter<Resource>
    private lateinit var player: MediaPlayer
    private val mainPics = mutableListOf<Resource>()
    private val otherPics = mutableListOf<Resource>()
    private val docPics = mutableListOf<Resource>()

    /**
     * Index of the banner page selected last. Only 0 and 1 exist. The runnable advances from it,
     * and an idle scroll snaps back to it.
     */
    private var currentPosition = 0
    /**
     * Zero means no grid tap has been accepted yet. Otherwise it holds the wall-clock time of the
     * last accepted tap from any of the three grids.
     */
    private var lastClickTime = 0L
    private var runnable: Runnable? = null
    /**
     * Bound to the main looper, so the banner runnable and the delayed dialog check run on the UI
     * thread and may touch views.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * onPageSelected schedules the next auto-advance only while this is true.
     */
    private var isLoop = true
    /**
     * Asset URI handed to player.play once the player view is attached.
     */
    private val uri = "file:///android_asset/videos/dh.mp4"


    /**
     * The order matters: the binding must exist before initPager and the grid setup use it, and
     * the player view gets its player before play starts.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FFixBinding.inflate(inflater, container, false)
        initPager()
        initMainRecycleView()
        initOtherRecycleView()
        initDocRecycleView()
        //初始化播放器
        player = MediaPlayer(requireActivity())
        // Connects the wrapper's inner player to the layout's player view so the video started on
        // the next line has a surface.
        binding.player.player = player.player
        player.play(uri)
        // On API 23 and up, the window flag is needed for statusBarColor to take effect, and the
        // colour is set to a transparent resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            requireActivity().window.statusBarColor = ContextCompat.getColor(
                requireActivity(), R.color.transparent
            )
        }
        // Half a second after setup, the dialog check runs. activity?.let skips it if the fragment
        // is detached by then. The dialog is only built while "activity_show" in localStorage is
        // false, and its callback requires login before opening the definition page.
        handler.postDelayed({
            activity?.let {
                if (!localStorage.decodeBool("activity_show", false)) {
                    ActivityDialog(it) {
                        checkLogin {
                            toPhotoDefinitionPage()
                        }
                    }
                }
            }
        }, 500)
        binding.photoDefinition.setOnClickListener {//图片增强清晰度
            toPhotoDefinitionPage()
        }
        binding.photoRemoveWatermark.setOnClickListener {//照片去遮挡
            toRemoveWatermarkPage()
        }
        binding.photoSmear.setOnClickListener {//魔术橡皮擦
            toSmearPage()
        }
        binding.include.btnDetail.setOnClickListener {
            openCustomerService()
        }
        binding.cardviewPlay.setOnClickListener {
            toOldPhotoPage()
        }
        return binding.root
    }

    /**
     * Left empty because every view in this screen gets its own listener in initView or in the
     * adapters.
     */
    override fun click(v: View?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the banner loop with its view; a new view sets it up again in initPager.
        handler.removeCallbacks(runnable!!)
        runnable = null
    }

    /**
     * Sends a "page_view" event for "home" through the shared event reporter.
     */
    override fun initData() {
        SenEventManager.commonEventReport("page_view", "home")
    }

    //Banner
    private fun initPager() {
        // The runnable is set once per view (onDestroyView clears it). Later calls return here
        // without touching the pager or its callback.
        if (runnable != null) {
            return
        }
        // Alternates between the two pages. From 1 it wraps to 0, otherwise it increments, so 0
        // becomes 1 and 1 becomes 0. The smooth setCurrentItem fires onPageSelected, which posts
        // this runnable again after 3000 ms, and that repeat is what keeps the loop running.
        runnable = Runnable {
            if (currentPosition == 1) {
                currentPosition = 0
                binding.pager.setCurrentItem(currentPosition, true)
            } else {
                currentPosition++
                binding.pager.setCurrentItem(currentPosition, true)
            }
        }
        // Two pages. This count has to match the runnable's wrap at 1 and the two indicator dots.
        val data: MutableList<Resource> = ArrayList()
        data.add(Resource("pic", R.drawable.home_banner, ""))
        data.add(Resource("pic", R.drawable.home_banner_1, ""))
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // The pager snaps back to the page that was last selected.
                    binding.pager.setCurrentItem(currentPosition, true)
                } else if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    // A finger drag cancels the pending auto-advance so it cannot fight the user's
                    // swipe.
                    handler.removeCallbacks(runnable!!)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Stores the new page, queues the next advance and swaps the dot drawables. Together
            // with the drag handler above, a swipe pauses the auto-advance, and the next selection
            // restarts it.
            override fun onPageSelected(position: Int) {
                currentPosition = position
                if (isLoop) {
                    handler.postDelayed(runnable!!, 3000)
                }
                when (position) {
                    0 -> {
                        binding.pointOne.setBackgroundResource(R.drawable.ic_point_select)
                        binding.pointTwo.setBackgroundResource(R.drawable.ic_point_unselect)
                    }
                    1 -> {
                        binding.pointOne.setBackgroundResource(R.drawable.ic_point_unselect)
                        binding.pointTwo.setBackgroundResource(R.drawable.ic_point_select)
                    }
                }
            }
        })
        // The bind callback also receives the position. Tapping page 0 runs the login and pay
        // check, and tapping page 1 opens the cartoon style page.
        val adapter = DataAdapter.Builder<Resource>()
            .setData(data)
            .setLayoutId(R.layout.item_banner)
            .addBindView { v, itemData, position ->
                val itemBinding = ItemBannerBinding.bind(v)
                itemBinding.ivIcon.setImageResource(itemData.icon)
                v.setOnClickListener {
                    if (position == 0) {
                        checkPay()
                    }
                    if (position == 1){
                        toPhotoCartoonPage()
                    }
                }
            }
            .create()
        // Scales pages on entry and spaces them by the dp_5 dimension, converted from a float to
        // whole pixels.
        val transformer = CompositePageTransformer()
        transformer.addTransformer(ScaleInTransformer())
        transformer.addTransformer(MarginPageTransformer(resources.getDimension(R.dimen.dp_5).toInt()))
        binding.pager.apply {
            this.adapter = adapter
            setPageTransformer(transformer)
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // With only two pages, a limit of 4 keeps both laid out next to the visible one.
            offscreenPageLimit = 4
        }
    }

    private fun initMainRecycleView() {
        // The lists are fields that outlive the view, so clearing first stops a re-created view
        // from doubling the entries.
        mainPics.clear()
        mainPics.add(Resource("compress", R.drawable.home_tpys, "图片压缩"))
        mainPics.add(Resource("format_trans", R.drawable.home_gszh, "格式转换"))
        mainPics.add(Resource("size_modify", R.drawable.home_xgcc, "修改尺寸"))
        mainPics.add(Resource("dpi_modify", R.drawable.home_xgfbl, "修改分辨率"))
        // The type string stored in each Resource picks the destination in the click handler's
        // when block.
        mainAdapter = DataAdapter.Builder<Resource>()
            .setData(mainPics)
            .setLayoutId(R.layout.item_main)
            .addBindView { v, itemData ->
                val itemBinding = ItemMainBinding.bind(v)
                itemBinding.ivIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, itemData.icon, null
                    )
                )
                itemBinding.tvName.text = itemData.name
                v.setOnClickListener {
                    // Tap throttle: the very first tap only records the time and goes on. A later
                    // tap less than 1000 ms after the last accepted one is dropped without
                    // changing the stored time. For example, after an accept at 5000, a tap at
                    // 5600 is dropped, and a tap at 6100 is accepted and stored.
                    if (lastClickTime == 0L) {
                        lastClickTime = System.currentTimeMillis()
                    } else {
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - lastClickTime < 1000) {//防止快速点击
                            return@setOnClickListener
                        }
                        lastClickTime = currentTime
                    }
                    // Navigation and logging run only inside the checkPermissions callback.
                    checkPermissions {
                        when (itemData.type) {
                            "compress" -> {//图片压缩
                                toPhotoCompressPage()
                            }
                            "format_trans" -> {//格式转换
                                toPhotoFormatTransPage()
                            }
                            "size_modify" -> {//修改尺寸
                                // Size and resolution editing share ImageModifyActivity and are
                                // told apart by the type passed as the "from" extra.
                                toPhotoModifyPage(itemData.type)
                            }
                            "dpi_modify" -> {//修改分辨率
                                toPhotoModifyPage(itemData.type)
                            }
                        }
                        // Logs the display name rather than the type key.
                        LogReportManager.logReport(itemData.name, LogReportManager.LogType.CLICK)
                    }
                }
            }
            .create()
        // Two columns, so the four entries fill two rows.
        binding.mainRecyclerview.layoutManager = GridLayoutManager(activity, 2)
        binding.mainRecyclerview.adapter = mainAdapter
        // Refreshes every position from 0 to the list size after the adapter is attached.
        mainAdapter.notifyItemRangeChanged(0, mainPics.size)
    }


    private fun initOtherRecycleView() {
        otherPics.clear()
        otherPics.add(Resource("resize", R.drawable.home_wsfd, "无损放大"))
        otherPics.add(Resource("defogging", R.drawable.home_tpqw, "图片去雾"))
        otherPics.add(Resource("constrast", R.drawable.home_dbd, "对比度增强"))
        otherPics.add(Resource("color_enhance", R.drawable.home_sczq, "色彩增强"))
        otherPics.add(Resource("colorise", R.drawable.home_hbss, "黑白上色"))
        otherPics.add(Resource("stretch", R.drawable.home_lsxf, "拉伸恢复"))
        otherPics.add(Resource("matting", R.drawable.home_fgkt, "分割抠图"))

        // Every entry in this grid goes to the shared preview page with its type as the "from"
        // extra, so there is no per-type switch here.
        otherAdapter = DataAdapter.Builder<Resource>()
            .setData(otherPics)
            .setLayoutId(R.layout.item_other)
            .addBindView { v, itemData ->
                val itemBinding = ItemOtherBinding.bind(v)
                itemBinding.ivOtherIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, itemData.icon, null
                    )
                )
                itemBinding.tvOtherName.text = itemData.name
                v.setOnClickListener {
                    if (lastClickTime == 0L) {
                        lastClickTime = System.currentTimeMillis()
                    } else {
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - lastClickTime < 1000) {//防止快速点击
                            return@setOnClickListener
                        }
                        lastClickTime = currentTime
                    }
                    checkPermissions {
                        toPhotoDescriptionPage(itemData.type)
                        LogReportManager.logReport(itemData.name, LogReportManager.LogType.CLICK)
                    }
                }
            }
            .create()
        // Four columns, so the seven entries fill a row of four and a row of three.
        binding.otherRecyclerview.layoutManager = GridLayoutManager(activity, 4)
        binding.otherRecyclerview.adapter = otherAdapter
        otherAdapter.notifyItemRangeChanged(0, otherPics.size)
    }

    private fun initDocRecycleView() {
        docPics.clear()
        docPics.add(Resource("doc_fix", R.drawable.wdjz, "文档矫正"))
        docPics.add(Resource("doc_remove_moire", R.drawable.qmew, "去摩尔纹"))
        docPics.add(Resource("doc_remove_shading", R.drawable.wdqd, "去底纹"))
        docPics.add(Resource("doc_remove_handwrite", R.drawable.wdqsx, "去手写"))
        // Reuses the item_other layout, the shared throttle and the preview-page route of the grid
        // above, and adds only the document tool types.
        docAdapter = DataAdapter.Builder<Resource>()
            .setData(docPics)
            .setLayoutId(R.layout.item_other)
            .addBindView { v, itemData ->
                val itemBinding = ItemOtherBinding.bind(v)
                itemBinding.ivOtherIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, itemData.icon, null
                    )
                )
                itemBinding.tvOtherName.text = itemData.name
                v.setOnClickListener {
                    if (lastClickTime == 0L) {
                        lastClickTime = System.currentTimeMillis()
                    } else {
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - lastClickTime < 1000) {//防止快速点击
                            return@setOnClickListener
                        }
                        lastClickTime = currentTime
                    }
                    checkPermissions {
                        toPhotoDescriptionPage(itemData.type)
                        LogReportManager.logReport(itemData.name, LogReportManager.LogType.CLICK)
                    }
                }
            }
            .create()
        binding.docRecyclerview.layoutManager = GridLayoutManager(activity, 4)
        binding.docRecyclerview.adapter = docAdapter
        docAdapter.notifyItemRangeChanged(0, docPics.size)
    }

    //图片增强清晰度
    fun toPhotoDefinitionPage() {
        // Public so that the delayed dialog callback in initView can use it as well as the button.
        // It opens the preview page as "definition" after the permission check.
        checkPermissions {
            toPhotoDescriptionPage("definition")
            LogReportManager.logReport("增强清晰度", LogReportManager.LogType.CLICK)
        }
    }

    //照片去遮挡
    private fun toRemoveWatermarkPage() {
        checkPermissions {
            toPhotoDescriptionPage("remove_wm")
            LogReportManager.logReport("照片去遮挡", LogReportManager.LogType.CLICK)
        }
    }

    //魔术橡皮擦
    private fun toSmearPage() {
        checkPermissions {
            toPhotoDescriptionPage("smear")
            LogReportManager.logReport("魔术橡皮擦", LogReportManager.LogType.CLICK)
        }
    }

    //老照片修复
    private fun toOldPhotoPage() {
        checkPermissions {
            toPhotoDescriptionPage("old")
            LogReportManager.logReport("老照片修复", LogReportManager.LogType.CLICK)
        }
    }

    //跳转到单独功能页面(图片选择）
    fun toPhotoDescriptionPage(type: String) {
        // An explicit intent to ImagePreviewActivity. The caller's type string travels under the
        // "from" key, and the public helpers below use the same pattern.
        val intent = Intent().apply {
            setClass(requireActivity(), ImagePreviewActivity::class.java)
            putExtra("from", type)
        }
        startActivity(intent)
    }

    //图片压缩页面
    fun toPhotoCompressPage() {
        val intent = Intent().apply {
            setClass(requireActivity(), ImageCompressActivity::class.java)
            putExtra("from", "compress")
        }
        startActivity(intent)
    }

    //修改尺寸/修改分辨率页面
    fun toPhotoModifyPage(type: String) {
        val intent = Intent().apply {
            setClass(requireActivity(), ImageModifyActivity::class.java)
            putExtra("from", type)
        }
        startActivity(intent)
    }

    //动漫风格页面
    private fun toPhotoCartoonPage() {
        val intent = Intent().apply {
            setClass(requireActivity(), ImageStyleTransActivity::class.java)
            putExtra("from", "cartoon")
        }
        startActivity(intent)
    }

    //格式转换页面
    fun toPhotoFormatTransPage() {
        val intent = Intent().apply {
            setClass(requireActivity(), ImageFormatTransActivity::class.java)
            putExtra("from", "format_trans")
        }
        startActivity(intent)
    }

    //检测用户是否付费
    private fun checkPay() {
        // The user record comes from the default MMKV store under "user_info". If the store or the
        // record is missing, user is null and the login page opens instead of the pay check.
        val user =
            MMKV.defaultMMKV()?.decodeParcelable("user_info", UserInfo::class.java)
        if (user == null) {
            startActivity(Intent(requireActivity(), LoginActivity::class.java))
            return
        }
        SenEventManager.commonEventReport("click", "home", "vip_btn")
        // PayManager reports the status asynchronously. COMMON opens PayActivity, and any other
        // status opens HistoryActivity with the type "purchase".
        PayManager.get().checkPay(requireActivity()) { status ->
            if (status == PayManager.Status.COMMON) {//跳转至支付界面
                startActivity(Intent(requireActivity(), PayActivity::class.java))
            } else {
                val intent = Intent(requireActivity(), HistoryActivity::class.java)
                intent.putExtra("type", "purchase")
                startActivity(intent)
            }
        }
    }

    //联系客服
    private fun openCustomerService() {
        // The same stored-user lookup as checkPay. A logged-in user gets customer service and a
        // "kefu_btn" event, and anyone else is sent to login.
        val user =
            MMKV.defaultMMKV()?.decodeParcelable("user_info", UserInfo::class.java)
        if (user != null) {
            DataManager.openCustomerService()
            SenEventManager.commonEventReport("click", "home", "kefu_btn")
        } else {
            startActivity(Intent(requireActivity(), LoginActivity::class.java))
        }
    }
}
