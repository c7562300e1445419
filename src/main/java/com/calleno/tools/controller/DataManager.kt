/*
 * Serves screens three kinds of data: hard-coded catalogues of feature keys, drawable ids and
 * display text; mappings between those keys, titles and style codes; and launchers for background
 * network tasks, image cropping, compression and WeChat sharing. The catalogue methods build a
 * fresh list on each call and pass it to the callback before returning, so the callback acts like
 * a return value. One string key, such as "cartoon", selects a title in getTitle, rows in
 * getDescriptionList and sample images in getPicsList, so a new feature needs a branch in each.
 * The network methods only start a thread around a task object and return at once.
 * getAccountStatus may write Config.CLIENT_TOKEN, and the share methods send through Config.api.
 */
package com.calleno.tools.controller

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.content.FileProvider
import com.nanchen.compresshelper.CompressHelper
import com.calleno.tools.R
import com.calleno.tools.bean.AccountStatus
import com.calleno.tools.bean.CustomerService
import com.calleno.tools.bean.EnhanceParam
import com.calleno.tools.bean.Feedback
import com.calleno.tools.bean.FunResource
import com.calleno.tools.bean.Message
import com.calleno.tools.bean.Notification
import com.calleno.tools.bean.Order
import com.calleno.tools.bean.OrderParam
import com.calleno.tools.bean.OssParam
import com.calleno.tools.bean.PayStatus
import com.calleno.tools.bean.PicResource
import com.calleno.tools.bean.Resource
import com.calleno.tools.bean.Server
import com.calleno.tools.bean.Token
import com.calleno.tools.bean.Usage
import com.calleno.tools.bean.UserInfo
import com.calleno.tools.bean.VLog
import com.calleno.tools.bean.Version
import com.calleno.tools.callback.FileCallback
import com.calleno.tools.config.Config
import com.calleno.tools.utils.FileUtil
import com.calleno.tools.utils.ToastUtil
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mmkv.MMKV
import com.yalantis.ucrop.UCrop
import java.io.File
import kotlin.concurrent.thread

/**
 * As a Kotlin object there is a single shared instance, and members are called as DataManager.name
 * without construction; each method below works only from its arguments, resources and the Config
 * values it touches.
 */
object DataManager {

    /**
     * Resolves the app-specific external directory named "picture" and returns its absolute path
     * without a trailing separator. When external storage is unavailable the platform returns null
     * and this yields an empty string, so callers building file paths must check for that case
     * first.
     */
    fun getPicturePath(activity: Activity): String {
        return activity.getExternalFilesDir("picture")?.absolutePath ?: ""
    }

    /**
     * Unlike getPicturePath, the result ends with File.separator so a file name can be appended
     * directly, for example cacheDirPath + "a.jpg". When externalCacheDir is null the whole chain
     * falls back to an empty string, not to a bare separator. compress uses this value as its
     * output directory.
     */
    fun getCachePath(activity: Activity): String {
        return activity.externalCacheDir?.absolutePath?.plus(File.separator) ?: ""
    }

    /**
     * Collects four drawable ids in a fixed order and invokes the callback on the calling thread
     * before returning, so code placed after the call can rely on the callback having already run.
     */
    fun getImagesFromHandMaking(result: (ArrayList<Int>) -> Unit) {
        val list = ArrayList<Int>()
        list.add(R.drawable.qxd_qzdw)
        list.add(R.drawable.qxd_ccyz)
        list.add(R.drawable.qxd_gymh)
        list.add(R.drawable.qxd_wfbs)
        result(list)
    }

    /**
     * Each FunResource pairs a feature key with four drawable ids and two display strings. The key
     * is the same string that getTitle, getDescriptionList and getPicsList switch on, so renaming
     * it here alone would send those lookups to their empty defaults.
     */
    fun getFunPicList(result: (ArrayList<FunResource>) -> Unit) {
        val list = ArrayList<FunResource>()
        // The last argument joins short tags with a "|" character; this first entry carries four
        // of them.
        list.add(
            FunResource(
                "cartoon",
                R.drawable.rxdm_dbq_01,
                R.drawable.rxdm_dbh_01,
                R.drawable.rxdmd_03,
                R.drawable.rxdmbg06,
                "#解锁专属动漫形象 #开启二次元の想象",
                "日漫风|3D卡通风|手绘风|艺术特效"
            )
        )
        list.add(
            FunResource(
                "style_trans",
                R.drawable.chyt_dbh_01,
                R.drawable.csqb_dbh_3,
                R.drawable.rxdmd_03,
                R.drawable.rxdmbg07,
                "#想告别单调自拍 #换种风格更出彩",
                "铅笔画|素描风|各类油画|9+种风格"
            )
        )
        // This entry passes an empty string for its tag list, so code that splits that field on
        // "|" gets one empty element rather than an empty list.
        list.add(
            FunResource(
                "age_trans",
                R.drawable.nlzh_dbq_01,
                R.drawable.nlzh_dbh_01,
                R.drawable.nlzhd_02,
                R.drawable.rlrhd_02,
                "#一键回到过去 #一秒穿越未来",
                ""
            )
        )
        list.add(
            FunResource(
                "3d_game",
                R.drawable.qw3d_dbq_01,
                R.drawable.qw3d_dbh_01,
                R.drawable.qw3dd_02,
                R.drawable.tdbg02,
                "#元宇宙触手可得 #征服你的朋友圈",
                "专属游戏形象|元宇宙虚拟人物"
            )
        )
        list.add(
            FunResource(
                "closed_eyes_openning",
                R.drawable.qwby_dbq_01,
                R.drawable.qwby_dbq_02,
                R.drawable.qwbgd_01,
                R.drawable.qwbg,
                "#未睁眼的拯救神器 #用眼神传递真实的你",
                "睁眼有神|变废为宝"
            )
        )
        list.add(
            FunResource(
                "face_merge",
                R.drawable.rlrh_dbq_01,
                R.drawable.rlrh_dbh_01,
                R.drawable.rlrhd_02,
                R.drawable.rlrhbg04,
                "#长相预测 #趣味换脸",
                "宝宝长相预测|与爱豆合体|意难平CP合体"
            )
        )
        list.add(
            FunResource(
                "gender_trans",
                R.drawable.xbzh_dbq_01,
                R.drawable.xbzh_dbh_01,
                R.drawable.xbzhd_02,
                R.drawable.xbzhbg05,
                "#换完想跟自己谈恋爱的神奇功能 #专治…",
                "加胡子|长短发|上淡妆"
            )
        )
        list.add(
            FunResource(
                "imitate_photo_style",
                R.drawable.ztxt_dbq_01,
                R.drawable.ztxt_dbh_01,
                R.drawable.ztxtd_02,
                R.drawable.ztxtbg03,
                "#用AI算法激发新创意 #感受风格转换的魔力",
                "色彩学习|风格切换"
            )
        )
        list.add(
            FunResource(
                "hair_trans",
                R.drawable.qwfl_dbq_01,
                R.drawable.qwfl_dbh_01,
                R.drawable.qwfxd_02,
                R.drawable.fxbg02,
                "#刘海、发型随意切换 #秃头福音，无中生发",
                "加刘海|变长发|增发量"
            )
        )
        // The nine entries arrive in insertion order, which getFunSmallPicList follows label for
        // label.
        result(list)
    }

