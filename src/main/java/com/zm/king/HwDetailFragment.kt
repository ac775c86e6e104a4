package com.zm.king

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zm.base.BaseFragment
import kotlin.jvm.JvmField

/**
 * Callers must navigate with exactly this path string.
 */
@Route(path = "/module_flavor/hw1")
class HwDetailFragment : BaseFragment(){

    @JvmField
    @Autowired
    var index = 0

    /**
     * Holds 28 titles; valid positions run from 0 to 27.
     */
    private var articleTitles: List<String> = listOf(
       "对chatGPT的误解",
       "为什么是《中国奇谭》？",
       "科《三体》是如何成为开年爆款的？",
       "95后开的新式养老院为什么这么“红”",
       "新年想要拥有一台相机",
       "真正成熟的人，都不着急",
       "00后过年现状，和50后一模一样",
       "请先爱上自己，再接受爱情",
       "咖啡“玄学”大起底：为啥有人越喝越困",
       "活得幸福满足的人，都具有的几种特质。你拥有几种呢？",
       "汽车业在挑战中奋跃向上",
       "发力下沉市场 哈佛置换流向研究报告",
       "语音交互：浮躁转向务实，死磕体验价值",
       "有正义感，也有城府的星座，能以黑吃黑，虽然有手段，但内心善良",
       "狮子座：人们彼此疏远，内心却支离破碎",
       "白羊座的爱情为什么独一无二",
       "它才是“春天第一鲜”！鲜嫩美味，营养极高，不懂吃真可惜了",
       "川菜“天花板”竟是一道不辣的菜！",
       "绝了！意想不到的土豆新吃法",
       "电子包浆？微信回应“头像褪色”：正在优化",
       "“纠缠”量子20年，只为大国算力",
       "“元宇宙热”回归理性，“教育元宇宙”还有多远？",
       "偷偷告诉你，猫咪有以下表现，说明它聪明极了！",
       "“颜值打分”能安放容貌焦虑吗",
       "不吃早餐危害多：降低大脑功能 更易患肥胖症",
       "科学家们发现了一种能增加食欲的微蛋白",
       "长时间用眼如何缓解眼睛疲劳，护眼“20-20-20”法则你知道吗？",
       "益生菌不能包治百病"
    )
}
