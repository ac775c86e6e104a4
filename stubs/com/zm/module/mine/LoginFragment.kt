// Stand-in for the account module's sign-in page (sign-in is not rebuilt): its button marks the user logged in.
package com.zm.module.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import com.alibaba.android.arouter.facade.annotation.Route
import com.zm.base.BaseFragment
import configs.Constants

@Route(path = "/module_mine/login")
class LoginFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        Button(requireContext()).apply {
            text = "登录"
            setOnClickListener {
                Constants.loginState.value = true
                navController.navigateUp()
            }
        }
}