    /**
     * Returns nine thumbnails in the same feature order as getFunPicList, so index i in both lists
     * describes one feature. The first constructor argument is not a feature key and is not
     * unique: "slt_2" appears at zero-based positions 2 and 6, so code must not look up or
     * deduplicate entries by it.
     */
    fun getFunSmallPicList(result: (ArrayList<Resource>) -> Unit) {
        val list = ArrayList<Resource>()
        list.add(Resource("slt_7", R.drawable.rxdm_slt_05, "人像动漫化"))
        list.add(Resource("slt_8", R.drawable.chyt_dbh_01, "彩绘风格化"))
        list.add(Resource("slt_2", R.drawable.nlzh_slt_04, "年龄转换"))
        list.add(Resource("slt_4", R.drawable.qw3d_slt_03, "3D游戏特效"))
        list.add(Resource("slt_6", R.drawable.qwby_slt_01, "闭眼转睁眼"))
        list.add(Resource("slt_1", R.drawable.rlrh_slt_04, "人脸融合"))
        list.add(Resource("slt_2", R.drawable.xbzh_slt_05, "性别转换"))
        list.add(Resource("slt_3", R.drawable.ztxt_slt_03, "照图修图"))
        list.add(Resource("slt_5", R.drawable.qwfx_slt_02, "一键换发型"))
        result(list)
    }

    /**
     * Unlike the thumbnail list, these first arguments are real feature keys; each of the three
     * has a getTitle entry and a getPicsList branch that returns video asset entries.
     */
    fun getFunDynamicList(result: (ArrayList<Resource>) -> Unit) {
        val list = ArrayList<Resource>()
        list.add(Resource("photo_flowing", R.drawable.zpld, "照片流动"))
        list.add(Resource("active_photo", R.drawable.hzp, "活照片"))
        list.add(Resource("xqkk", R.drawable.qwxqkk, "希区柯克特效"))
        result(list)
    }

    /**
     * Maps a feature key to its Chinese screen title. The parameter is nullable: null or any
     * unknown key falls to else and yields an empty string, never null. Matching is exact and
     * case-sensitive, so keys must be spelled as written, including "constrast" and
     * "closed_eyes_openning". Keys such as "size_modify" or "compress" have a title but no branch
     * in getDescriptionList, and "body_remove" has sample images in getPicsList but no title here.
     */
    fun getTitle(type: String?): String {
        return when (type) {
            "smear" -> "智能消除笔"
            "matting" -> "分割抠图"
            "human_matting" -> "人像抠图"
            "closed_eyes_openning" -> "闭眼转睁眼"
            "defogging" -> "图像去雾"
            "stretch" -> "拉伸图像恢复"
            "definition" -> "增强清晰度"

            "style_trans" -> "彩绘风格化"
            "gender_trans" -> "性别转换"
            "age_trans" -> "年龄变换"
            "face_merge" -> "人脸融合"
            "3d_game" -> "3D游戏特效"
            "hair_trans" -> "一键换发型"
            "active_photo" -> "活照片"
            "photo_flowing" -> "照片流动"
            "cartoon" -> "人像动漫化"
            "xqkk" -> "希区柯克特效"
            "imitate_photo_style" -> "照图修图"
            "size_modify" -> "修改尺寸"
            "dpi_modify" -> "修改分辨率"
            "format_trans" -> "格式转换"
            "remove_wm" -> "照片去遮挡"
            "color_enhance" -> "色彩增强"
            "morph" -> "人像渐变"
            "color_style_trans" -> "彩色风格化"
            "doc_fix" -> "文档矫正"
            "resize" -> "无损放大"
            "doc_remove_shading" -> "去底纹"
            "doc_remove_handwrite" -> "去手写"
            "doc_remove_moire" -> "去摩尔纹"
            "colorise" -> "黑白上色"
            "compress" -> "图片压缩"
            "old" -> "老照片修复"
            "constrast" -> "对比度增强"
            else -> ""
        }
    }

