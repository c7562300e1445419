/*
 * Shows a screen of three image lists: a large paged carousel of main effects, a horizontal strip
 * of thumbnails for those effects, and a horizontal list of animated effects. initView inflates
 * the layout, builds the three adapters over the fragment's own lists, then calls getAllData,
 * whose DataManager callbacks refill those lists and notify the adapters. The carousel and the
 * thumbnail strip share currentPisition: a page swipe moves the strip's highlight, and a thumbnail
 * tap moves the pager. Item taps pass through checkPermissions and then open an activity, passing
 * the item's name or type as the "from" extra.
 */
package com.calleno.tools.view.fragment

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.calleno.tools.R
import com.calleno.tools.adapter.DataAdapter
import com.calleno.tools.bean.FunResource
import com.calleno.tools.bean.Resource
import com.calleno.tools.callback.MoveCallback
import com.calleno.tools.controller.DataManager
import com.calleno.tools.controller.LogReportManager
import com.calleno.tools.controller.SenEventManager
import com.calleno.tools.databinding.ItemFunBannerBinding
import com.calleno.tools.databinding.ItemHomeLongSizePicBinding
import com.calleno.tools.databinding.ItemRecommendBinding
import com.calleno.tools.utils.AppUtil
import com.calleno.tools.view.activity.ImageMovingActivity
import com.calleno.tools.view.activity.ImagePreviewActivity
import com.calleno.tools.view.activity.ImageStyleTransActivity
import com.calleno.tools.view.base.BaseFragment
import com.calleno.tools.view.views.CardTransformer

class FFun:BaseFragment() {
    /**
     * Backing lists handed to the adapters' setData; getAllData replaces their contents in place,
     * so each val stays the same list object given to its builder.
     */
    private val mainPics= mutableListOf<FunResource>()
    private val dynamicList= mutableListOf<Resource>()
    private val otherList= mutableListOf<Resource>()
    private lateinit var dynamicAdapter: DataAdapter<Resource>
    lateinit var otherAdapter: DataAdapter<Resource>
    lateinit var pagerAdapter: DataAdapter<FunResource>

    private lateinit var dynamicRV: RecyclerView
    lateinit var pager : ViewPager2
    lateinit var otherRV:RecyclerView

