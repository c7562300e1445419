/*
 * Shows a discount offer dialog that plays an intro sequence before revealing the prices, a
 * countdown and the purchase and close buttons. The constructor builds the views, sizes the images
 * from the screen width and starts the chain: a scale of the blank image, then a flip of it
 * alongside a larger scale of the circle image, then the content, the timers and a light rotation.
 * Each stage is started from the end callback of the one before, so the stages run in order
 * without any shared clock. The purchase and close buttons stop the countdown, cancel the dialog
 * and report back through the Callback.
 */
package com.calleno.tools.view.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.calleno.tools.R
import com.calleno.tools.callback.Callback
import com.calleno.tools.controller.SenEventManager
import com.calleno.tools.utils.AppUtil
import com.calleno.tools.utils.JLog

/**
 * mPrice must hold at least one character: its first character is shown by the rolling price view
 * and the rest by the static price view.
 */
class CouponDialog(
    val mContext: Context, val mPrice: String, private val mOriginPrice: String,
    private val mReducePrice: String,
    val mCallBack: Callback
) : Dialog(mContext, R.style.app_dialog_2) {

    private lateinit var price: TextView
    private lateinit var autoPrice: AutoTextView
    private lateinit var originPrice: TextView
    private lateinit var reducePrice: TextView

    private lateinit var light: ImageView
    private lateinit var circle: ImageView
    private lateinit var blank: ImageView

    private lateinit var minutes: TextView
    private lateinit var seconds: TextView
    private lateinit var milliseconds: TextView

    private lateinit var purchase: ImageView
    private lateinit var layout: FrameLayout

    private lateinit var close: ImageView

    /**
     * Kotlin runs initializers in declaration order, so initVew runs before centerX, centerY,
     * depthZ and duration below are assigned; they are read only in animation callbacks that fire
     * later.
     */
    init {
        initVew()
    }

    /**
     * Set from the flipped view's size when the flip starts and shared by the open and close
     * Rotate3dAnimation instances.
     */
    private var centerX = 0
    private var centerY = 0
    private val depthZ = 700.0f
    private val duration = 500L
    private lateinit var openAnimation: Rotate3dAnimation
    private lateinit var closeAnimation: Rotate3dAnimation

    /**
     * Counts down for one hour and is started only when the intro sequence ends.
     */
    private lateinit var timer: CountDownTimer

    private fun initVew() {
        val mInflater = LayoutInflater.from(mContext)
        setContentView(mInflater.inflate(R.layout.d_coupon, null))

        // Back presses cannot dismiss the dialog, so the purchase and close buttons are the only
        // exits.
        setCancelable(false)
        price = findViewById(R.id.price)
        autoPrice = findViewById(R.id.auto_price)
        originPrice = findViewById(R.id.origin_price)
        reducePrice = findViewById(R.id.reduce_price)
        light = findViewById(R.id.iv_light)
        circle = findViewById(R.id.iv_circle)
        minutes = findViewById(R.id.minutes)
        seconds = findViewById(R.id.seconds)
        milliseconds = findViewById(R.id.milliseconds)
        purchase = findViewById(R.id.purchase)
        blank = findViewById(R.id.iv_blank)
        layout = findViewById(R.id.fl_dialog)
        close = findViewById(R.id.cancel)

        // initAnimation sizes the images before the scale animation on blank starts, and both
        // timers are created here but not started.
        initAnimation()
        initTimer()
        initPriceRollTimer()

        initFirstScaleAnim(blank)

        originPrice.text = "原价：$mOriginPrice"
        // Keeps the existing paint flags and adds a strike-through line to the original price.
        originPrice.paintFlags = originPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        reducePrice.text = mReducePrice

        // mPrice starts with the currency sign, which is animated separately
        price.text = mPrice.substring(1)

        // The page view is reported when the dialog is constructed, not when show is called.
        SenEventManager.commonEventReport("page_view", "vip_pop", null, null)

        // The countdown is cancelled before the dialog is closed, so no tick can write to the
        // views after the dialog has closed.
        purchase.setOnClickListener {
            SenEventManager.commonEventReport("click", "vip_pop", "pay_btn")
            timer.cancel()
            cancel()
            mCallBack.onSuccess()
        }
        // Follows the same order as the purchase handler but calls onCancel instead of onSuccess.
        close.setOnClickListener {
            timer.cancel()
            cancel()
            mCallBack.onCancel()
        }
    }

    private fun initTimer() {
        // Counts ticks, so "00" is written to minutes only on the first tick.
        var i = 0
        timer = object : CountDownTimer(3600000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (i == 0) {
                    minutes.text = "00"
                }
                // AppUtil formats the remaining milliseconds with the pattern "mm:ss". The result
                // is split on the colon, and only a two-part result is written: the first part to
                // seconds and the second to milliseconds.
                val dateArr = AppUtil.timeStamp2Date(millisUntilFinished.toString(), "mm:ss").split(":")
                if (dateArr.size == 2) {
                    seconds.text = dateArr[0]
                    milliseconds.text = dateArr[1]
                }
                i++
            }

            override fun onFinish() {

            }
        }
    }

    private lateinit var priceRollTimer: CountDownTimer

    private fun initPriceRollTimer() {
        var i = 0
        // Runs for 1200 ms with a 100 ms interval. Ticks with i from 0 to 9 show "9" down to "0",
        // and any later ticks are ignored by the guard.
        priceRollTimer = object : CountDownTimer(9 * 100 + 300, 100) {
            override fun onTick(millisUntilFinished: Long) {
                if (i > 9) return
                autoPrice.text = "${9 - i}"
                i++
            }

            // After the countdown ends, the rolling digit is replaced by the first character of
            // mPrice.
            override fun onFinish() {
                autoPrice.text = mPrice.substring(0, 1)
            }
        }
    }

    /**
     * Sizes use integer arithmetic from left to right. For a 1080-pixel screen, light becomes
     * 1080×1008, blank becomes 360×468 and circle becomes 360×368.
     */
    private fun initAnimation() {
        val screenWidth = AppUtil.getScreenWidth(mContext)

        var layoutParams = light.layoutParams
        layoutParams.width = screenWidth
        layoutParams.height = screenWidth * 451 / 483
        light.layoutParams = layoutParams

        layoutParams = blank.layoutParams
        layoutParams.width = screenWidth * 1 / 3
        layoutParams.height = screenWidth * 1293 / 3 / 993
        blank.layoutParams = layoutParams

        layoutParams = circle.layoutParams
        layoutParams.width = screenWidth * 1 / 3
        layoutParams.height = screenWidth * 423 / 3 / 413
        circle.layoutParams = layoutParams
    }

    /**
     * 放大
     */
    private fun initFirstScaleAnim(view: View) {
        // Scales blank from 1x to 2x over 600 ms. Its end callback starts the next two stages
        // together.
        val animSet = AnimatorSet()
        animSet.playTogether(
            ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 2f),
            ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 2f)
        )
        animSet.duration = 600
        animSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // circle is made visible here, and blank begins its flip while circle begins its own
            // scale.
            override fun onAnimationEnd(animation: Animator) {
                circle.visibility = View.VISIBLE
                initOpenAnim(view)

                initSecondScaleAnim(circle)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animSet.start()
    }

    /**
     * 放大
     */
    private fun initSecondScaleAnim(view: View) {
        // Scales circle from 1x to 6x over 1000 ms and then hides it.
        val animSet = AnimatorSet()
        animSet.playTogether(
            ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 6f),
            ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 6f)
        )
        animSet.duration = 1000
        animSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                view.clearAnimation()
                view.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animSet.start()
    }

    /**
     * Reads the view's measured size here, after layout, so the centre passed to Rotate3dAnimation
     * is taken from the laid-out view.
     */
    private fun initOpenAnim(view: View) {
        centerX = view.width / 2
        centerY = view.height / 2
        JLog.i("centerX = $centerX")
        JLog.i("centerY = $centerY")
        // The pivot is set to the same centre used by the Rotate3dAnimation.
        view.pivotX = view.width / 2.0F
        view.pivotY = view.height / 2.0F
        openAnimation = Rotate3dAnimation(0f, -90f, centerX, centerY, depthZ, true)
        openAnimation.duration = duration
        openAnimation.fillAfter = true
        openAnimation.interpolator = AccelerateInterpolator()
        openAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            // The second Rotate3dAnimation starts only after the first one ends. fillAfter on both
            // keeps each end state in place between the two stages.
            override fun onAnimationEnd(animation: Animation) {
                val animation = Rotate3dAnimation(-270f, -360f, centerX, centerY, depthZ, false)
                animation.duration = duration
                animation.fillAfter = true
                animation.interpolator = DecelerateInterpolator()
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    // This is the end of the intro: blank is hidden, the content and close button
                    // appear, and both timers and the light rotation start.
                    override fun onAnimationEnd(animation: Animation?) {
                        view.clearAnimation()
                        view.visibility = View.GONE
                        layout.visibility = View.VISIBLE
                        close.visibility = View.VISIBLE
                        timer.start()
                        priceRollTimer.start()
                        light.visibility = View.VISIBLE
                        loadRotation(light)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                })
                view.startAnimation(animation)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })
        view.startAnimation(openAnimation)
    }

    /**
     * 旋转
     */
    private fun loadRotation(view: View) {
        // Rotates light from 0 to 30 over 1000 ms, then hides the view that was passed in.
        val animSet = AnimatorSet()
        animSet.play(ObjectAnimator.ofFloat(light, "rotation", 0f, 30f))
        animSet.duration = 1000
        animSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                view.clearAnimation()
                view.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animSet.start()
    }

    /**
     * Builds the reverse flip using the centre saved by initOpenAnim, chaining a second
     * Rotate3dAnimation on end in the same way as the open flip.
     */
    private fun initCloseAnim(view: View) {
        closeAnimation = Rotate3dAnimation(360f, 270f, centerX, centerY, depthZ, true)
        closeAnimation.duration = duration
        closeAnimation.fillAfter = true
        closeAnimation.interpolator = AccelerateInterpolator()
        closeAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                val animation = Rotate3dAnimation(90f, 0f, centerX, centerY, depthZ, false)
                animation.duration = duration
                animation.fillAfter = true
                animation.interpolator = DecelerateInterpolator()
                view.startAnimation(animation)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })
    }

    /**
     * The window attributes are set before super.show so the dialog opens at full screen width,
     * centred, with no decor padding.
     */
    override fun show() {
        val screenWidth = AppUtil.getScreenWidth(mContext)

        val mWindow = window!!
        mWindow.decorView.setPadding(0, 0, 0, 0)
        val lp = this.window!!.attributes
        lp.gravity = Gravity.CENTER
        lp.width = screenWidth
        // For example, a 1080-pixel width gives a height of 1080 × 1161 / 987 = 1270 after integer
        // division.
        lp.height = screenWidth * 1161 / 987
        mWindow.attributes = lp
        super.show()
    }
}
