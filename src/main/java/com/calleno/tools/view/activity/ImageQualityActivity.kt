/*
 * Runs a simulated image quality check screen and shows a score from ImageManager at the end.
 * initData builds the step list, starts a CountDownTimer and passes the "file_path" extra to
 * getData. Each timer tick raises a fake percentage and, at set thresholds, appends one step
 * message. getData turns the path into a local file and getCheckResult sends it for scoring on a
 * background thread. getResult shows the score only after all four steps are listed, polling
 * through mHandler until then.
 */
package com.calleno.tools.view.activity

import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.calleno.tools.R
import com.calleno.tools.adapter.DataAdapter
import com.calleno.tools.callback.FileCallback
import com.calleno.tools.callback.Http2Callback
import com.calleno.tools.controller.DataManager
import com.calleno.tools.controller.ImageManager
import com.calleno.tools.databinding.AImageQualityBinding
import com.calleno.tools.databinding.ActivityBaseBinding
import com.calleno.tools.databinding.ItemStepsBinding
import com.calleno.tools.utils.FileUtil
import com.calleno.tools.utils.ToastUtil
import com.calleno.tools.view.base.BaseActivity
import kotlin.concurrent.thread

class ImageQualityActivity : BaseActivity() {

    lateinit var binding: AImageQualityBinding
    /**
     * Fake progress value, raised by 3 per tick and never reset, so a timer restarted on focus
     * carries on from where it was.
     */
    private var number = 0
    lateinit var timer: CountDownTimer
    /**
     * Holds at most four step messages, since initList only appends at sizes 0 to 3; getResult
     * treats a size of 4 as the end of the animation.
     */
    private val mList = ArrayList<String>()
    /**
     * Main-looper handler that only carries getResult's delayed retries, so onDestroy can clear
     * them all at once.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private lateinit var mAdapter: DataAdapter<String>

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        this.binding = AImageQualityBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        binding.percent.typeface = Typeface.createFromAsset(assets, "fonts/DINPro-Bold.otf")

        binding.llCustomerServer.setOnClickListener {
            DataManager.openCustomerService()
        }
    }

    override fun initData() {
        initRecyclerView()
        initTimer()

        // With no extra, nothing is scored, but the timer still runs and the steps still appear.
        intent.getStringExtra("file_path")?.let {
            getData(it)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        val rotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.duration = 3000
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.repeatMode = Animation.RESTART
        rotateAnimation.interpolator = LinearInterpolator()
        if(hasFocus) {
            binding.ivKuang.startAnimation(rotateAnimation)
            // Restarted as one tick chain, and not once the score is shown.
            if (binding.score.visibility != View.VISIBLE) {
                timer.cancel()
                timer.start()
            }
        }else{
            binding.ivKuang.clearAnimation()
        }
    }

    private fun initRecyclerView() {
        mAdapter = DataAdapter.Builder<String>()
            .setData(mList)
            .setLayoutId(R.layout.item_steps)
            .addBindView { itemView, itemData ->
                val itemBinding = ItemStepsBinding.bind(itemView)
                itemBinding.stepText.text = itemData
            }
            .create()

        binding.recyclerviewSteps.layoutManager = LinearLayoutManager(this)
        binding.recyclerviewSteps.adapter = mAdapter
    }

    private fun initTimer() {
        // 10000 ms at 150 ms per tick gives about 66 ticks; onFinish does nothing, so the text
        // then keeps its last value.
        timer = object : CountDownTimer(10000, 150) {
            override fun onTick(millisUntilFinished: Long) {
                // Example: tick 1 gives 3, tick 17 gives 51, tick 33 gives 99, and tick 34 gives
                // 102, which is shown as 99%.
                number += 3
                if (number > 99) {
                    binding.percent.text = "99%"
                } else {
                    binding.percent.text = number.toString() + "%"
                }
                // Because number moves in steps of 3, these windows match 3, then 51 and 54, then
                // 81 and 84, then every value above 90; initList ignores calls once the list is
                // full, so the four steps land at 3, 51, 54 and 81.
                when (number) {
                    in 0..5 -> {
                        initList()
                    }
                }
                when (number) {
                    in 50..55 -> {
                        initList()
                    }
                }
                when (number) {
                    in 80..85 -> {
                        initList()
                    }
                }
                when {
                    number > 90 -> {
                        initList()
                    }
                }
            }

            override fun onFinish() {

            }
        }
        timer.start()
    }

    private fun initList() {
        // Ticks can still arrive while the activity is closing, so no update is made then.
        if (isFinishing) return
        // The next message depends only on the current size, so extra calls after the fourth
        // message fall through and add nothing.
        when (mList.size) {
            0 -> {
                mList.add("正在检测图片质量....")
                mAdapter.notifyDataSetChanged()
            }
            1 -> {
                mList.add("正在分析图片清晰度....")
                mAdapter.notifyDataSetChanged()
            }
            2 -> {
                mList.add("正在分析图片构图美学....")
                mAdapter.notifyDataSetChanged()
            }
            3 -> {
                mList.add("正在生成评分....")
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun getData(path: String) {
        // Remote URLs are downloaded and cached as PNG first, "file:" URIs are resolved to a
        // filesystem path, and any other string is taken as a local path.
        if(path.startsWith("http")){
            Glide.with(this)
                .asBitmap()
                .load(path)
                .into(object : CustomTarget<Bitmap>(){
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        FileUtil.saveImageToCache(
                            this@ImageQualityActivity,
                            resource,
                            Bitmap.CompressFormat.PNG,
                            object : FileCallback {
                                override fun onSuccess(path: String) {
                                    getCheckResult(path)
                                }

                                // A failed save never reaches scoring: the progress stops and
                                // the user is told.
                                override fun onFailed(message: String) {
                                    timer.cancel()
                                    ToastUtil.showShort(this@ImageQualityActivity, message)
                                }
                            })
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        timer.cancel()
                        ToastUtil.showShort(this@ImageQualityActivity, "图片加载失败")
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }else if (path.startsWith("file:")) {
            // If the URI cannot be resolved, no scoring request is made and the timer keeps
            // counting.
            FileUtil.getRealPathFromUri(this, Uri.parse(path))?.let { realPath ->
                getCheckResult(realPath)
            }
        }else{
            getCheckResult(path)
        }
    }

    /**
     * The scoring call is made on a new thread, and both callbacks switch back to the UI thread
     * before they touch the views.
     */
    fun getCheckResult(path:String){
        thread {
            ImageManager.get().imageScore(this, path, object : Http2Callback {
                override fun onSuccess(data: String) {
                    runOnUiThread {
                        getResult(data)
                    }
                }

                // On failure the screen still ends in the finished state, with a fixed score text
                // and without waiting for the four steps.
                override fun onFailed(msg: String) {
                    runOnUiThread {
                        timer.cancel()
                        binding.recyclerviewSteps.visibility = View.GONE
                        binding.percent.text = "100%"
                        binding.score.text = "总体得分：80"
                        binding.score.visibility = View.VISIBLE
                        binding.llCustomerServer.visibility = View.VISIBLE
                    }
                }
            })
        }
    }

    /**
     * A result can arrive before the steps finish; it is then held in the posted closure and
     * rechecked, so the score never appears beside an unfinished list.
     */
    fun getResult(result: String) {
        if (mList.size == 4) {
            timer.cancel()
            binding.recyclerviewSteps.visibility = View.GONE
            binding.percent.text = "100%"
            // The result string is parsed as a float and shown with two decimals, so "87.456"
            // becomes "87.46".
            binding.score.text = "总体得分：" + "%.2f".format(result.toFloat())
            binding.score.visibility = View.VISIBLE
            binding.llCustomerServer.visibility = View.VISIBLE
        } else {
            // Wait until all step messages have been shown before presenting the score
            mHandler.postDelayed({
                // Polls once a second until the four steps are added; onDestroy ends it.
                getResult(result)
            }, 1000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the timer and removing pending polls keeps ticks and retries from touching the
        // binding after the activity is gone.
        timer.cancel()
        mHandler.removeCallbacksAndMessages(null)
    }
}