    /**
     * Builds rows of (empty key, icon drawable, text) for a feature's detail screen and always
     * calls back once; an unknown type gives an empty list. Every branch ends with the same
     * privacy row using R.drawable.qxd_aq, so a new branch should keep that row last to match the
     * others. Because the first argument is always empty, rows are told apart only by position.
     */
    fun getDescriptionList(type: String, result: (ArrayList<Resource>) -> Unit) {
        val list = ArrayList<Resource>()
        when (type) {
            "age_trans" -> {
                list.add(
                    Resource(
                        "",
                        R.drawable.ch_9z,
                        "通过对人脸3D特征的高精度提取，可以适应人脸偏侧一定角度内的人脸融合"
                    )
                )
                list.add(
                    Resource(
                        "",
                        R.drawable.rtxc_ys,
                        "融合后的人脸保留了替换者人脸身份信息的视觉特征，而融入被替换者人脸中又无违和感"
                    )
                )
                list.add(
                    Resource(
                        "",
                        R.drawable.ch_xx,
                        "融合后的人脸最大限度保留被替换者的面目表情"
                    )
                )
                list.add(Resource("", R.drawable.qxd_aq, "注重隐私，服务器不留存用户图像"))
            }
            "color_enhance" -> {
                list.add(
                    Resource(
                        "",
                        R.drawable.qxd_fd,
                        "让两张图片的色彩风格进行完美融合"
                    )
                )
                list.add(
                    Resource(
                        "",
                        R.drawable.qxd_xj,
                        "运用AI智能技术，交换待修图与参考图风格，生成新的图片风格，增添更多趣味"
                    )
                )
                list.add(Resource("", R.drawable.qxd_aq, "注重隐私，服务器不留存用户图像"))
            }
            "stretch" -> {
                list.add(
                    Resource(
                        "",
                        R.drawable.qxd_fd,
                        "自动识别被过度拉伸的图像，将图像恢复成正常比例"
                    )
                )
                // The stretch, defogging and constrast branches add a row saying images over 4MB
                // are compressed automatically; that is display text only, and nothing in this
                // method inspects or compresses a file.
                list.add(Resource("", R.drawable.rtxc_ys, "大于4MB的图片，系统将自动压缩"))
                list.add(Resource("", R.drawable.qxd_aq, "注重隐私，服务器不留存用户图像"))
            }
            "defogging" -> {
                list.add(
                    Resource(
                        "",
                        R.drawable.ch_9z,
                        "对受浓雾天气影响拍摄的图像进行智能调整优化，还原真实场景"
                    )
                )
                list.add(Resource("", R.drawable.rtxc_ys, "大于4MB的图片，系统将自动压缩"))
                list.add(Resource("", R.drawable.qxd_aq, "注重隐私，服务器不留存用户图像"))
            }
            "definition" -> {
                // This branch has four rows; across branches the count is three or four, so
                // consumers should size layouts from the list rather than a constant.
                list.add(Resource("", R.drawable.qxd_jz, "智能化降噪， 使画面更加自然清晰"))
                list.add(Resource("", R.drawable.qxd_xj, "增强人脸细节，还原清晰面部轮廓"))
                list.add(Resource("", R.drawable.qxd_fd, "放大图片尺寸、生成更高分辨率图片"))
                list.add(Resource("", R.drawable.qxd_aq, "注重隐私，服务器不留存用户图像"))
            }
            "resize" -> {
                list.add(
                    Resource(
                        "",
                        R.drawable.qxd_fd,
                        "将图像的长度和高度同时进行放大, 且不会降低原图像的质量"
                    )
                )
                // The four-times limit is text shown to the user; no method here enforces a scale
                // factor.
                list.add(Resource("", R.drawable.qxd_xj, "最高支持四倍放大"))
                list.add(Resource("", R.drawable.qxd_aq, "注重隐私，服务器不留存用户图像"))
            }
            "doc_remove_moire" -> {
                list.add(
                    Resource(
                        "",
                        R.drawable.qmew_fp,
                        "去除翻拍电脑、手机等显示屏照片中的摩尔纹"
                    )
                )
                list.add(Resource("", R.drawable.qmew_zq, "增强文字的识别性，提升可阅读性"))
                list.add(Resource("", R.drawable.qxd_aq, "注重隐私，服务器不留存用户图像"))
            }
            "closed_eyes_openning" -> {
                list.add(Resource("", R.drawable.ch_9z, "智能识别，对图像中人脸闭眼状态调整为睁眼状态"))
                list.add(Resource("", R.drawable.qxd_xj, "让专治各种闭眼废片"))
                list.add(Resource("", R.drawable.qxd_aq, "注重隐私，服务器不留存用户图像"))
            }
            "colorise" -> {
                list.add(Resource("", R.drawable.qxd_fd, "AI智能技术，自动上色，适用于人物、风景等各类场景"))
                list.add(Resource("", R.drawable.qxd_xj, "针对人像区域，自动还原肤色"))
                list.add(Resource("", R.drawable.qxd_jz, "针对环境场景，自动还原背景色彩"))
                list.add(Resource("", R.drawable.qxd_aq, "注重隐私，服务器不留存用户图像"))
            }
            "constrast" -> {
                list.add(Resource("", R.drawable.qxd_fd, "AI智能调整过暗或者过亮图像的对比度"))
                list.add(Resource("", R.drawable.rtxc_ys, "大于4MB的图片，系统将自动压缩"))
                list.add(Resource("", R.drawable.qxd_aq, "注重隐私，服务器不留存用户图像"))
            }
            "gender_trans" -> {
                list.add(Resource("", R.drawable.rl_ab, "基于人脸编辑与生成算法，生成异性转变的人脸照片"))
                list.add(Resource("", R.drawable.xbzh_zh, "男性转女性，可实现美颜、淡妆、刘海及长发效果"))
                list.add(Resource("", R.drawable.xbzh_zh, "女性转男性，可实现加胡子、变短发的效果"))
                list.add(Resource("", R.drawable.qxd_aq, "注重隐私，服务器不留存用户图像"))
            }
            "doc_remove_shading" -> {
                list.add(Resource("", R.drawable.qxd_jz, "自动识别并去除文档图片中的底纹，使图片更"))
                list.add(Resource("", R.drawable.rl_th, "图片增强效果进一步提升图片清晰度，提升图"))
                list.add(Resource("", R.drawable.qxd_aq, "注重隐私，服务器不留存用户图像"))
            }
            "old" -> {
                list.add(
                    Resource(
                        "",
                        R.drawable.qxd_jz,
                        "适用于照片保存年限过久、拍摄设备受限的照片"
                    )
                )
                list.add(
                    Resource(
                        "",
                        R.drawable.qxd_xj,
                        "通过大量老照片修复案例学习，让你的老照片重现生机"
                    )
                )
                list.add(Resource("", R.drawable.qxd_fd, "重新对焦旧照片中的面容，还原清晰面部轮廓"))
                list.add(Resource("", R.drawable.qxd_aq, "注重隐私，服务器不留存用户图像"))
            }
            "xqkk" -> {
                list.add(
                    Resource(
                        "",
                        R.drawable.ch_9z,
                        "基于深度学习算法，运用3D变焦技术以人像为聚焦，形成远近景拉伸的效果"
                    )
                )
                list.add(Resource("", R.drawable.qxd_xj, "适用于短视频、社交平台自拍照、个性展示等场景"))
                list.add(Resource("", R.drawable.qxd_aq, "注重隐私，服务器不留存用户图像"))
            }
            "style_trans" -> {
                list.add(Resource("", R.drawable.ch_9z, "9种艺术风格，随心任意转换"))
                list.add(Resource("", R.drawable.qxd_xj, "基于深度学习算法，识别人物性别、表情等特征，精准刻画，提升趣味"))
                list.add(Resource("", R.drawable.ch_hz, "支持多人模式，可处理情侣照，家庭照，聚会照片"))
                list.add(Resource("", R.drawable.qxd_aq, "注重隐私，服务器不留存用户图像"))
            }
            "smear" -> {
                list.add(Resource("", R.drawable.rl_ab, "涂抹擦除照片上的路人甲、建筑物、杂物等任意物体"))
                list.add(Resource("", R.drawable.rl_th, "那些诗与远方，不应该有栏杆、垃圾桶、电线杆相伴。1秒让风景变纯粹。"))
                list.add(Resource("", R.drawable.qxd_aq, "注重隐私，服务器不留存用户图像"))
            }
            "imitate_photo_style" -> {
                list.add(Resource("", R.drawable.ch_9z, "让两张图片的色彩风格进行完美融合"))
                list.add(Resource("", R.drawable.ch_xx, "运用AI智能技术，交换待修图与参考图风格，生成新的图片风格，增添更多趣味"))
                list.add(Resource("", R.drawable.qxd_aq, "注重隐私，服务器不留存用户图像"))
            }
            "doc_remove_handwrite" -> {
                list.add(Resource("", R.drawable.wdqsx_sx, "去除图片中的手写内容，保留印刷体内容"))
                list.add(Resource("", R.drawable.wdqsx_hy, "试卷、书本笔记去除手写，还原等场景"))
                list.add(Resource("", R.drawable.qxd_aq, "注重隐私，服务器不留存用户图像"))
            }
            "cartoon" -> {
                list.add(Resource("", R.drawable.ch_9z, "生成专属动漫化形象，塑造可爱氛围"))
                list.add(Resource("", R.drawable.qxd_xj, "基于深度学习算法，识别人物性别、表情等特征，精准刻画，提升趣味"))
                list.add(Resource("", R.drawable.ch_hz, "支持多人模式，可处理情侣照，家庭照，聚会照片"))
                list.add(Resource("", R.drawable.qxd_aq, "注重隐私，服务器不留存用户图像"))
            }
            "matting" -> {
                list.add(
                    Resource(
                        "",
                        R.drawable.qxd_fd,
                        "动识别输入图像中的视觉中心主体轮廓，将主体作为前景擦除背景"
                    )
                )
                list.add(Resource("", R.drawable.qxd_xj, "适用于人、动物、食物、物品等抠图场景"))
                list.add(Resource("", R.drawable.qxd_aq, "注重隐私，服务器不留存用户图像"))
            }
            "face_merge" -> {
                list.add(
                    Resource(
                        "",
                        R.drawable.rl_ab,
                        "通过对人脸3D特征的高精度提取，可以适应人脸偏侧一定角度内的人脸融合"
                    )
                )
                list.add(
                    Resource(
                        "",
                        R.drawable.rl_th,
                        "融合后的人脸保留了替换者人脸身份信息的视觉特征，而融入被替换者人脸中又无违和感"
                    )
                )
                list.add(
                    Resource(
                        "",
                        R.drawable.qxd_xj,
                        "融合后的人脸最大限度保留被替换者的面目表情"
                    )
                )
                list.add(Resource("", R.drawable.qxd_aq, "注重隐私，服务器不留存用户图像"))
            }
            "3d_game" -> {
                list.add(Resource("", R.drawable.ch_9z, "基于对抗生成网络，将人脸转化为3D游戏效果"))
                list.add(Resource("", R.drawable.ch_xx, "上传人脸照片，即可拥有独一无二的专属3D游戏风格形象"))
                list.add(Resource("", R.drawable.qxd_aq, "注重隐私，服务器不留存用户图像"))
            }
            "hair_trans" -> {
                list.add(Resource("", R.drawable.rl_ab, "上传人像照片，一键为您加刘海、变长发、增发量"))
                list.add(Resource("", R.drawable.ch_xx, "适用于发量困扰，想临时体验发型新鲜感，以及去理发店换发型前的决策参考"))
                list.add(Resource("", R.drawable.qxd_aq, "注重隐私，服务器不留存用户图像"))
            }
            "remove_wm" -> {
                list.add(Resource("", R.drawable.qxd_jz, "去除图片中不需要的遮挡物（logo、水印等）"))
                list.add(Resource("", R.drawable.qxd_xjj, "对去除后的背景内容进行填充"))
                list.add(Resource("", R.drawable.qxd_aq, "注重隐私，服务器不留存用户图像"))
            }
            "photo_flowing" -> {
                list.add(
                    Resource(
                        "",
                        R.drawable.ch_9z,
                        "自动识别静态照片的天空、云朵、水面等对象物，并让它们产生流动的效果"
                    )
                )
                list.add(Resource("", R.drawable.qxd_xj, "让风景照增加现场感"))
                list.add(Resource("", R.drawable.ch_hz, "让人像照更灵动有趣"))
                list.add(Resource("", R.drawable.qxd_aq, "注重隐私，服务器不留存用户图像"))
            }
            "active_photo" -> {
                list.add(Resource("", R.drawable.ch_9z, "基于人脸驱动算法，将静态图像中的人脸变成动态化效果"))
                list.add(Resource("", R.drawable.qxd_xj, "支持肖像、人物、 素描、绘画、卡通、雕像等照片"))
                list.add(Resource("", R.drawable.ch_xx, "怀旧已故亲人的照片时，就像从未离开"))
                list.add(Resource("", R.drawable.qxd_aq, "注重隐私，服务器不留存用户图像"))
            }
            "doc_fix" -> {
                list.add(Resource("", R.drawable.wdjz_jz, "支持对文档中的文件、卡证等内容进行主体检"))
                list.add(Resource("", R.drawable.wdjz_qx, "图片增强效果进一步提升图片清晰度，提升图"))
                list.add(Resource("", R.drawable.qxd_aq, "注重隐私，服务器不留存用户图像"))
            }
            else -> {

            }
        }
        // Reached for every type, matched or not, so the callback fires exactly once per call.
        result(list)
    }

