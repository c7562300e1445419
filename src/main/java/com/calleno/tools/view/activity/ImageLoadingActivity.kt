/*
 * Shows a waiting screen while one image operation runs, then moves on to the result screen. The
 * intent's "from" extra picks the operation in initStatus. initStatus loads the source image as a
 * backdrop, starts a timer that adds progress lines to a list, and hands the work to ImageManager,
 * mostly on a new thread. Results come back through callbacks; the inline ones call
 * openTaskDonePage, which waits until the list shows all four steps and retries every two seconds
 * on a main-thread handler. initStatus uses the timer and adapter, so initView must have run
 * before initData.
 */
package com.calleno.tools.view.activity

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.calleno.tools.R
import com.calleno.tools.adapter.DataAdapter
import com.calleno.tools.callback.Http2Callback
import com.calleno.tools.controller.ImageManager
import com.calleno.tools.controller.PayManager
import com.calleno.tools.databinding.ALoadingBinding
import com.calleno.tools.databinding.ActivityBaseBinding
import com.calleno.tools.utils.GsonUtils
import com.calleno.tools.utils.ToastUtil
import com.calleno.tools.view.base.BaseActivity
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import kotlin.concurrent.thread

/**
 * Needs both the "from" and "first_uri" extras to start any work; without them the screen only
 * plays its animation.
 */
class ImageLoadingActivity : BaseActivity() {

    /**
     * Bound to the main looper, so the delayed retries of openTaskDonePage run on the UI thread,
     * where startActivity and finish are called.
     */
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var binding: ALoadingBinding
    private lateinit var mAdapter: DataAdapter<String>
    /**
     * Progress lines shown by the recycler. Its size doubles as the progress counter, and a size
     * of 4 is what openTaskDonePage waits for.
     */
    private val mList = ArrayList<String>()
    /**
     * Operation key taken from the intent. It selects the branch in initStatus and is forwarded to
     * the result screen.
     */
    private var from: String? = null
    private var format: Int? = null
    private var animationDrawable: AnimationDrawable? = null
    /**
     * Built in initTimer and started only from initStatus; it is cancelled just before the screen
     * is replaced.
     */
    private lateinit var timer: CountDownTimer

    /**
     * Inflates this screen's layout into the base layout's flBase container and attaches it there.
     */
    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = ALoadingBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    /**
     * The adapter must exist before the timer can tick, because each tick calls
     * notifyDataSetChanged on it.
     */
    override fun initView() {
        initRecyclerView()
        initTimer()
    }

    override fun initData() {
        // The cast assumes the view's background is a frame animation; starting it is left to
        // onWindowFocusChanged.
        animationDrawable = binding.animate.background as AnimationDrawable
        format = intent.getIntExtra("format", -1)
        from = intent.getStringExtra("from")

        val firstUri = intent.getParcelableExtra<Uri>("first_uri")
        // Both the operation key and the source image are required; if either is missing, no work
        // starts and the screen keeps animating.
        if (from != null && firstUri != null) {
            initStatus(firstUri)
        }
    }

