/*
 * Sends a webpage share to a WeChat chat session through the WeChat OpenSDK. The link, title and
 * description go into a WXMediaMessage. A non-empty imagePath is loaded through ShareUntil, then
 * decoded and compressed into the message thumbnail. The request is sent through an API instance
 * created inside run. As a Runnable, the work can be handed to a worker thread, which suits the
 * image loading.
 */
package com.zm.module.share

import android.graphics.BitmapFactory
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zm.base.BaseApplication
import common.kit.share.util.BitmapUtils

class ShareWebpageRunnable(val url:String,val title:String,val description:String,val imagePath:String) : Runnable {
    override fun run() {


        val webPage = WXWebpageObject()
        webPage.webpageUrl = url
        val msg = WXMediaMessage(webPage)
        msg.title = title
        msg.description = description
        // If the path is empty or no bytes are loaded, thumbData stays unset and the share is
        // still sent, just without a thumbnail.
        if(imagePath.isNotEmpty()){
            val imageBytes=ShareUntil.loadImageBytes(imagePath)
            if(imageBytes!=null){
                val bmp = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                // The size passed to compress is 1024 * 32 = 32768 bytes.
                val thumbBmp = BitmapUtils.compress(bmp, 1024 * 32)
                msg.thumbData = thumbBmp
            }
        }


        val req = SendMessageToWX.Req()
        // The transaction tag is built from "webpage", so a response can be tied to this kind of
        // request.
        req.transaction =ShareUntil.buildTransaction("webpage")
        req.message = msg
        // WXSceneSession targets a chat conversation rather than Moments or favorites.
        req.scene = SendMessageToWX.Req.WXSceneSession
        val msgApi = WXAPIFactory.createWXAPI(BaseApplication.app,"", true);
        msgApi.registerApp("");
        msgApi.sendReq(req)
    }
}
