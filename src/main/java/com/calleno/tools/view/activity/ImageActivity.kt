/*
 * Shows a preview screen for one image feature, chosen by the "from" intent extra. It displays the
 * picked image scaled to four fifths of the screen width and shows that feature's option controls.
 * It then checks login and membership before handing the collected parameters to a loading screen
 * or a task-done screen. initData sets up the panels and loads the image, and onResume runs
 * checkPay, which stores the membership status in mStatus for beginFix to read. beginFix checks
 * the user's choices and fills fields such as gender, style, area, firstPath, format and face.
 * openLoadingPage or openTaskDonePage then copies those fields into intent extras.
 */
package com.calleno.tools.view.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.SeekBar
import com.calleno.tools.R
import com.calleno.tools.bean.DrawCallback
import com.calleno.tools.bean.UserInfo
import com.calleno.tools.callback.Callback
import com.calleno.tools.callback.FileCallback
import com.calleno.tools.controller.DataManager
import com.calleno.tools.controller.ImageManager
import com.calleno.tools.controller.LogReportManager
import com.calleno.tools.controller.PayManager
import com.calleno.tools.controller.PayManager.Status
import com.calleno.tools.controller.PayManager.Status.COMMON
import com.calleno.tools.controller.PayManager.Status.MEMBER
import com.calleno.tools.controller.PayManager.Status.MEMBER_NO_TIMES
import com.calleno.tools.controller.SenEventManager
import com.calleno.tools.databinding.AImageBinding
import com.calleno.tools.databinding.ActivityBaseBinding
import com.calleno.tools.utils.AppUtil
import com.calleno.tools.utils.FileUtil
import com.calleno.tools.utils.GsonUtils
import com.calleno.tools.utils.JLog
import com.calleno.tools.utils.ToastUtil
import com.calleno.tools.view.base.BaseActivity
import com.calleno.tools.view.views.FaceCheckDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.mmkv.MMKV

class ImageActivity : BaseActivity() {

    /**
     * Default MMKV store; in this class it is read only by checkPay, for the "free_times" count.
     */
    private val mk = MMKV.defaultMMKV()
    /**
     * Feature key from the intent. It chooses the setup in initData, the gating and action in
     * beginFix, and is passed on to the next screen.
     */
    private var from: String? = null
    /**
     * Parcelable Uri extras read in initWidget; they stay null for the four file-based features,
     * which read "first_uri" as a String path instead.
     */
    private var firstUri: Uri? = null
    private var secondUri: Uri? = null
    /**
     * Holds either the "first_uri" String extra (format_trans, compress, size_modify, dpi_modify)
     * or the cache file path saved by the smear or remove_wm flow.
     */
    private var firstPath: String? = null
    private var secondPath: String? = null
    private var uriList = arrayListOf<String>()
    /**
     * Stays 0 until the age seek bar first moves; after that it is always at least 10, so beginFix
     * reads 0 as "no age chosen".
     */
    private var progressValue = 0
    private var gender = 0
    /**
     * Set by the colour-enhance radios, the hair radios, or the "style" extra, depending on the
     * feature.
     */
    private var style: String? = null
    /**
     * JSON of the watermark selection map, filled only when the remove_wm image has been saved.
     */
    private var area: String? = null
    /**
     * Holds -1 when the intent has no "format" extra.
     */
    private var format: Int? = null
    private var face: Boolean = false

    private var isForeground: Boolean = false

    /**
     * Starts as COMMON, so until the checkPay callback returns, beginFix treats a logged-in user
     * as a non-member and opens the pay page.
     */
    private var mStatus: Status = COMMON

    lateinit var binding: AImageBinding