    /**
     * Runs the frame animation only while the window has focus and stops it when focus is lost.
     * The null checks cover a focus change that arrives before initData has set the drawable.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus && animationDrawable != null && !animationDrawable!!.isRunning) {
            animationDrawable!!.start()
        } else if (!hasFocus && animationDrawable != null && animationDrawable!!.isRunning) {
            animationDrawable!!.stop()
        }
    }

    private fun initRecyclerView() {
        mAdapter =
            DataAdapter.Builder<String>().setData(mList).setLayoutId(R.layout.item_steps)
                .addBindView(StepItemBinder).create()
        binding.recyclerviewSteps.layoutManager = LinearLayoutManager(this)
        binding.recyclerviewSteps.adapter = mAdapter
    }

    /**
     * Ten-second timer with a two-second interval. The size checks choose the next line by count,
     * so any tick after the fourth line leaves the list alone, and onFinish does nothing.
     */
    private fun initTimer() {
        // Adds one progress step every tick until four steps are shown
        timer = object : CountDownTimer(10000, 2000) {
            override fun onTick(millisUntilFinished: Long) {
                // Once finish() has been called, ticks stop adding rows to the closing screen.
                if (!this@ImageLoadingActivity.isFinishing) {
                    if (mList.size == 0) {
                        mList.add("图片正在解析中....")
                        mAdapter.notifyDataSetChanged()
                    } else if (mList.size == 1) {
                        mList.add("图片正在处理中....")
                        mAdapter.notifyDataSetChanged()
                    } else if (mList.size == 2) {
                        mList.add("图片正在优化中....")
                        mAdapter.notifyDataSetChanged()
                    } else if (mList.size == 3) {
                        mList.add("图片正在生成中...")
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }

            override fun onFinish() {

            }
        }
    }

    /**
     * Sets up the shared progress UI, then dispatches on from. A key with no branch, or a branch
     * whose required extras are missing, starts no work.
     */
    private fun initStatus(firstUri: Uri) {
        // The empty-list check keeps a repeated call from restarting the timer and reloading the
        // backdrop after steps were already added.
        if (mList.size == 0) {
            Glide.with(this).load(firstUri).into(binding.ivBackImg)
            timer.start()
        }

        when (from) {
            "stretch" -> {
                stretch(firstUri)
            }

            "defogging" -> {
                dehaze(firstUri)
            }

            "constrast" -> {
                contrastEnhance(firstUri)
            }

            "colorise" -> {
                colourize(firstUri)
            }

            "definition" -> {
                // A missing extra defaults to false, which takes the general definition path
                // rather than face enhancement.
                val face = intent.getBooleanExtra("face", false)
                definition(firstUri, face)
            }

            "old" -> {
                oldEnhance(firstUri)
            }

            "color_enhance" -> {
                // Every style-based branch (color_enhance, cartoon, style_trans, hair_trans)
                // starts nothing when the style extra is absent.
                val style = intent.getStringExtra("style")
                if (style != null) {
                    colorEnhance(firstUri, style)
                }
            }

            "resize" -> {
                enlarge(firstUri)
            }

            "size_modify", "dpi_modify" -> {
                // Both dimensions must be nonzero, while dpi defaults to 0 and is passed on as is.
                // For example, width 800 with height 0 starts nothing.
                val width = intent.getIntExtra("width", 0)
                val height = intent.getIntExtra("height", 0)
                if (width != 0 && height != 0) {
                    modify(firstUri, width, height, intent.getIntExtra("dpi", 0))
                }
            }

            "smear" -> {
                // The smear call needs the mask path as well as the image; without first_path
                // nothing starts.
                val firstPath = intent.getStringExtra("first_path")
                if (firstPath != null) {
                    smear(firstUri, firstPath)
                }
            }

            "cartoon" -> {
                val style = intent.getStringExtra("style")
                if (style != null) {
                    cartoon(firstUri, style)
                }
            }

            "matting" -> {
                bodySeg(firstUri)
            }

            "age_trans" -> {
                // A missing progress extra gives an age of 0, and that value is still sent.
                val age = intent.getIntExtra("progress", 0)
                ageTrans(firstUri, age)
            }

            "gender_trans" -> {
                val gender = intent.getIntExtra("gender", 0)
                genderTrans(firstUri, gender)
            }

            "face_merge" -> {
                // Both face_merge and imitate_photo_style need a second image; without second_uri
                // nothing starts.
                val secondUri = intent.getParcelableExtra<Uri>("second_uri")
                if (secondUri != null) {
                    faceMerge(firstUri, secondUri)
                }
            }

            "style_trans" -> {
                val style = intent.getStringExtra("style")
                if (style != null) {
                    styleTrans(firstUri, style)
                }
            }

            "imitate_photo_style" -> {
                val secondUri = intent.getParcelableExtra<Uri>("second_uri")
                if (secondUri != null) {
                    imitatePhotoStyle(firstUri, secondUri)
                }
            }

            "xqkk" -> {
                dollyZoom(firstUri)
            }

            "closed_eyes_openning" -> {
                eyeClose2Open(firstUri)
            }

            "3d_game" -> {
                gameCartoon3D(firstUri)
            }

            "hair_trans" -> {
                val style = intent.getStringExtra("style")
                if (style != null) {
                    hairStyle(firstUri, style)
                }
            }

            "active_photo" -> {
                imageAnimation(firstUri)
            }

            "photo_flowing" -> {
                imageFlow(firstUri)
            }

            "doc_fix" -> {
                docFix(firstUri)
            }

            "doc_remove_handwrite" -> {
                docRemoveHandwrite(firstUri)
            }

            "doc_remove_moire" -> {
                docRemoveMorie(firstUri)
            }

            "doc_remove_shading" -> {
                docRemoveShading(firstUri)
            }

            "compress" -> {
                // Without a percent extra, compression uses 80.
                val percent = intent.getIntExtra("percent", 80)
                compress(firstUri, percent)
            }

            "format_trans" -> {
                val s = intent.getStringExtra("format")
                if (s != null) {
                    format(firstUri, s)
                }
            }

            "remove_wm" -> {
                // This branch sends the file path rather than firstUri; here firstUri only feeds
                // the backdrop and the timer start.
                val firstPath = intent.getStringExtra("first_path")
                val area = intent.getStringExtra("area")
                if (firstPath != null && area != null) {
                    // The area JSON is parsed into a map from string to int, so {"a":1,"b":2}
                    // becomes two entries. The null check covers a parse that yields nothing, and
                    // in that case no call is made.
                    val map = GsonUtils.fromJson<HashMap<String, Int>>(area, object : TypeToken<HashMap<String, Int>>() {}.type)
                    if (map != null) {
                        removeShadow(firstPath, map)
                    }
                }
            }
        }
    }

    /**
     * As in most operation methods here, the ImageManager call runs on a new thread and is given a
     * named callback built with this activity.
     */
    private fun cartoon(firstUri: Uri, style: String) {
        thread {
            ImageManager.get()
                .generateHumanAnimeStyle(this, firstUri, style, CartoonCallback(this))
        }
    }

    private fun styleTrans(firstUri: Uri, style: String) {
        thread {
            ImageManager.get().styleTrans(this, firstUri, style, StyleTransCallback(this))
        }
    }

    private fun dehaze(uri: Uri) {
        thread {
            ImageManager.get().dehaze(this, uri, DehazeCallback(this))
        }
    }

    private fun contrastEnhance(uri: Uri) {
        thread {
            ImageManager.get().contrastEnhance(this, uri, ContrastEnhanceCallback(this))
        }
    }

    private fun colourize(uri: Uri) {
        thread {
            ImageManager.get().colourize(this, uri, ColourizeCallback(this))
        }
    }

    /**
     * Face mode passes an inline callback that moves both outcomes onto the UI thread; the other
     * mode goes through DefinitionCallback on a new thread.
     */
    private fun definition(uri: Uri, face: Boolean) {
        if (face) {
            ImageManager.get().faceEnhance(this, uri, object : Http2Callback {
                override fun onSuccess(path: String) {
                    runOnUiThread {
                        openTaskDonePage(path)
                    }
                }

                // A failure only shows a toast with the message; the screen stays open and no
                // result page follows.
                override fun onFailed(msg: String) {
                    runOnUiThread {
                        ToastUtil.showLong(this@ImageLoadingActivity, "发生错误：$msg")
                    }
                }
            })
        } else {
            thread {
                ImageManager.get().definition(this, uri, DefinitionCallback(this))
            }
        }
    }

    private fun oldEnhance(uri: Uri) {
        ImageManager.get().oldEnhance(this, uri, object : Http2Callback {
            override fun onSuccess(path: String) {
                runOnUiThread {
                    openTaskDonePage(path)
                }
            }

            override fun onFailed(msg: String) {
                runOnUiThread {
                    ToastUtil.showLong(this@ImageLoadingActivity, "发生错误：$msg")
                }
            }
        })
    }

    private fun colorEnhance(uri: Uri) {
        thread {
            ImageManager.get().colorEnhance(this, uri, ColorEnhanceCallback(this))
        }
    }

    private fun enlarge(uri: Uri) {
        thread {
            ImageManager.get().makeSuperResolutionImage(this, uri, EnlargeCallback(this))
        }
    }

    private fun stretch(uri: Uri) {
        thread {
            ImageManager.get().stretch(this, uri, StretchCallback(this))
        }
    }

    private fun removeShadow(path: String, area: HashMap<String, Int>) {
        thread {
            ImageManager.get().removeShadow(this, path, area, RemoveShadowCallback(this))
        }
    }

    private fun smear(firstUri: Uri, maskPath: String) {
        thread {
            ImageManager.get().smear(this, firstUri, maskPath, SmearCallback(this))
        }
    }

    private fun bodySeg(uri: Uri) {
        thread {
            ImageManager.get().segmentCommonImage(this, uri, BodySegCallback(this))
        }
    }

    private fun ageTrans(uri: Uri, age: Int) {
        thread {
            ImageManager.get().ageTrans(this, uri, age, AgeTransCallback(this))
        }
    }

    private fun genderTrans(uri: Uri, gender: Int) {
        thread {
            ImageManager.get().genderTrans(this, uri, gender, GenderTransCallback(this))
        }
    }

    private fun faceMerge(firstUri: Uri, secondUri: Uri) {
        thread {
            ImageManager.get().faceMerge(this, firstUri, secondUri, FaceMergeCallback(this))
        }
    }

    private fun colorEnhance(uri: Uri, style: String) {
        thread {
            ImageManager.get()
                .colorEnhance(this, uri, style, ColorEnhanceStyleCallback(this))
        }
    }

    private fun imitatePhotoStyle(firstUri: Uri, secondUri: Uri) {
        thread {
            ImageManager.get()
                .imitatePhotoStyle(this, firstUri, secondUri, ImitatePhotoStyleCallback(this))
        }
    }

    private fun dollyZoom(uri: Uri) {
        thread {
            ImageManager.get().dollyZoom(this, uri, DollyZoomCallback(this))
        }
    }

    private fun eyeClose2Open(uri: Uri) {
        thread {
            ImageManager.get().eyeClose2Open(this, uri, EyeClose2OpenCallback(this))
        }
    }

    private fun gameCartoon3D(uri: Uri) {
        thread {
            ImageManager.get().gameCartoon3D(this, uri, GameCartoon3DCallback(this))
        }
    }

    private fun hairStyle(uri: Uri, hairstyle: String) {
        thread {
            ImageManager.get().hairStyle(this, uri, hairstyle, HairStyleCallback(this))
        }
    }

    private fun imageAnimation(uri: Uri) {
        thread {
            ImageManager.get().imageAnimation(this, uri, ImageAnimationCallback(this))
        }
    }

    private fun imageFlow(uri: Uri) {
        thread {
            ImageManager.get().imageFlow(this, uri, ImageFlowCallback(this))
        }
    }

    private fun docFix(uri: Uri) {
        thread {
            ImageManager.get().docFix(this, uri, DocFixCallback(this))
        }
    }

    private fun docRemoveHandwrite(uri: Uri) {
        thread {
            ImageManager.get()
                .docRemoveHandwrite(this, uri, DocRemoveHandwriteCallback(this))
        }
    }

    private fun docRemoveMorie(uri: Uri) {
        thread {
            ImageManager.get().docRemoveMorie(this, uri, DocRemoveMorieCallback(this))
        }
    }

    private fun docRemoveShading(uri: Uri) {
        thread {
            ImageManager.get().docRemoveShading(this, uri, DocRemoveShadingCallback(this))
        }
    }

    private fun compress(uri: Uri, percent: Int) {
        thread {
            ImageManager.get().compress(this, uri, percent, CompressCallback(this))
        }
    }

    private fun format(uri: Uri, formatType: String) {
        thread {
            ImageManager.get().format(this, uri, formatType, FormatCallback(this))
        }
    }

    private fun modify(uri: Uri, width: Int, height: Int, dpi: Int) {
        thread {
            ImageManager.get().modify(this, uri, width, height, dpi, ModifyCallback(this))
        }
    }

    private fun openImagePage(path: String) {
        if (mList.size == 4) {
            timer.cancel()
            PayManager.get().checkPay(this) { status ->
                if (status == PayManager.Status.MEMBER) {
                    val intent = Intent(this, ImageTaskDoneActivity::class.java)
                    intent.putExtra("from", from)
                    intent.putExtra("file_path", path)
                    intent.putExtra("format", format as Serializable?)
                    startActivity(intent)
                    finish()
                } else {
                    val intent = Intent(this, ImageActivity::class.java)
                    intent.putExtra("from", from)
                    intent.putExtra("first_uri", path)
                    intent.putExtra("format", format as Serializable?)
                    startActivity(intent)
                    finish()
                }
            }
        } else {
            if (!this@ImageLoadingActivity.isFinishing) {
                handler.postDelayed({ openImagePage(path) }, 2000)
            }
        }
    }

    /**
     * Public entry for result callbacks. It cancels the timer and replaces this screen with
     * ImageTaskDoneActivity, passing from and the result path, but only after the fourth progress
     * line is shown.
     */
    fun openTaskDonePage(path: String) {
        // For example, a result that arrives while two lines are shown is retried every two
        // seconds until the timer adds the fourth, so the result page never opens before the full
        // sequence.
        if (mList.size == 4) {
            // Cancelling here stops any ticks still pending for a screen that is about to close.
            timer.cancel()
            val intent = Intent(this, ImageTaskDoneActivity::class.java)

            intent.putExtra("from", from)
            intent.putExtra("file_path", path)
            startActivity(intent)
            // Finishing removes the loading screen, so going back from the result page does not
            // return to it.
            finish()
        } else {
            // Once the activity is finishing, the retry is not posted again, so a closed screen
            // stops rescheduling itself.
            if (!this@ImageLoadingActivity.isFinishing) {
                handler.postDelayed({ openTaskDonePage(path) }, 2000)
            }
        }
    }
}
