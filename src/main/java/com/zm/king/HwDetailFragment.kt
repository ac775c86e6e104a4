/*
 * Shows one short article whose title and body are chosen by the `index` field from two parallel
 * lists in this fragment, registered as a route at "/module_flavor/hw1". The view is inflated from
 * a layout found by name. The title, body and back button are all wired up once, on first
 * visibility. Reading `view` at that point means the fragment must already have created its view.
 */
package com.zm.king

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zm.base.BaseFragment

import kotlin.jvm.JvmField

import magicx.ad.R

import utils.ResUtils

@Route(path = "/module_flavor/hw1")
class HwDetailFragment : BaseFragment() {

    @JvmField
    @Autowired
    var index: Int = 0

    /**
     * The list has 28 entries, so the only valid indices are 0 to 27.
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

    /**
     * One body per title, by the same index.
     */
    private var articles: List<String> = listOf(
       "很多人把chatGPT当成无所不知的搜索引擎，其实它是根据语料生成文字的语言模型，回答需要自己再核实。",
       "《中国奇谭》用八个短片讲中国故事，水墨、剪纸和定格动画各有味道，让人看到国产动画的新可能。",
       "《三体》剧集忠于原著，把科学悬疑拍得扎实可信，老读者和新观众都愿意追下去。",
       "这家养老院由年轻人经营，老人们一起唱歌、做手工、拍短视频，日子过得热闹又有尊严。",
       "挑选第一台相机，先想清楚拍什么：日常记录选轻便机型，喜欢风光人像再考虑可换镜头。",
       "成熟的人懂得等待，不急着证明自己，也不急着下结论，把时间花在真正重要的事情上。",
       "贴春联、包饺子、走亲戚，年轻人过年也回到了传统的习惯，只是多了拍照和视频通话。",
       "先学会照顾自己的情绪和生活，才能在感情里保持平衡，爱别人也被别人好好爱着。",
       "咖啡因会挡住让人困倦的信号，但睡眠不足时喝得越多，效果过后反而越觉得累。",
       "知足、感恩、乐于助人、有自己的爱好，这些特质让人在平凡的日子里也过得开心。",
       "面对芯片短缺和市场变化，汽车企业加快转型，新能源和智能化成为增长的主要方向。",
       "报告显示，二手车置换越来越多地流向三四线城市，下沉市场成为车企新的争夺点。",
       "车载语音从比拼功能转向打磨细节，识别准确、响应迅速、听懂方言才是用户真正需要的。",
       "这几个星座心里有数、做事有分寸，遇到不公平会想办法应对，但从不失去善意。",
       "狮子座外表热情开朗，内心却很在意别人的疏远，需要朋友多一些真诚的陪伴。",
       "白羊座爱得直接又热烈，喜欢就说出口，这份坦率让他们的爱情格外珍贵。",
       "春笋鲜嫩爽口，含有丰富的膳食纤维，焯水后清炒或炖汤都能吃出春天的味道。",
       "开水白菜看似清淡，其实用鸡汤反复吊制，清澈的汤里藏着川菜最讲究的功夫。",
       "土豆除了炒丝和炖肉，还可以做成土豆饼、焗土豆和土豆沙拉，简单又好吃。",
       "有用户发现头像和图片反复转发后变得发黄模糊，微信回应称已经在进行优化。",
       "科研团队二十年专注量子计算，一步步攻克关键技术，为国家算力打下基础。",
       "元宇宙的热度慢慢退去，教育领域开始思考虚拟课堂能真正解决哪些教学问题。",
       "会开门、能听懂名字、懂得用叫声表达需要，这些表现说明你的猫咪很聪明。",
       "用软件给长相打分只是娱乐，真正的自信来自健康的生活和对自己的接纳。",
       "长期不吃早餐会让上午精力不足、注意力下降，还会打乱饮食节奏，容易发胖。",
       "研究人员发现一种体内的微蛋白能影响食欲，也许能为治疗食欲不振找到新思路。",
       "每用眼二十分钟，就看二十英尺外的地方二十秒，能让眼睛得到休息。",
       "益生菌对部分肠道问题有帮助，但并不能治疗所有疾病，选择时要看菌株和用途。"
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout id is looked up by its name string through ResUtils rather than taken from a
        // generated R constant.
        return inflater.inflate(ResUtils.getLayoutRes(context, "fragment_hw_detail"), container, false)
    }

    /**
     * Setup runs on first visibility, not in onCreateView, so every lookup is null-safe. If `view`
     * is null, nothing is bound and no error is raised.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        // The back button hands control back to the base fragment's controller
        view?.findViewById<AppCompatImageView>(ResUtils.getIdRes(context, "ivBack"))?.setOnClickListener {
            navController.navigateUp()
        }
        // The index is logged at error level, so it shows up under the default log filters.
        Log.e("---------->", "------->index=$index")
        // The same index feeds both lists. For example, index 2 shows the third title and the
        // third body, while index 28 throws IndexOutOfBoundsException before the body is set.
        view?.findViewById<AppCompatTextView>(R.id.tvTitle)?.text = articleTitles[index]
        view?.findViewById<TextView>(com.yx.caihong.R.id.detail)?.text = articles[index]
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
