/*
 * Builds the fixed text of the life guides: six GuideTypeBean, each made of three pages with a
 * title and a body. A guide's position in the list is its guide type index, so reordering the
 * entries changes which guide each type shows.
 */
package com.vallaria.mhdd.util

import com.vallaria.mhdd.bean.GuideItemBean
import com.vallaria.mhdd.bean.GuideTypeBean

/** The life guides' pages, indexed by guide type: 0 cat, 1 water, 2 sport, 3 dog, 4 battery, 5 travel. */
class GuideDataProvider {

    /**
     * Each call builds a new list and new beans.
     */
    fun getGuideData(): List<GuideTypeBean> = listOf(
        guide(
            "科学喂食" to "成年猫每天喂两到三次，定时定量，猫粮与清水分开放置，少喂人类食物。",
            "清洁护理" to "每周梳毛一到两次，猫砂每天清理，定期修剪指甲。",
            "健康防疫" to "按时接种疫苗，每三个月体内外驱虫一次，发现食欲下降及时就医。"
        ),
        guide(
            "每天喝多少" to "成年人每天饮水约1500到1700毫升，运动或天热时适当增加。",
            "怎么喝" to "少量多次，每次200毫升左右，不要等口渴了再喝。",
            "什么时候喝" to "起床后、饭前半小时、运动后和睡前一小时各喝一杯温水。"
        ),
        guide(
            "运动前" to "先做5到10分钟热身，活动关节，避免空腹或饱腹运动。",
            "运动中" to "循序渐进，保持心率适中，注意补充水分。",
            "运动后" to "做拉伸放松肌肉，及时擦干汗水，避免立即洗冷水澡。"
        ),
        guide(
            "科学喂养" to "幼犬少食多餐，成犬每天两餐，不喂巧克力、葡萄和洋葱。",
            "日常训练" to "从定点排便和简单口令开始，奖励为主，保持耐心。",
            "外出遛狗" to "每天遛狗一到两次，牵好狗绳，及时清理粪便。"
        ),
        guide(
            "正确充电" to "电量低于20%时充电，充到80%到90%即可，避免长时间满电插着。",
            "避免高温" to "不要边充电边玩大型游戏，不要把手机放在阳光直射处。",
            "省电设置" to "降低屏幕亮度，关闭不用的定位、蓝牙和后台应用。"
        ),
        guide(
            "出行准备" to "提前查好天气和路线，带好证件、充电宝和常用药品。",
            "途中安全" to "保管好随身财物，不轻信陌生人，注意交通安全。",
            "文明出游" to "遵守景区规定，爱护环境，不乱扔垃圾。"
        )
    )

    /**
     * In each pair, first becomes the page title and second the page text, one GuideItemBean per
     * pair, in the order given.
     */
    private fun guide(vararg pages: Pair<String, String>) =
        GuideTypeBean(pages.map { GuideItemBean(it.first, it.second) })
}
