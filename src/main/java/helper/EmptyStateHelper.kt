/*
 * Stateless helpers for lists, the player and the device: a centered placeholder text for empty
 * lists, the screen ratio and playback speed choices, the battery level, and opening a url in
 * another app. Each call builds new objects, so a caller may change the mutable list that
 * getShowTypes returns.
 */
package helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.BatteryManager
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.lanritor.video.entity.ShowType
import com.lanritor.video.entity.VideoSpeed
import com.lanritor.videp11.R
import com.shuyu.gsyvideoplayer.utils.GSYVideoType

/**
 * The empty view of lists, the player's choices (ratios, speeds) and small device helpers.
 */
object EmptyStateHelper {
    private const val EXCHANGE_URL = "https://chat.example/exchange"

    fun createEmptyView(context: Context): View = TextView(context).apply {
        text = "暂无数据"
        gravity = Gravity.CENTER
        setTextColor(context.getColor(R.color.font_gray))
        val padding = SizeUtils.dp2px(48f)
        setPadding(0, padding, 0, padding)
    }

    /**
     * Each ShowType pairs a label with one of GSYVideoType's screen type constants, and the list
     * starts with the default type.
     */
    fun getShowTypes(): MutableList<ShowType> = mutableListOf(
        ShowType("默认", GSYVideoType.SCREEN_TYPE_DEFAULT),
        ShowType("16:9", GSYVideoType.SCREEN_TYPE_16_9),
        ShowType("4:3", GSYVideoType.SCREEN_TYPE_4_3),
        ShowType("全屏裁剪", GSYVideoType.SCREEN_TYPE_FULL),
        ShowType("拉伸全屏", GSYVideoType.SCREEN_MATCH_FULL)
    )

    fun getVideoSpeeds(): List<VideoSpeed> = listOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f, 3.0f).map { VideoSpeed(it) }

    /**
     * BatteryManager reports this capacity property as a percentage from 0 to 100.
     */
    fun getBatteryLevel(context: Context): Int =
        (context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)

    fun openUrl(activity: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // A Context that is not an Activity, such as the application, needs FLAG_ACTIVITY_NEW_TASK
        // to start an activity, otherwise startActivity throws.
        if (activity !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    fun openExchange(context: Context) = openUrl(context, EXCHANGE_URL)
}