    /**
     * Inflates the page layout into the base activity's container and attaches it there.
     */
    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = AImageBinding.inflate(
            layoutInflater, baseBinding.flBase, true
        )
    }

    /**
     * Each click handler runs its action first and then reports the click for tracking; undo and
     * redo are passed straight to the smear view.
     */
    override fun initView() {
        binding.includeTitle.ivBack.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.beginFix.setOnClickListener {
            beginFix()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.llOpenMember.setOnClickListener {
            openPayPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.ivLastStep.setOnClickListener {
            binding.imageSmearArea.onClickUndo()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.ivNextStep.setOnClickListener {
            binding.imageSmearArea.onClickRedo()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * If "from" is missing, no panel is shown, the title is not set and no image is loaded. The
     * first when block picks the option panel and the second picks how the image is found.
     */
    override fun initData() {

        from = intent.getStringExtra("from")
        from?.let {
            binding.includeTitle.titleName.text = DataManager.getTitle(from)

            when (it) {
                "gender_trans" -> initGenderTrans()
                "age_trans" -> initAgeTrans()
                "hair_trans" -> initHairTrans()
                "smear" -> initSmear()
                "color_enhance" -> initColorEnhance()
            }

            when (it) {
                "format_trans", "compress", "size_modify", "dpi_modify" -> {
                    firstPath = intent.getStringExtra("first_uri")
                    firstPath?.let { path ->
                        binding.imageEdit.visibility = View.VISIBLE
                        binding.imageSmearArea.visibility = View.GONE
                        // For example, a 1080 px wide screen gives 1080 * 4 / 5 = 864.
                        val width = AppUtil.getScreenWidth(this) * 4 / 5
                        ImageManager.get().getBitmap(this, path) { bitmap ->
                            val etLayoutParams = binding.imageEdit.layoutParams
                            etLayoutParams.width = width
                            // Keeps the aspect ratio, multiplying before dividing so integer
                            // division loses less. A 2000x1500 bitmap gives 864 * 1500 / 2000 =
                            // 648.
                            etLayoutParams.height = width * bitmap.height / bitmap.width
                            binding.imageEdit.layoutParams = etLayoutParams
                            binding.imageEdit.setImageBitmap(bitmap)
                        }
                    }
                }
                else -> {
                    initWidget()
                }
            }
        }
    }

    /**
     * Loads the image from the Uri extra; nothing is shown if it is null. The masking overlay is
     * always sized to the image, and the views that are shown depend on the feature.
     */
    private fun initWidget() {
        val width = AppUtil.getScreenWidth(this) * 4 / 5
        firstUri = intent.getParcelableExtra("first_uri")
        secondUri = intent.getParcelableExtra("second_uri")
        firstUri?.let {
            JLog.d("firstUri = $firstUri")
            ImageManager.get().getBitmap(this, it) { bitmap ->
                val layoutParams = binding.imageMasking.layoutParams
                layoutParams.width = width
                layoutParams.height = width * bitmap.height / bitmap.width
                binding.imageMasking.layoutParams = layoutParams

                when (from) {
                    "smear" -> {
                        val smearLayoutParams = binding.imageSmearArea.layoutParams
                        smearLayoutParams.width = width
                        smearLayoutParams.height = width * bitmap.height / bitmap.width
                        binding.imageSmearArea.layoutParams = smearLayoutParams
                        val etLayoutParams = binding.imageEdit.layoutParams
                        etLayoutParams.width = width
                        etLayoutParams.height = width * bitmap.height / bitmap.width
                        binding.imageEdit.layoutParams = etLayoutParams
                        binding.imageSmearArea.visibility = View.VISIBLE
                        binding.imageEdit.setImageBitmap(bitmap)
                        binding.imageSmearArea.setBitmap(
                            bitmap,
                            width,
                            object : DrawCallback {
                                override fun lastStep(isUnable: Boolean) {
                                    if (isUnable) {
                                        binding.ivLastStep.setImageResource(R.drawable.rtxc_cx_l)
                                    } else {
                                        binding.ivLastStep.setImageResource(R.drawable.rtxc_cx_n)
                                    }
                                }

                                override fun nextStep(isUnable: Boolean) {
                                    if (isUnable) {
                                        binding.ivNextStep.setImageResource(R.drawable.rtxc_cx_c)
                                    } else {
                                        binding.ivNextStep.setImageResource(R.drawable.rtxc_cx_r)
                                    }
                                }
                            })
                    }
                    "remove_wm" -> {
                        val selectLayoutParams = binding.imageSelectArea.layoutParams
                        selectLayoutParams.width = width
                        selectLayoutParams.height = width * bitmap.height / bitmap.width
                        binding.imageSelectArea.layoutParams = selectLayoutParams
                        binding.imageEdit.visibility = View.GONE
                        binding.imageSelectArea.visibility = View.VISIBLE
                        binding.imageSelectArea.setBitmap(bitmap)
                    }
                    else -> {
                        val etLayoutParams = binding.imageEdit.layoutParams
                        etLayoutParams.width = width
                        etLayoutParams.height = width * bitmap.height / bitmap.width
                        binding.imageEdit.layoutParams = etLayoutParams
                        binding.imageEdit.visibility = View.VISIBLE
                        binding.imageEdit.setImageBitmap(bitmap)
                    }
                }
            }
        }
    }

    /**
     * Membership is checked again on each resume, so coming back from the login or pay screen
     * updates the locks and mStatus.
     */
    override fun onResume() {
        super.onResume()
        checkPay()
        isForeground = true
    }

    override fun onPause() {
        super.onPause()
        isForeground = false
    }

    /**
     * With no stored user, only the start button is shown and mStatus is left as it was, so
     * beginFix will send the user to login. Otherwise PayManager reports the status in a callback
     * that stores it and sets the lock, mask, member prompt and start button. The ad row is hidden
     * in every case.
     */
    private fun checkPay() {
        val userInfo = MMKV.defaultMMKV()?.decodeParcelable("user_info", UserInfo::class.java)
        if (userInfo == null) {
            binding.beginFix.visibility = View.VISIBLE
            return
        }
        PayManager.get().checkPay(this) {
            mStatus = it
            when (it) {
                MEMBER -> {
                    binding.imageLock.visibility = View.GONE
                    binding.imageMasking.visibility = View.GONE
                    binding.llOpenMember.visibility = View.GONE
                    binding.llBeginAd.visibility = View.GONE
                    binding.beginFix.visibility = View.VISIBLE
                }
                // The image stays locked but the start button stays visible, so beginFix can offer
                // the add-times dialog.
                MEMBER_NO_TIMES -> {
                    binding.imageLock.visibility = View.VISIBLE
                    binding.imageMasking.visibility = View.VISIBLE
                    binding.llOpenMember.visibility = View.GONE
                    binding.llBeginAd.visibility = View.GONE
                    binding.beginFix.visibility = View.VISIBLE
                }
                COMMON -> {
                    // For "definition", free_times = -1 (also the default when the key is absent)
                    // unlocks the page. Any other value, or a null store, shows the membership
                    // prompt and hides the start button.
                    if (from == "definition") {
                        val freeTime = mk?.decodeInt("free_times", -1)
                        if (freeTime == -1) {
                            binding.imageLock.visibility = View.GONE
                            binding.imageMasking.visibility = View.GONE
                            binding.llOpenMember.visibility = View.GONE
                            binding.llBeginAd.visibility = View.GONE
                            binding.beginFix.visibility = View.VISIBLE
                        } else {
                            binding.imageLock.visibility = View.VISIBLE
                            binding.imageMasking.visibility = View.VISIBLE
                            binding.llOpenMember.visibility = View.VISIBLE
                            binding.llBeginAd.visibility = View.GONE
                            binding.beginFix.visibility = View.GONE
                        }
                    } else {
                        binding.imageLock.visibility = View.VISIBLE
                        binding.imageMasking.visibility = View.VISIBLE
                        binding.llOpenMember.visibility = View.VISIBLE
                        binding.llBeginAd.visibility = View.GONE
                        binding.beginFix.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Works in this order: login check, click event, membership gating (skipped for "definition"),
     * task log, then per-feature checks and launch. The task log is sent before the per-feature
     * checks, so a rejected selection is still logged.
     */
    private fun beginFix() {
        val userInfo = MMKV.defaultMMKV()?.decodeParcelable("user_info", UserInfo::class.java)
        if (userInfo == null) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }

        // The click event is reported only when a "style" extra exists; the style name is added
        // when DataManager gives a non-blank one.
        val styleExtra = intent.getStringExtra("style")
        styleExtra?.let {
            val styleName = DataManager.getNameByStyle(styleExtra)
            if (styleName.isNotBlank()) {
                SenEventManager.commonEventReport(
                    "click",
                    "function_preview_page",
                    "generate",
                    DataManager.getTitle(from),
                    styleName
                )
            } else {
                SenEventManager.commonEventReport(
                    "click",
                    "function_preview_page",
                    "generate",
                    DataManager.getTitle(from)
                )
            }
        }



        // Only "definition" goes on without membership; it uses its free-times lock from checkPay
        // instead.
        if (from != "definition") {
            when (mStatus) {
                /**
                 * 提示开通会员
                 */
                COMMON -> {
                    openPayPage()
                    return
                }
                /**
                 * 提示加次
                 */
                MEMBER_NO_TIMES -> {
                    PayManager.get().showAdditionDialog(this)
                    return
                }
                /**
                 * 有会员权限直接往下执行
                 */
                else -> {}
            }
        }
        /**
         * 上报任务日志
         */
        LogReportManager.logReport(DataManager.getTitle(from), LogReportManager.LogType.TASK)

        when (from) {
            "gender_trans" -> {
                if (!(binding.radioMaleToFemale.isChecked || binding.radioFemaleToMale.isChecked)) {
                    ToastUtil.showShort(this, "请选择转换类型")
                    return
                } else {
                    // gender is 0 for male-to-female and 1 for female-to-male, set on each begin.
                    gender = if (binding.radioFemaleToMale.isChecked) 1 else 0
                }
                openLoadingPage()
                return
            }
            "age_trans" -> {
                // 0 means the seek bar was never touched, because the listener raises any value
                // under 10 to 10.
                if (progressValue == 0) {
                    ToastUtil.showShort(this, "请选择转换年龄")
                    return
                } else {
                    openLoadingPage()
                }
                return
            }
            "hair_trans" -> {
                if (!(binding.radioLiuhai.isChecked || binding.radioChangfa.isChecked || binding.radioLiuhaiChangfa.isChecked || binding.radioZengfa.isChecked)) {
                    ToastUtil.showShort(this, "请选择转换类型")
                    return
                } else {
                    // The radio listeners keep just one checked, so style ends up as that option's
                    // code; if more than one were checked, the later check would win.
                    if (binding.radioLiuhai.isChecked) {
                        style = "0"
                    }
                    if (binding.radioChangfa.isChecked) {
                        style = "1"
                    }
                    if (binding.radioLiuhaiChangfa.isChecked) {
                        style = "2"
                    }
                    if (binding.radioZengfa.isChecked) {
                        style = "3"
                    }
                }
                openLoadingPage()
                return
            }
            "old" -> {
                face = true
                openLoadingPage()
                return
            }
            "smear" -> {
                // The edited smear bitmap is saved as a JPEG in the cache. The loading page opens
                // only from onSuccess, so firstPath holds the saved file before the extras are
                // built; on failure a toast shows and the user stays here.
                FileUtil.saveImageToCache(this, binding.imageSmearArea.bitmap,
                    Bitmap.CompressFormat.JPEG,
                    object : FileCallback {
                        override fun onSuccess(path: String) {
                            firstPath = path
                            openLoadingPage()
                        }

                        override fun onFailed(message: String) {
                            ToastUtil.showShort(this@ImageActivity, message)
                        }

                    })
                return
            }
            "remove_wm" -> {
                FileUtil.saveImageToCache(this, binding.imageSelectArea.bitmap,
                    Bitmap.CompressFormat.JPEG,
                    object : FileCallback {
                        override fun onSuccess(path: String) {
                            firstPath = path
                            // The selection map is turned into JSON only after the save succeeds,
                            // so area and firstPath are always set together.
                            area = GsonUtils.toJson(binding.imageSelectArea.selectAreaMap)
                            openLoadingPage()
                        }

                        override fun onFailed(message: String) {
                            ToastUtil.showShort(this@ImageActivity, message)
                        }

                    })

                return
            }
            "definition" -> {
                // The face flag records the dialog result, and both outcomes go on to the loading
                // page.
                FaceCheckDialog(this, "图片检测", object : Callback {
                    override fun onSuccess() {
                        face = true
                        openLoadingPage()
                    }

                    override fun onCancel() {
                        face = false
                        openLoadingPage()
                    }
                }).show()
                return
            }
            "face_merge", "imitate_photo_style" -> {
                openLoadingPage()
                return
            }
            "cartoon", "style_trans" -> {
                // If the "style" extra is missing, the method returns without any message or
                // navigation.
                style = intent.getStringExtra("style")
                if (style != null) {
                    openLoadingPage()
                }
                return
            }
            "format_trans" -> {
                // These four features skip the loading page; format comes from the intent and
                // openTaskDonePage closes this screen.
                format = intent.getIntExtra("format", -1)
                openTaskDonePage()
                return
            }
            "compress" -> {
                format = intent.getIntExtra("format", -1)
                openTaskDonePage()
                return
            }
            "size_modify" -> {
                format = intent.getIntExtra("format", -1)
                openTaskDonePage()
                return
            }
            "dpi_modify" -> {
                format = intent.getIntExtra("format", -1)
                openTaskDonePage()
                return
            }
            "color_enhance" -> {
                // The chosen radio has already written style through its listener, so this branch
                // only checks that one is checked.
                if (!(binding.radioEnhanceLogc.isChecked || binding.radioEnhanceRec.isChecked)) {
                    ToastUtil.showShort(this, "请选择转换类型")
                    return
                } else {
                    openLoadingPage()
                }
                return
            }
            else -> openLoadingPage()
        }
    }

    /**
     * The two radios exclude each other by hand. Checking one unchecks the other, which fires that
     * listener with isChecked false, so both changes reach tracking.
     */
    private fun initGenderTrans() {
        binding.llGenderTrans.visibility = View.VISIBLE

        binding.radioMaleToFemale.setOnCheckedChangeListener { it, isChecked ->
            if (isChecked) {
                binding.radioFemaleToMale.isChecked = false
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.radioFemaleToMale.setOnCheckedChangeListener { it, isChecked ->
            if (isChecked) {
                binding.radioMaleToFemale.isChecked = false
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * style is set only when a radio becomes checked; unchecking both leaves the last value in
     * place.
     */
    private fun initColorEnhance() {
        binding.llColorEnhance.visibility = View.VISIBLE

        binding.radioEnhanceLogc.setOnCheckedChangeListener { it, isChecked ->
            if (isChecked) {
                style = "LogC"
                binding.radioEnhanceRec.isChecked = false
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.radioEnhanceRec.setOnCheckedChangeListener { it, isChecked ->
            if (isChecked) {
                style = "Rec709"
                binding.radioEnhanceLogc.isChecked = false
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Four-way exclusion built by hand: checking any radio clears the other three, and their
     * listeners then run with isChecked false.
     */
    private fun initHairTrans() {
        binding.llHairTrans.visibility = View.VISIBLE

        binding.radioLiuhai.setOnCheckedChangeListener { it, isChecked ->
            if (isChecked) {
                binding.radioChangfa.isChecked = false
                binding.radioLiuhaiChangfa.isChecked = false
                binding.radioZengfa.isChecked = false
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.radioChangfa.setOnCheckedChangeListener { it, isChecked ->
            if (isChecked) {
                binding.radioLiuhai.isChecked = false
                binding.radioLiuhaiChangfa.isChecked = false
                binding.radioZengfa.isChecked = false
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.radioLiuhaiChangfa.setOnCheckedChangeListener { it, isChecked ->
            if (isChecked) {
                binding.radioLiuhai.isChecked = false
                binding.radioChangfa.isChecked = false
                binding.radioZengfa.isChecked = false
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.radioZengfa.setOnCheckedChangeListener { it, isChecked ->
            if (isChecked) {
                binding.radioLiuhai.isChecked = false
                binding.radioChangfa.isChecked = false
                binding.radioLiuhaiChangfa.isChecked = false
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Values under 10 are raised to 10 and labelled without the suffix, for example progress 5
     * shows "10"; otherwise progress 35 shows "35岁" and stores 35.
     */
    private fun initAgeTrans() {
        binding.llAgeTrans.visibility = View.VISIBLE

        binding.seekbarAge.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekbar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (progress < 10) {
                    progressValue = 10
                    binding.age.text = progressValue.toString()
                } else {
                    progressValue = progress
                    binding.age.text = progress.toString() + "岁"
                }

            }

            override fun onStartTrackingTouch(seekbar: SeekBar?) {}
            override fun onStopTrackingTouch(seekbar: SeekBar?) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekbar)
            }
        })
    }

    /**
     * The seek bar progress is passed unchanged to the smear view as its stroke width.
     */
    private fun initSmear() {
        binding.llSmear.visibility = View.VISIBLE

        binding.seekbarPaint.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.imageSmearArea.setStrokeWidth(progress)
            }

            override fun onStartTrackingTouch(seekbar: SeekBar?) {}
            override fun onStopTrackingTouch(seekbar: SeekBar?) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekbar)
            }

        })
    }

    /**
     * Every field is sent whatever the feature, so unused ones arrive as null, 0 or false. This
     * screen stays open behind the loading page.
     */
    private fun openLoadingPage() {
        startActivity(Intent(this, ImageLoadingActivity::class.java).apply {
            putExtra("from", from)
            putExtra("first_uri", firstUri)
            putExtra("second_uri", secondUri)
            putExtra("first_path", firstPath)
            putExtra("second_path", secondPath)
            putExtra("uri_list", uriList)
            putExtra("progress", progressValue)
            putExtra("gender", gender)
            putExtra("style", style)
            putExtra("area", area)
            putExtra("face", face)
        })
    }

    /**
     * firstPath is sent as "file_path" together with the feature key and the format, and this
     * screen is closed after launch.
     */
    private fun openTaskDonePage() {
        startActivity(
            Intent(
                this,
                ImageTaskDoneActivity::class.java
            ).apply {
                putExtra("from", from)
                putExtra("file_path", firstPath)
                putExtra("format", format)
            })

        //finish 退出当前页
        this@ImageActivity.finish()
    }

    /**
     * Users with no stored login go to the login screen instead of the pay screen.
     */
    private fun openPayPage() {
        val userInfo = MMKV.defaultMMKV()?.decodeParcelable("user_info", UserInfo::class.java)
        if (userInfo == null) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        startActivity(Intent(this, PayActivity::class.java))
    }
}