    /**
     * Index shared by the pager and the thumbnail strip; the strip item whose index equals it gets
     * the blue highlight.
     */
    var currentPisition=0

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.f_home, container, false)
        pager=view.findViewById(R.id.pager)
        otherRV=view.findViewById(R.id.rcy_list_f)
        dynamicRV=view.findViewById(R.id.rcy_list_s)
        // The adapters must exist before getAllData runs, because its callbacks call
        // notifyDataSetChanged on these lateinit adapters and would throw if a callback ran first.
        initPager()
        initPicsShow()
        initDynamicEffects()
        getAllData()
        return view
    }

    override fun initData() {
        // Reports a page view event for this screen.
        SenEventManager.commonEventReport("page_view", "special_effects_page")
    }

    /**
     * 主图列表
     */
    private fun initPager(){
        val screenWidth = AppUtil.getScreenWidth(requireActivity())
        val screenHeight=AppUtil.getScreenHeight(requireActivity())
        val lp = pager.layoutParams
        lp.width=screenWidth
        // Multiplying before dividing keeps integer precision; for example, a 2000 px tall screen
        // gives a pager 2000*11/20 = 1100 px high.
        lp.height=screenHeight*11/20
        pager.layoutParams=lp

        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPisition=position

                // Mirrors the swiped page into the thumbnail strip, and the full rebind lets the
                // bind block move the highlight to the new index.
                otherRV.scrollToPosition(currentPisition)
                otherAdapter.notifyDataSetChanged()
            }
        })

        pagerAdapter=DataAdapter.Builder<FunResource>()
            .setData(mainPics)
            .setLayoutId(R.layout.item_fun_banner)
            .addBindView { itemView, itemData ->
                val mBinding=ItemFunBannerBinding.bind(itemView)
                mBinding.tvName.text=DataManager.getTitle(itemData.name)
                mBinding.tvDes.text=itemData.des
                mBinding.bigPic.setImageResource(itemData.icon_after)
                mBinding.llBottom.background= ResourcesCompat.getDrawable(resources,itemData.background,null)
                // The list field holds tags separated by "|". Only the first four are shown, one
                // per tag view, so for "a|b|c|d|e" index 4 matches no branch and "e" is dropped;
                // an empty segment, as in "a||b", shows as an empty tag.
                if (!itemData.list.isNullOrBlank()){
                    mBinding.firstTag.background= ResourcesCompat.getDrawable(resources,itemData.tag_background,null)
                    mBinding.secondTag.background= ResourcesCompat.getDrawable(resources,itemData.tag_background,null)
                    mBinding.thirdTag.background= ResourcesCompat.getDrawable(resources,itemData.tag_background,null)
                    mBinding.fourthTag.background= ResourcesCompat.getDrawable(resources,itemData.tag_background,null)
                    // A recycled view may still show another item's tags; the loop shows this item's.
                    listOf(mBinding.firstTag, mBinding.secondTag, mBinding.thirdTag, mBinding.fourthTag).forEach { it.visibility = View.GONE }

                    val values=itemData.list.split("|")
                    if (values.isNotEmpty()){
                        var index=0
                        for (value in values){
                            when(index){
                                0->{
                                    mBinding.firstTag.visibility=View.VISIBLE
                                    mBinding.firstTag.text=value
                                }
                                1->{
                                    mBinding.secondTag.visibility=View.VISIBLE
                                    mBinding.secondTag.text=value
                                }
                                2->{
                                    mBinding.thirdTag.visibility=View.VISIBLE
                                    mBinding.thirdTag.text=value
                                }
                                3->{
                                    mBinding.fourthTag.visibility=View.VISIBLE
                                    mBinding.fourthTag.text=value
                                }
                            }
                            index++
                        }
                    }
                }else{
                    mBinding.firstTag.visibility=View.GONE
                    mBinding.secondTag.visibility=View.GONE
                    mBinding.thirdTag.visibility=View.GONE
                    mBinding.fourthTag.visibility=View.GONE
                }
                // The before-image is decoded to a bitmap for the pointMove view; if decoding
                // returns null, that view is not given a layout for this item.
                val bitmap= BitmapFactory.decodeResource(resources, itemData.icon_before)
                if (bitmap!=null){
                    // While the user drags the pointMove handle, the pager's swiping is turned off
                    // and touch interception is blocked, so the drag doesn't change pages; onUp
                    // turns both back on.
                    mBinding.pointMove.setLayout(mBinding.bigPicBefore,mBinding.bigPic,bitmap,object :MoveCallback{
                        override fun onDown() {
                            pager.isUserInputEnabled=false
                            pager.requestDisallowInterceptTouchEvent(true)
                        }
                        override fun onUp() {
                            pager.isUserInputEnabled=true
                            pager.requestDisallowInterceptTouchEvent(false)
                        }
                    })
                }
                // Names in the first group open ImagePreviewActivity, "style_trans" and "cartoon"
                // open ImageStyleTransActivity, and any other name does nothing on tap.
                itemView.setOnClickListener {
                    checkPermissions {
                        when (itemData.name){
                            "age_trans","closed_eyes_openning","gender_trans","imitate_photo_style","face_merge","3d_game","hair_trans"->toPhotoDescriptionPage(itemData.name)
                            "style_trans","cartoon"->toPhotoStyleTransPage(itemData.name)
                        }
                    }
                }
            }.create()

        val cardTransformer = CardTransformer()
        // setTransformerType returns the value used as the pager's offscreen page limit, so
        // neighbouring pages stay laid out for the card transform.
        val offscreenLimit = cardTransformer.setTransformerType(1)
        pager.adapter=pagerAdapter
        pager.setPageTransformer(cardTransformer)
        pager.orientation=ViewPager2.ORIENTATION_HORIZONTAL
        pager.offscreenPageLimit = offscreenLimit
    }

    /**
     * 其他好的图列表
     */
    private fun initPicsShow(){
        val screenWidth = AppUtil.getScreenWidth(requireActivity())

        // Thumbnail adapter; its bind block also receives the item position i, which it compares
        // with currentPisition for the highlight.
        otherAdapter=DataAdapter.Builder<Resource>()
            .setData(otherList)
            .setLayoutId(R.layout.item_home_long_size_pic)
            .addBindView { itemView, itemData,i->
                val mBinding=ItemHomeLongSizePicBinding.bind(itemView)
                val lp = itemView.layoutParams
                // Thumbnails are slightly wider than tall; for example, a 1080 px wide screen
                // gives 290 x 250 px items.
                lp.width=screenWidth/4+20
                lp.height=screenWidth/4-20
                itemView.layoutParams=lp

                mBinding.picSrc.setImageResource(itemData.icon)
                mBinding.name.text=itemData.name
                if (i==currentPisition){
                    itemView.background= ResourcesCompat.getDrawable(resources,R.drawable.shape_rectangle_blue,null)
                }else{
                    itemView.setBackgroundColor(Color.TRANSPARENT)
                }
                itemView.setOnClickListener {
                    // Tapping the item that is already selected does nothing. Otherwise the pager
                    // jumps to that page, and both adapters rebind so the carousel and the
                    // highlight match the new index.
                    if (currentPisition!=i){
                        currentPisition=i
                        pager.currentItem=currentPisition
                        otherRV.scrollToPosition(currentPisition)
                        pagerAdapter.notifyDataSetChanged()
                        otherAdapter.notifyDataSetChanged()
                    }
                }
            }.create()
        otherRV.adapter=otherAdapter
        otherRV.layoutManager= LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,false)
        otherAdapter.notifyItemRangeInserted(0,otherList.size)
    }

    /**
     * 动图列表
     */
    private fun initDynamicEffects(){
        val screenWidth = AppUtil.getScreenWidth(requireActivity())
        // Animated effects list with square items, screenWidth/4-20 on each side; for example, 250
        // x 250 px on a 1080 px wide screen.
        dynamicAdapter=DataAdapter.Builder<Resource>()
            .setData(dynamicList)
            .setLayoutId(R.layout.item_recommend)
            .addBindView { itemView, itemData ->
                val mBinding=ItemRecommendBinding.bind(itemView)
                val lp = itemView.layoutParams
                lp.width=screenWidth/4-20
                lp.height=screenWidth/4-20
                itemView.layoutParams=lp

                // Glide is bound to this fragment, so the image load follows the fragment's
                // lifecycle.
                Glide.with(this).load(itemData.icon).into(mBinding.img)
                mBinding.name.text=itemData.name
                itemView.setOnClickListener {
                    checkPermissions{
                        val intent= Intent()
                        // The type picks the "from" value passed to ImageMovingActivity. Any type
                        // other than the three listed opens no activity, but the log report below
                        // still runs.
                        when(itemData.type){
                            "xqkk"->{
                               intent.setClass(requireActivity(),ImageMovingActivity::class.java)
                                intent.putExtra("from","xqkk")
                                startActivity(intent)
                           }
                            "active_photo"->{
                                intent.setClass(requireActivity(),ImageMovingActivity::class.java)
                                intent.putExtra("from","active_photo")
                                startActivity(intent)
                            }
                            "photo_flowing"->{
                                intent.setClass(requireActivity(),ImageMovingActivity::class.java)
                                intent.putExtra("from","photo_flowing")
                                startActivity(intent)
                            }
                        }
                        // Logs the item's display title as a task whether or not an activity was
                        // started.
                        LogReportManager.logReport(DataManager.getTitle(itemData.name), LogReportManager.LogType.TASK)
                    }
                }
            }.create()

        dynamicRV.adapter=dynamicAdapter
        dynamicRV.layoutManager= LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,false)
    }

    /**
     * 拉取数据
     */
    private fun getAllData(){
        // Each DataManager call is handled on its own: its callback clears one list, adds the
        // fetched items and notifies only that list's adapter, so the three lists fill in whatever
        // order the callbacks arrive.
        DataManager.getFunPicList {
            mainPics.apply {
                clear()
                addAll(it)
            }
            pagerAdapter.notifyDataSetChanged()
        }
        DataManager.getFunSmallPicList {
            otherList.apply {
                clear()
                addAll(it)
            }
            otherAdapter.notifyDataSetChanged()
        }
        DataManager.getFunDynamicList {
            dynamicList.apply {
                clear()
                addAll(it)
            }
            dynamicAdapter.notifyDataSetChanged()
        }
    }

    override fun click(v: View?) {}

    /**
     * 前往图片描述
     */
    fun toPhotoDescriptionPage(type:String){
        val intent= Intent()
        intent.setClass(requireActivity(),ImagePreviewActivity::class.java)
        intent.putExtra("from",type)
        startActivity(intent)
    }

    /**
     * 风格化页面
     */
    fun toPhotoStyleTransPage(type:String){
        val intent=Intent()
        intent.setClass(requireActivity(),ImageStyleTransActivity::class.java)
        intent.putExtra("from",type)
        startActivity(intent)
    }
}
