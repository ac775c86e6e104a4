// Stand-in for the walk module's article page, whose content comes from the app's server: it shows the albumId it got.
package com.zm.module.walk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zm.base.BaseFragment

@Route(path = "/module_walk/article_detail_page")
class ArticleDetailFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(requireContext()).apply { text = "albumId=" + requireArguments().getLong("albumId") }
}
