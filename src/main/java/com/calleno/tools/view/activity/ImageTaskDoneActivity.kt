/*
 * Shows the result of one image or video task and lets the user save, rate and share it. The task
 * kind comes from the "from" intent extra, and initData uses it to choose between two displays.
 * Video kinds play through the MediaPlayer wrapper. All other kinds are decoded by Glide into the
 * bitmap field. savedToAlbum uses the same key to pick a FileUtil save routine, and a successful
 * save opens a rating dialog. That dialog can lead on to the share dialog or the quality check
 * screen, and all of these read the from, filePath and bitmap fields that initData set.
 */
package com.calleno.tools.view.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.calleno.tools.R
import com.calleno.tools.callback.Callback
import com.calleno.tools.callback.DialogCallback
import com.calleno.tools.callback.FileCallback
import com.calleno.tools.callback.HttpCallback
import com.calleno.tools.controller.DataManager
import com.calleno.tools.controller.LogReportManager
import com.calleno.tools.controller.MediaPlayer
import com.calleno.tools.controller.PayManager
import com.calleno.tools.controller.SenEventManager
import com.calleno.tools.controller.ShareManager
import com.calleno.tools.databinding.ATaskDoneBinding
import com.calleno.tools.databinding.ActivityBaseBinding
import com.calleno.tools.utils.AppUtil
import com.calleno.tools.utils.FileUtil
import com.calleno.tools.utils.JLog
import com.calleno.tools.utils.ToastUtil
import com.calleno.tools.view.base.BaseActivity
import com.calleno.tools.view.views.FixResultDialog
import com.calleno.tools.view.views.SaveSuccessDialog
import com.calleno.tools.view.views.ShareDialog
import com.tencent.mmkv.MMKV
import java.io.File
import java.util.Locale

/**
 * Screen content goes inside the base activity's container, and the base class calls
 * getViewBinding, initView and initData.
 */
class ImageTaskDoneActivity: BaseActivity() {

    private lateinit var binding: ATaskDoneBinding
    /**
     * Task key read from the intent; it picks the display, the save routine and the title passed
     * to DataManager.getTitle.
     */
    private var from: String? = null
    private var filePath: String? = null
    /**
     * Only assigned in the video branch of initData, so the image kinds never initialise it.
     */
    private lateinit var player: MediaPlayer
    /**
     * mWidth and mHeight stay 0 until Glide delivers the bitmap, and onWindowFocusChanged reads 0
     * as "size unknown".
     */
    private var mWidth = 0
    private var mHeight = 0
    /**
     * Set only for image kinds; showShareDialog checks whether it is null to choose between
     * sharing the bitmap and sharing the file.
     */
    private var bitmap: Bitmap? = null

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        // Passing true attaches the inflated layout straight into flBase of the base layout.
        binding = ATaskDoneBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        binding.includeTitle.ivBack.setOnClickListener {
            finish()
        }