    /**
     * Returns sample pairs for a feature. Each PicResource takes a string, two drawable ids and a
     * label. The string is usually the feature key, sometimes a different key such as "eyes_open",
     * "copy_pic" or "3d_trans", and for the video features an android_asset MP4 URI. An unknown
     * type produces an empty list but still calls back once.
     */
    fun getPicsList(type: String, result: (ArrayList<PicResource>) -> Unit) {
        val list = ArrayList<PicResource>()
        when (type) {
            "age_trans" -> {
                // Most ordinary branches hold three before/after pairs and pass the dbq drawable
                // before the dbh drawable.
                list.add(PicResource("age_trans", R.drawable.nlzhh_dbq_1, R.drawable.nlzhh_dbh_1, ""))
                list.add(PicResource("age_trans", R.drawable.nlzhh_dbq_2, R.drawable.nlzhh_dbh_2, ""))
                list.add(PicResource("age_trans", R.drawable.nlzhh_dbq_3, R.drawable.nlzhh_dbh_3, ""))
            }
            "color_enhance" -> {
                list.add(PicResource("color_enhance", R.drawable.sezq_dbq_1, R.drawable.sezq_dbh_1, ""))
                list.add(PicResource("color_enhance", R.drawable.sezq_dbq_2, R.drawable.sezq_dbh_2, ""))
                list.add(PicResource("color_enhance", R.drawable.sezq_dbq_3, R.drawable.sezq_dbh_3, ""))
            }
            "stretch" -> {
                // In this branch, and in definition and remove_wm, the dbh drawable comes before
                // the dbq drawable, the reverse of most branches; a pair added here should follow
                // this branch's own order.
                list.add(PicResource("stretch", R.drawable.ls_dbh_1, R.drawable.ls_dbq_1, ""))
                list.add(PicResource("stretch", R.drawable.ls_dbh_2, R.drawable.ls_dbq_2, ""))
                list.add(PicResource("stretch", R.drawable.ls_dbh_3, R.drawable.ls_dbq_3, ""))
            }
            "defogging" -> {
                list.add(PicResource("defogging", R.drawable.qw_dbq_1, R.drawable.qw_dbh_1, ""))
                list.add(PicResource("defogging", R.drawable.qw_dbq_2, R.drawable.qw_dbh_2, ""))
                list.add(PicResource("defogging", R.drawable.qw_dbq_3, R.drawable.qw_dbh_3, ""))
            }
            "definition" -> {
                list.add(PicResource("definition", R.drawable.qxd_dbh_1, R.drawable.qxd_dbq_1, ""))
                list.add(PicResource("definition", R.drawable.qxd_dbh_2, R.drawable.qxd_dbq_2, ""))
                list.add(PicResource("definition", R.drawable.qxd_dbh_3, R.drawable.qxd_dbq_3, ""))
            }
            "resize" -> {
                list.add(PicResource("resize", R.drawable.wsfd_slt_1, R.drawable.wffddb_01, ""))
                list.add(PicResource("resize", R.drawable.wsfd_slt_2, R.drawable.wffddb_02, ""))
                list.add(PicResource("resize", R.drawable.wsfd_slt_3, R.drawable.wffddb_03, ""))
            }
            "doc_remove_moire" -> {
                // The four doc_* branches pass type itself as the first string, which inside this
                // branch always equals "doc_remove_moire".
                list.add(PicResource(type, R.drawable.qmew_dbq_1, R.drawable.qmew_dbh_1, ""))
                list.add(PicResource(type, R.drawable.qmew_dbq_2, R.drawable.qmew_dbh_2, ""))
                list.add(PicResource(type, R.drawable.qmew_dbq_3, R.drawable.qmew_dbh_3, ""))
            }
            "closed_eyes_openning" -> {
                // The first string here is "eyes_open", not the "closed_eyes_openning" key that
                // selected the branch, so code matching on that field must use this value.
                list.add(PicResource("eyes_open", R.drawable.byzzy_dbq_1, R.drawable.byzzy_dbh_1, ""))
                list.add(PicResource("eyes_open", R.drawable.byzzy_dbq_2, R.drawable.byzzy_dbh_2, ""))
                list.add(PicResource("eyes_open", R.drawable.byzzy_dbq_3, R.drawable.byzzy_dbh_3, ""))
            }
            "colorise" -> {
                list.add(PicResource("colorise", R.drawable.hbss_dbq_1, R.drawable.hbss_dbh_1, ""))
                list.add(PicResource("colorise", R.drawable.hbss_dbq_2, R.drawable.hbss_dbh_2, ""))
                list.add(PicResource("colorise", R.drawable.hbss_dbq_3, R.drawable.hbss_dbh_3, ""))
            }
            "constrast" -> {
                list.add(PicResource("constrast", R.drawable.dbd_dbq_1, R.drawable.dbd_dbh_1, ""))
                list.add(PicResource("constrast", R.drawable.dbd_dbq_2, R.drawable.dbd_dbh_2, ""))
                list.add(PicResource("constrast", R.drawable.dbd_dbq_3, R.drawable.dbd_dbh_3, ""))
            }
            "gender_trans" -> {
                list.add(PicResource("age_trans", R.drawable.xb_dbq_1, R.drawable.xb_dbh_1, ""))
                list.add(PicResource("age_trans", R.drawable.xb_dbq_2, R.drawable.xb_dbh_2, ""))
                list.add(PicResource("age_trans", R.drawable.xb_dbq_3, R.drawable.xb_dbh_3, ""))
            }
            "doc_remove_shading" -> {
                list.add(PicResource(type, R.drawable.qdw_dbq_1, R.drawable.qdw_dbh_1, ""))
                list.add(PicResource(type, R.drawable.qdw_dbq_2, R.drawable.qdw_dbh_2, ""))
                list.add(PicResource(type, R.drawable.qdw_dbq_3, R.drawable.qdw_dbh_3, ""))
            }
            "old" -> {
                list.add(PicResource("old", R.drawable.lzp_dbq_1, R.drawable.lzp_dbh_1, ""))
                list.add(PicResource("old", R.drawable.lzp_dbq_2, R.drawable.lzp_dbh_2, ""))
                list.add(PicResource("old", R.drawable.lzp_dbq_3, R.drawable.lzp_dbh_3, ""))
            }
            "xqkk" -> {
                // The three video branches, xqkk, photo_flowing and active_photo, put an asset
                // video URI in the first slot and repeat one thumbnail drawable in both image
                // slots.
                list.add(
                    PicResource(
                        "file:///android_asset/videos/xqkk1.mp4",
                        R.drawable.xqkk_slt_1,
                        R.drawable.xqkk_slt_1,
                        ""
                    )
                )
                list.add(
                    PicResource(
                        "file:///android_asset/videos/xqkk2.mp4",
                        R.drawable.xqkk_slt_2,
                        R.drawable.xqkk_slt_2,
                        ""
                    )
                )
                list.add(
                    PicResource(
                        "file:///android_asset/videos/xqkk3.mp4",
                        R.drawable.xqkk_slt_3,
                        R.drawable.xqkk_slt_3,
                        ""
                    )
                )
            }
            "style_trans" -> {
                // Nine entries share the same source drawable and differ in result drawable and
                // label. Each label is a Chinese style name that getStyleByName turns into a style
                // code, for example "卡通风" becomes "cartoon".
                list.add(
                    PicResource(
                        "style_trans",
                        R.drawable.chyt_dbh_01,
                        R.drawable.kth_dbh_1,
                        "卡通风"
                    )
                )
                list.add(
                    PicResource(
                        "style_trans",
                        R.drawable.chyt_dbh_01,
                        R.drawable.qb_dbh_2,
                        "铅笔风"
                    )
                )
                list.add(
                    PicResource(
                        "style_trans",
                        R.drawable.chyt_dbh_01,
                        R.drawable.csqb_dbh_3,
                        "彩色铅笔风"
                    )
                )
                list.add(
                    PicResource(
                        "style_trans",
                        R.drawable.chyt_dbh_01,
                        R.drawable.cstk_dbh_4,
                        "彩色糖块风"
                    )
                )
                list.add(
                    PicResource(
                        "style_trans",
                        R.drawable.chyt_dbh_01,
                        R.drawable.sncc_dbh_5,
                        "神奈川冲浪里油画风"
                    )
                )
                list.add(
                    PicResource(
                        "style_trans",
                        R.drawable.chyt_dbh_01,
                        R.drawable.xyc_dbh_6,
                        "薰衣草油画风"
                    )
                )
                list.add(
                    PicResource(
                        "style_trans",
                        R.drawable.chyt_dbh_01,
                        R.drawable.qyg_dbh_7,
                        "奇异油画风"
                    )
                )
                list.add(
                    PicResource(
                        "style_trans",
                        R.drawable.chyt_dbh_01,
                        R.drawable.nh_dbh_8,
                        "呐喊油画风"
                    )
                )
                list.add(
                    PicResource(
                        "style_trans",
                        R.drawable.chyt_dbh_01,
                        R.drawable.gts_dbh_9,
                        "哥特式油画风"
                    )
                )
            }
            "smear" -> {
                list.add(PicResource("smear", R.drawable.xcb_dbq_1, R.drawable.xcb_dbh_1, ""))
                list.add(PicResource("smear", R.drawable.xcb_dbq_2, R.drawable.xcb_dbh_2, ""))
                list.add(PicResource("smear", R.drawable.xcb_dbq_3, R.drawable.xcb_dbh_3, ""))
            }
            "imitate_photo_style" -> {
                list.add(PicResource("copy_pic", R.drawable.ztxt_dbq_1, R.drawable.ztxt_dbh_1, ""))
                list.add(PicResource("copy_pic", R.drawable.ztxt_dbq_2, R.drawable.ztxt_dbh_2, ""))
                list.add(PicResource("copy_pic", R.drawable.ztxt_dbq_3, R.drawable.ztxt_dbh_3, ""))
            }
            "doc_remove_handwrite" -> {
                list.add(PicResource(type, R.drawable.wdqsx_dbq_1, R.drawable.wdqsx_dbh_1, ""))
                list.add(PicResource(type, R.drawable.wdqsx_dbq_2, R.drawable.wdqsx_dbh_2, ""))
                list.add(PicResource(type, R.drawable.wdqsx_dbq_3, R.drawable.wdqsx_dbh_3, ""))
            }
            "cartoon" -> {
                // These five labels are also style names: through getStyleByName "3D特效" becomes
                // "3d", "手绘风" "handdrawn", "艺术特效" "artstyle", "铅笔画" "sketch" and "日漫风" "anime".
                list.add(PicResource("cartoon", R.drawable.rxdm_yt, R.drawable.rxdm_dbh_1, "3D特效"))
                list.add(PicResource("cartoon", R.drawable.rxdm_yt, R.drawable.rxdm_dbh_2, "手绘风"))
                list.add(PicResource("cartoon", R.drawable.rxdm_yt, R.drawable.rxdm_dbh_3, "艺术特效"))
                list.add(PicResource("cartoon", R.drawable.rxdm_yt, R.drawable.rxdm_dbh_4, "铅笔画"))
                list.add(PicResource("cartoon", R.drawable.rxdm_yt, R.drawable.rxdm_dbh_5, "日漫风"))
            }
            "matting" -> {
                list.add(PicResource("matting", R.drawable.fgkt_dbq_1, R.drawable.fgkt_dbh_1, ""))
                list.add(PicResource("matting", R.drawable.fgkt_dbq_2, R.drawable.fgkt_dbh_2, ""))
                list.add(PicResource("matting", R.drawable.fgkt_dbq_3, R.drawable.fgkt_dbh_3, ""))
            }
            "face_merge" -> {
                list.add(PicResource("face_merge", R.drawable.rlrh_slt_1, R.drawable.rlrh_dbq_1, ""))
                list.add(PicResource("face_merge", R.drawable.rlrh_slt_2, R.drawable.rlrh_dbq_2, ""))
                list.add(PicResource("face_merge", R.drawable.rlrh_slt_3, R.drawable.rlrh_dbq_3, ""))
            }
            "3d_game" -> {
                list.add(PicResource("3d_trans", R.drawable.dtx_dbq_1, R.drawable.dtx_dbh_1, ""))
                list.add(PicResource("3d_trans", R.drawable.dtx_dbq_2, R.drawable.dtx_dbh_2, ""))
                list.add(PicResource("3d_trans", R.drawable.dtx_dbq_3, R.drawable.dtx_dbh_3, ""))
            }
            "hair_trans" -> {
                list.add(PicResource("hair_trans", R.drawable.fx_dbq_1, R.drawable.fx_dbh_1, ""))
                list.add(PicResource("hair_trans", R.drawable.fx_dbq_2, R.drawable.fx_dbh_2, ""))
                list.add(PicResource("hair_trans", R.drawable.fx_dbq_3, R.drawable.fx_dbh_3, ""))
            }
            "remove_wm" -> {
                list.add(PicResource("remove_wm", R.drawable.qzd_dbh_1, R.drawable.qzd_dbq_1, ""))
                list.add(PicResource("remove_wm", R.drawable.qzd_dbh_2, R.drawable.qzd_dbq_2, ""))
                list.add(PicResource("remove_wm", R.drawable.qzd_dbh_3, R.drawable.qzd_dbq_3, ""))
            }
            "body_remove" -> {
                // body_remove has sample images but no branch in getTitle or getDescriptionList,
                // so those return an empty title and an empty list for the same key.
                list.add(PicResource("body_remove", R.drawable.rtxc_dbq_1, R.drawable.rtxc_dbh_1, ""))
                list.add(PicResource("body_remove", R.drawable.rtxc_dbq_2, R.drawable.rtxc_dbh_2, ""))
                list.add(PicResource("body_remove", R.drawable.rtxc_dbq_3, R.drawable.rtxc_dbh_3, ""))
            }
            "photo_flowing" -> {
                list.add(
                    PicResource(
                        "file:///android_asset/videos/tpld1.mp4",
                        R.drawable.zpld_slt_1,
                        R.drawable.zpld_slt_1,
                        ""
                    )
                )
                list.add(
                    PicResource(
                        "file:///android_asset/videos/tpld2.mp4",
                        R.drawable.zpld_slt_2,
                        R.drawable.zpld_slt_2,
                        ""
                    )
                )
                list.add(
                    PicResource(
                        "file:///android_asset/videos/tpld3.mp4",
                        R.drawable.zpld_slt_3,
                        R.drawable.zpld_slt_3,
                        ""
                    )
                )
            }
            "active_photo" -> {
                list.add(
                    PicResource(
                        "file:///android_asset/videos/hzp1.mp4",
                        R.drawable.hzp_slt_1,
                        R.drawable.hzp_slt_1,
                        ""
                    )
                )
                list.add(
                    PicResource(
                        "file:///android_asset/videos/hzp2.mp4",
                        R.drawable.hzp_slt_2,
                        R.drawable.hzp_slt_2,
                        ""
                    )
                )
                list.add(
                    PicResource(
                        "file:///android_asset/videos/hzp3.mp4",
                        R.drawable.hzp_slt_3,
                        R.drawable.hzp_slt_3,
                        ""
                    )
                )
            }
            "doc_fix" -> {
                list.add(PicResource(type, R.drawable.wdjz_dbq_1, R.drawable.wdjz_dbh_1, ""))
                list.add(PicResource(type, R.drawable.wdjz_dbq_2, R.drawable.wdjz_dbh_2, ""))
                list.add(PicResource(type, R.drawable.wdjz_dbq_3, R.drawable.wdjz_dbh_3, ""))
            }
            else -> {

            }
        }
        result(list)
    }

