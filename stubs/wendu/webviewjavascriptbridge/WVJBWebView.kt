// Stand-in for the WebViewJavascriptBridge library's WVJBWebView, which no registry serves: a WebView that keeps
// handlers by name. Page JavaScript reaches one with WVJBInterface.callHandler(name, data, callbackId), and the
// answer comes back to the page as WVJBBridge.onResult({"callbackId": ..., "data": ...}).
package wendu.webviewjavascriptbridge

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.json.JSONObject

@SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
open class WVJBWebView(context: Context) : WebView(context) {

    interface WVJBResponseCallback<T> {
        fun onResult(data: T)
    }

    interface WVJBHandler<T, R> {
        fun handler(t: T?, callBack: WVJBResponseCallback<R>)
    }

    private val handlers = HashMap<String, WVJBHandler<Any, Any>>()

    init {
        settings.javaScriptEnabled = true
        addJavascriptInterface(this, "WVJBInterface")
    }

    @Suppress("UNCHECKED_CAST")
    fun <T, R> registerHandler(name: String, handler: WVJBHandler<T, R>) {
        handlers[name] = handler as WVJBHandler<Any, Any>
    }

    /** Called by page JavaScript off the main thread; the handler runs on it. */
    @JavascriptInterface
    fun callHandler(name: String, data: String?, callbackId: String) {
        post {
            handlers[name]?.handler(data, object : WVJBResponseCallback<Any> {
                override fun onResult(data: Any) {
                    val message = JSONObject().put("callbackId", callbackId).put("data", data)
                    evaluateJavascript("WVJBBridge.onResult($message)", null)
                }
            })
        }
    }
}