        binding.save.setOnClickListener {
            savedToAlbum()
        }
    }

    override fun initData() {
        from = intent.getStringExtra("from")
        filePath = intent.getStringExtra("file_path")
        // If either extra is missing, only the page-view event is reported and the screen stays
        // empty; getTitle may then receive a null key.
        if(from == null || filePath == null) {
            SenEventManager.commonEventReport("page_view", "function_result_page", null, DataManager.getTitle(from))
            return
        }

        binding.includeTitle.titleName.text = DataManager.getTitle(from)
        // These three keys produce video files, so the player view replaces the image view.
        if(from == "xqkk" || from == "photo_flowing" || from == "active_photo") {
            binding.player.visibility = View.VISIBLE
            binding.imageEditBefore.visibility = View.GONE

            player = MediaPlayer(this)
            binding.player.player = player.getPlayer()
            // Uri.fromFile turns the local path into a file scheme Uri for playback.
            val uri = Uri.fromFile(File(filePath!!))
            player.play(uri)
        } else {
            binding.player.visibility = View.GONE
            binding.imageEditBefore.visibility = View.VISIBLE

            // Glide loads in the background and calls onResourceReady later, so bitmap, mWidth and
            // mHeight are filled in only after this method has returned.
            Glide.with(this).asBitmap().load(filePath)
                .into(object : CustomTarget<Bitmap?>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                        bitmap = resource
                        binding.imageEditBefore.setImageBitmap(resource)
                        mWidth = resource.width
                        mHeight = resource.height
                    }
                    // No placeholder is applied when the request is cleared.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }

        // With COMMON status, the free_times counter in the default MMKV store is reset to 0; any
        // other status posts a usage record under the task title.
        PayManager.get().checkPay(this) {
            if (it == PayManager.Status.COMMON) {
                val kv = MMKV.defaultMMKV()
                kv?.encode("free_times", 0)
            } else {
                DataManager.usagePost(DataManager.getTitle(from)) {}
            }
        }
        SenEventManager.commonEventReport("page_view", "function_result_page", null, DataManager.getTitle(from))
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if(hasFocus) {
            // The card is two thirds of the screen width; for example 1080 px gives 720. If the
            // image size is still unknown, the height is also set to 720, giving a square.
            // Otherwise the height from the layout is kept.
            val width = AppUtil.getScreenWidth(this) * 2 / 3
            val layoutParams = binding.cardviewImage.layoutParams
            layoutParams.width = width
            if(mWidth == 0 || mHeight == 0) {
                layoutParams.height = width
            }
            binding.cardviewImage.layoutParams = layoutParams
        }
    }

    private fun savedToAlbum() {
        if(from == null ||filePath == null) {
            SenEventManager.commonEventReport("click", "function_result_page", "save", DataManager.getTitle(from))
            return
        }
        // Each group of task keys goes to its own FileUtil save routine, and results come back
        // through callbacks.
        when(from) {
            "compress", "size_modify", "format_trans" -> {
                // The extension is lowercased with Locale.ROOT, so "A.BMP" also matches. BMP files
                // are copied as they are instead of being re-encoded.
                if(filePath!!.lowercase(Locale.ROOT).endsWith("bmp")) {
                    FileUtil.saveFileToPictures(filePath!!, object : FileCallback {
                        override fun onSuccess(path: String) {
                            JLog.i("path = $path")
                            showSuccessDialog()
                        }

                        override fun onFailed(message: String) {
                            ToastUtil.showShort(this@ImageTaskDoneActivity, message)
                        }
                    })
                } else {
                    // JPEG is the default. For example, "out.PNG" lowercases to end in png and is
                    // saved as PNG, "a.webp" becomes WEBP, and "a.jpeg" stays JPEG.
                    var format = Bitmap.CompressFormat.JPEG
                    if(filePath!!.lowercase(Locale.ROOT).endsWith("png")) {
                        format = Bitmap.CompressFormat.PNG
                    }
                    if(filePath!!.lowercase(Locale.ROOT).endsWith("webp")) {
                        format = Bitmap.CompressFormat.WEBP
                    }
                    FileUtil.saveImage(this@ImageTaskDoneActivity, filePath!!, format, object : HttpCallback {
                        override fun onSuccess() {
                            showSuccessDialog()
                        }

                        override fun onFailed(msg: String) {
                            ToastUtil.showShort(this@ImageTaskDoneActivity, msg)
                        }
                    })
                }
            }
            "dpi_modify" -> {
                // This uses the saveFileToPictures overload that takes the activity, and
                // showSuccessDialog shows a different toast for this key.
                FileUtil.saveFileToPictures(this@ImageTaskDoneActivity, filePath!!, object: FileCallback {
                    override fun onSuccess(path: String) {
                        showSuccessDialog()
                    }

                    override fun onFailed(message: String) {
                        ToastUtil.showShort(this@ImageTaskDoneActivity, message)
                    }
                })
            }

            "xqkk", "photo_flowing", "active_photo" -> {
                // The video is saved from filePath, which is passed as a nullable String.
                FileUtil.saveVideo(this@ImageTaskDoneActivity, filePath, object : FileCallback{
                    override fun onSuccess(path: String) {
                        JLog.i("path = $path")
                        showSuccessDialog()
                    }

                    override fun onFailed(message: String) {
                        ToastUtil.showShort(this@ImageTaskDoneActivity, message)
                    }

                })
            }
            else -> {
                // Every other key saves the decoded bitmap held in memory as a PNG, rather than
                // the file at filePath.
                FileUtil.savePNGImage(this@ImageTaskDoneActivity, bitmap, object: HttpCallback {
                    override fun onSuccess() {
                        showSuccessDialog()
                    }

                    override fun onFailed(msg: String) {
                        ToastUtil.showShort(this@ImageTaskDoneActivity, msg)
                    }
                })
            }
        }
        // This event is sent as soon as a save has started, before its callback reports success or
        // failure.
        SenEventManager.commonEventReport("click", "function_result_page", "save", DataManager.getTitle(from))
    }

    private fun showSuccessDialog() {
        // The toast wording follows which save routine was used for the task.
        if(from == "dpi_modify") {
            ToastUtil.showShort(this@ImageTaskDoneActivity, getString(R.string.fix_save_to_picture))
        } else {
            ToastUtil.showShort(this@ImageTaskDoneActivity, getString(R.string.fix_save_to_album))
        }
        FixResultDialog(this@ImageTaskDoneActivity, object : DialogCallback {
            override fun onSuccess(result: String) {
                // Each of the three answers logs a SERVICE_COMMEND report with its own label.
                // "satisfied" also opens sharing, and "dissatisfied" also offers the quality
                // check; any other result does nothing.
                when (result) {
                    "satisfied" -> {
                        showShareDialog()
                        LogReportManager.logReport(DataManager.getTitle(from), "满意", LogReportManager.LogType.SERVICE_COMMEND)
                    }
                    "good" -> {
                        LogReportManager.logReport(DataManager.getTitle(from), "一般", LogReportManager.LogType.SERVICE_COMMEND)
                    }
                    "dissatisfied" -> {
                        LogReportManager.logReport(DataManager.getTitle(from), "不满意", LogReportManager.LogType.SERVICE_COMMEND)
                        showImageCheckDialog()
                    }
                }
            }

            override fun onCancel() {
            }
        }).show()
    }

    private fun showShareDialog() {
        ShareDialog(this, object : DialogCallback {
            override fun onSuccess(result: String) {
                // If there is a bitmap, it is shared directly. Video kinds have none, so the file
                // itself goes to ShareManager.
                if(result == "wechat_share") {
                    if (bitmap != null) {
                        DataManager.shareToWX("这有一个好玩的图片分享给你", bitmap!!)
                        LogReportManager.logReport(DataManager.getTitle(from), LogReportManager.LogType.SHARE)
                    } else {
                        ShareManager.shareFile(this@ImageTaskDoneActivity, File(filePath!!))
                        LogReportManager.logReport(DataManager.getTitle(from), LogReportManager.LogType.SHARE)
                    }
                } else if(result == "whchat_pyq_share") {
                    if (bitmap != null) {
                        // An immutable copy with the same config is passed, so the receiver never
                        // holds the bitmap that this activity keeps.
                        DataManager.shareToPyq("这有一个好玩的应用分享给你", bitmap!!.copy(bitmap!!.config, false))
                        LogReportManager.logReport(DataManager.getTitle(from), LogReportManager.LogType.SHARE)
                    } else {
                        // With no bitmap, filePath is parsed as a Uri and passed back as a string
                        // for the video share.
                        DataManager.shareVideoToPyq(
                            this@ImageTaskDoneActivity,
                            "这有一个好玩的应用分享给你",
                            Uri.parse(filePath!!).toString()
                        )
                        LogReportManager.logReport(DataManager.getTitle(from), LogReportManager.LogType.SHARE)
                    }
                }
                // The share click is reported for every dialog result, including results that
                // match neither branch.
                SenEventManager.commonEventReport("click", "function_result_page", "share", DataManager.getTitle(from))
            }

            override fun onCancel() {
            }

        }).show()
    }

    private fun showImageCheckDialog() {
        // The quality check is only offered for image results; a path ending in .mp4 returns
        // without showing a dialog.
        if(filePath!!.endsWith(".mp4")) return
        // The user's yes or no answer is logged as a QUALITY report before anything else happens.
        SaveSuccessDialog(this, getString(R.string.image_check), object : Callback {
            override fun onSuccess() {
                LogReportManager.logReport(DataManager.getTitle(from), "是", LogReportManager.LogType.QUALITY)
                val intent = Intent(this@ImageTaskDoneActivity, ImageQualityActivity::class.java)
                // ImageQualityActivity receives the same file_path extra that this screen was
                // opened with.
                intent.putExtra("file_path", filePath)
                startActivity(intent)
            }

            override fun onCancel() {
                LogReportManager.logReport(DataManager.getTitle(from), "否", LogReportManager.LogType.QUALITY)
            }
        }).show()
    }

}
