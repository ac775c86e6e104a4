// Stand-in for the account module's service (sign-in is not rebuilt): bindWx keeps the code it was given.
package com.zm.module.mine

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import service.IMineService

@Route(path = "/module_mine/service")
class MineService : IMineService {
    var boundCode: String? = null

    override fun init(context: Context?) {}

    override fun bindWx(code: String) {
        boundCode = code
    }
}