    /**
     * Converts a style label from getPicsList into its code string. An unknown label is returned
     * unchanged, so a value that is already a code, such as "wave", passes through as "wave".
     */
    fun getStyleByName(name: String): String {
        return when (name) {
            "彩色铅笔风" -> "color_pencil"
            "薰衣草油画风" -> "lavender"
            "哥特式油画风" -> "gothic"
            "艺术特效" -> "artstyle"
            "铅笔风" -> "pencil"
            "呐喊油画风" -> "scream"
            "铅笔画" -> "sketch"
            "奇异油画风" -> "mononoke"
            "3D特效" -> "3d"
            "彩色糖块风" -> "warm"
            "神奈川冲浪里油画风" -> "wave"
            "手绘风" -> "handdrawn"
            "日漫风" -> "anime"
            "卡通风" -> "cartoon"
            else -> name
        }
    }

    /**
     * Inverse of getStyleByName over the same fourteen pairs, but an unknown code yields an empty
     * string instead of echoing the input. The round trip keeps known labels, "铅笔风" to "pencil"
     * and back to "铅笔风", while getNameByStyle(getStyleByName("x")) gives "".
     */
    fun getNameByStyle(style: String): String {
        return when (style) {
            "color_pencil" -> "彩色铅笔风"
            "lavender" -> "薰衣草油画风"
            "gothic" -> "哥特式油画风"
            "artstyle" -> "艺术特效"
            "pencil" -> "铅笔风"
            "scream" -> "呐喊油画风"
            "sketch" -> "铅笔画"
            "mononoke" -> "奇异油画风"
            "3d" -> "3D特效"
            "warm" -> "彩色糖块风"
            "wave" -> "神奈川冲浪里油画风"
            "handdrawn" -> "手绘风"
            "anime" -> "日漫风"
            "cartoon" -> "卡通风"
            else -> ""
        }
    }

