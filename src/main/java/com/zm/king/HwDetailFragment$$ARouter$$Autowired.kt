/*
 * ARouter injector that copies the int "index" from the target HwDetailFragment's arguments into
 * its index field, keeping the current value when the key is absent; a null arguments bundle
 * throws.
 */
package com.zm.king

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HwDetailFragment$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val hwDetailFragment : HwDetailFragment = target as HwDetailFragment
        hwDetailFragment.index = hwDetailFragment.arguments!!.getInt("index",hwDetailFragment.index)

    }

    private var serializationService : SerializationService? = null

}