    /**
     * Reads no file size; it starts a UCrop crop of the given URI and returns at once, and UCrop
     * reports the result to the activity through its activity-result callback. The output file
     * goes in the internal cacheDir, named with the current time in milliseconds plus ".jpg", so
     * two launches in the same millisecond would target the same file.
     */
    fun checkFileSize(activity: Activity, uri: Uri) {
        UCrop.of(uri, Uri.fromFile(File(activity.cacheDir, System.currentTimeMillis().toString() + ".jpg")))
            .start(activity)
    }

    /**
     * Same crop flow for a plain file path; the output file is built exactly as in the Uri
     * overload.
     */
    fun checkFileSize(activity: Activity, filePath: String) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            UCrop.of(
                FileProvider.getUriForFile(
                    activity, "com.calleno.tools.fileprovider",
                    File(filePath)
                ),
                Uri.fromFile(File(activity.cacheDir, System.currentTimeMillis().toString() + ".jpg"))
            ).start(activity)
        } else {
            UCrop.of(
                Uri.fromFile(File(filePath)),
                Uri.fromFile(File(activity.cacheDir, System.currentTimeMillis().toString() + ".jpg"))
            ).start(activity)
        }
    }

    fun getToken(activity: Activity, result: (Token) -> Unit) {
        // Each call starts a new thread that runs the task, and every network helper below does
        // the same. The task delivers its callback on the main thread. Repeated calls run in
        // parallel and are not deduplicated.
        thread(block = GetTokenTask(activity, result))
    }

    /**
     * The authorization code is handed to the task unchanged; this method neither checks nor
     * stores it.
     */
    fun getWechatToken(activity: Activity, authCode: String, result: (Token) -> Unit) {
        thread(block = WechatTokenTask(activity, authCode, result))
    }

    fun getUserInfo(result: (UserInfo) -> Unit) {
        thread(block = GetUserInfoTask(result))
    }

    fun getTrades(result: (List<Order>) -> Unit) {
        thread(block = GetTradesTask(result))
    }

    fun getUsages(result: (List<Usage>) -> Unit) {
        thread(block = GetUsagesTask(result))
    }

    /**
     * The only helper here with a precondition: it needs a client token. If Config.CLIENT_TOKEN is
     * empty it is read from the default MMKV store under "client_token" and cached back into
     * Config, so later calls skip the read.
     */
    fun getAccountStatus(result: (AccountStatus?) -> Unit) {
        if (Config.CLIENT_TOKEN == "") {
            // If MMKV is unavailable or the key is absent, the elvis return leaves before any
            // thread starts and the callback is never invoked, so callers must not wait on it in
            // that case.
            Config.CLIENT_TOKEN = MMKV.defaultMMKV()?.decodeString("client_token") ?: return
        }
        val networkResultTask = GetAccountStatusTask(result)
        // The Thread returned by thread() is not kept, here or in the other helpers, so a started
        // request cannot be joined or cancelled from this object.
        thread(block = networkResultTask)
    }

    fun createOrder(activity: Activity, productId: Int, result: (OrderParam) -> Unit) {
        val networkResultTask = CreateOrderTask(productId, result)
        thread(block = networkResultTask)
    }

    /**
     * alipay and alipaySign only forward the order number to their tasks; this object does not
     * produce or remember it between calls.
     */
    fun alipay(activity: Activity, orderSn: String, result: (String) -> Unit) {
        val networkResultTask = AliPayTask(orderSn, result)
        thread(block = networkResultTask)
    }

    fun alipaySign(activity: Activity, orderSn: String, result: (String) -> Unit) {
        val networkResultTask = AliPaySignTask(orderSn, result)
        thread(block = networkResultTask)
    }

    /**
     * The callback receives a nullable PayStatus, so callers must handle null.
     */
    fun getPayStatus(activity: Activity, orderSn: String, result: (PayStatus?) -> Unit) {
        val networkResultTask = GetPayStatusTask(orderSn, result)
        thread(block = networkResultTask)
    }

    fun feedback(activity: Activity, feedback: Feedback, result: (Boolean) -> Unit) {
        thread(block = FeedbackTask(feedback, result))
    }

    fun usagePost(name: String, result: (Boolean) -> Unit) {
        thread(block = UsagePostTask(name, result))
    }

    fun getCustomerServiceList(result: (List<CustomerService>) -> Unit) {
        thread(block = CustomerServiceListTask(result))
    }

    fun addLog(log: VLog, result: (Boolean) -> Unit) {
        thread(block = AddLogTask(log, result))
    }

    fun getProductList(activity: Activity, result: (List<Server>) -> Unit) {
        val networkResultTask = GetProductListTask(result)
        thread(block = networkResultTask)
    }

    fun getAdditionList(result: (List<Server>) -> Unit) {
        thread(block = AdditionListTask(result))
    }

    /**
     * Unlike the other helpers it takes a second callback carrying a message string, giving
     * callers an explicit error path.
     */
    fun getOSSToken(result: (OssParam) -> Unit, failed: (String) -> Unit) {
        thread(block = OssTokenTask(result, failed))
    }

    fun imageEnhance(activity: Activity, param: EnhanceParam, result: (String) -> Unit) {
        thread(block = ImageEnhanceTask(param, result))
    }

    fun getImageEnhanceResult(activity: Activity, taskId: String, result: (String) -> Unit) {
        thread(block = ImageEnhanceResultTask(taskId, result))
    }

    fun getMessageList(page: Int, size: Int, result: (List<Message>) -> Unit) {
        thread(block = MessageListTask(page, size, result))
    }

    fun getUnreadMessageCount(result: (Int) -> Unit) {
        thread(block = GetUnreadMessageCountTask(result))
    }

    /**
     * The callback receives a nullable Version, so callers must handle null.
     */
    fun getLatestVersion(context: Context, result: (Version?) -> Unit) {
        thread(block = LatestVersionTask(context, result))
    }

    /**
     * Differs from getMessageList in element type, Notification instead of Message, and in that
     * the list itself may be null.
     */
    fun getMessages(page: Int, size: Int, result: (List<Notification>?) -> Unit) {
        thread(block = MessagesTask(page, size, result))
    }

    /**
     * Not the same as getUnreadMessageCount: the extra "s" selects the separate
     * GetUnreadMessagesCountTask class.
     */
    fun getUnreadMessagesCount(result: (Int) -> Unit) {
        thread(block = GetUnreadMessagesCountTask(result))
    }

    fun alipayUnregister(result: (Boolean) -> Unit) {
        val networkResultTask = AliPayUnregisterTask(result)
        thread(block = networkResultTask)
    }

    /**
     * Sends an image to a WeChat chat through Config.api. The full bitmap becomes the image
     * object, and a 100x100 thumbnail is scaled from it with filtering and without keeping aspect
     * ratio, so a 400x200 picture yields a squashed 100x100 thumb. The caller keeps ownership of
     * bitmap here, since it is not recycled.
     */
    fun shareToWX(message: String, bitmap: Bitmap) {
        val imageObject = WXImageObject(bitmap)
        val wxMediaMessage = WXMediaMessage().apply {
            mediaObject = imageObject
            description = message
            val thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true)
            thumbData = FileUtil.bitmapToByteArray(thumb)
        }
        val req = SendMessageToWX.Req().apply {
            // The transaction value is a fixed string per message kind, not a unique id, so the
            // WeChat response to one image share cannot be told apart from another by it.
            transaction = "img"
            this.message = wxMediaMessage
            scene = SendMessageToWX.Req.WXSceneSession
        }
        Config.api.sendReq(req)
    }

    /**
     * Shares a link card, not the image; bitmap only supplies the 100x100 thumbnail and, unlike in
     * shareWebToPyq, is not recycled. message becomes the card title and the description is a
     * fixed Chinese tagline.
     */
    fun shareWebToWX(message: String, bitmap: Bitmap) {
        val webPage = WXWebpageObject().apply {
            webpageUrl =  "https://appstore.huawei.com/app/YOUR_APP_ID"
        }

        val wxMediaMessage = WXMediaMessage().apply {
            mediaObject = webPage
            title = message
            description = "老照片清晰度增强，一键智能抠图除水印"
            val thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true)
            thumbData = FileUtil.bitmapToByteArray(thumb)
        }

        val req = SendMessageToWX.Req().apply {
            transaction = "webpage"
            this.message = wxMediaMessage
            scene = SendMessageToWX.Req.WXSceneSession
        }
        Config.api.sendReq(req)
    }

    /**
     * Shares a video by URL, so url must be one WeChat can open rather than a local path. The
     * thumbnail is decoded from R.drawable.splash_bg at full decoded size instead of being scaled
     * like the image shares, and context is used only for that resource lookup; message fills both
     * title and description.
     */
    fun shareVideoToWX(
        context: Context,
        message: String,
        url: String
    ) {
        val video = WXVideoObject().apply {
            videoUrl = url
        }

        val wxMediaMessage = WXMediaMessage().apply {
            mediaObject = video
            title = message
            description = message
            thumbData = FileUtil.bitmapToByteArray(
                BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.splash_bg
                )
            )
        }

        val req = SendMessageToWX.Req().apply {
            transaction = "video"
            this.message = wxMediaMessage
            scene = SendMessageToWX.Req.WXSceneSession
        }
        Config.api.sendReq(req)
    }

    /**
     * Same as shareToWX but posts to Moments through WXSceneTimeline, uses message as title and a
     * fixed description. It recycles the passed bitmap, so the caller must not draw or reuse that
     * bitmap after this call.
     */
    fun shareToPyq(message: String, bitmap: Bitmap) {
        val imageObject = WXImageObject(bitmap)
        val wxMediaMessage = WXMediaMessage().apply {
            mediaObject = imageObject
            title = message
            description = "老照片清晰度增强，一键智能抠图除水印"
            val thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true)
            // This runs only after the image object is built and the thumbnail is scaled; moving
            // it above either step would make them read a recycled bitmap.
            bitmap.recycle()
            thumbData = FileUtil.bitmapToByteArray(thumb)
        }
        val req = SendMessageToWX.Req().apply {
            transaction = "img"
            this.message = wxMediaMessage
            scene = SendMessageToWX.Req.WXSceneTimeline
        }
        Config.api.sendReq(req)
    }

    /**
     * Moments variant of shareWebToWX; it recycles the bitmap after taking the thumbnail, so the
     * same ownership rule as shareToPyq applies.
     */
    fun shareWebToPyq(message: String, bitmap: Bitmap) {
        val webPage = WXWebpageObject().apply {
            webpageUrl =  "https://appstore.huawei.com/app/YOUR_APP_ID"
        }

        val wxMediaMessage = WXMediaMessage().apply {
            mediaObject = webPage
            title = message
            description = "老照片清晰度增强，一键智能抠图除水印"
            val thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true)
            bitmap.recycle()
            thumbData = FileUtil.bitmapToByteArray(thumb)
        }

        val req = SendMessageToWX.Req().apply {
            transaction = "webpage"
            this.message = wxMediaMessage
            scene = SendMessageToWX.Req.WXSceneTimeline
        }
        Config.api.sendReq(req)
    }

    /**
     * Moments variant of shareVideoToWX; only the scene differs.
     */
    fun shareVideoToPyq(
        context: Context,
        message: String,
        url: String
    ) {
        val video = WXVideoObject().apply {
            videoUrl = url
        }

        val wxMediaMessage = WXMediaMessage().apply {
            mediaObject = video
            title = message
            description = message
            thumbData = FileUtil.bitmapToByteArray(
                BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.splash_bg
                )
            )
        }

        val req = SendMessageToWX.Req().apply {
            transaction = "video"
            this.message = wxMediaMessage
            scene = SendMessageToWX.Req.WXSceneTimeline
        }
        Config.api.sendReq(req)
    }

    /**
     * Fetches the customer service list on a background thread and hands it to
     * openCustomerServiceCallback; this method returns before the list arrives.
     */
    fun openCustomerService() {
        getCustomerServiceList(openCustomerServiceCallback)
    }

    /**
     * Compresses on the calling thread, so calling it from the main thread blocks the UI while the
     * image is encoded. Output is bounded to 1920 by 1080 at quality 80 and written into the
     * getCachePath directory with the current millisecond as file name. An exception thrown by
     * onSuccess is also caught below and reported through onFailed, so a callback can see both
     * calls.
     */
    fun compress(activity: Activity, filePath: String, callback: FileCallback) {
        try {
            val compressedFile =
                CompressHelper.Builder(activity).setMaxWidth(1920.0f).setMaxHeight(1080.0f)
                    .setQuality(80).setFileName(System.currentTimeMillis().toString())
                    .setDestinationDirectoryPath(getCachePath(activity)).build()
                    .compressToFile(File(filePath))
            // Existence is checked before reporting success; if no file is there, onFailed gets a
            // fixed Chinese message instead of a path.
            if (compressedFile.exists()) {
                callback.onSuccess(compressedFile.absolutePath)
            } else {
                callback.onFailed("文件未找到")
            }
        } catch (e: Exception) {
            // Any exception, from the library or the file system, first shows a short toast asking
            // the user to check storage permissions, then passes the exception message to
            // onFailed, or a fixed fallback when the message is null.
            ToastUtil.showShort(activity, "请检查文件读写权限是否开启")
            callback.onFailed(e.message ?: "压缩失败")
        }
    }
}
