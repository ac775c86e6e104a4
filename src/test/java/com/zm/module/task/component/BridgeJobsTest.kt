/*
 * Calls each JavaScript handler of the task web page as the page would, through the bridge's
 * JavaScript interface. It checks each answer and its effect on the tabs, the pages, the login and
 * the reloads. Answers are read from the last script the WebView evaluated.
 */
package com.zm.module.task.component

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import com.zm.base.MainActivity
import com.zm.module.mine.LoginFragment
import com.zm.module.mine.MineService
import com.zm.module_hw.R
import common.kit.base.router.Navigator
import configs.Constants
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wendu.webviewjavascriptbridge.WVJBWebView

/** The task web page's JavaScript calls its handlers through the bridge. */
@RunWith(RobolectricTestRunner::class)
class BridgeJobsTest {

    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // Constants is a process-wide object, so a login left by an earlier test would carry over.
        Constants.loginState.value = false
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tabs() = activity.findViewById<RadioGroup>(R.id.rgHwMain)

    private fun <T : View> shown(type: Class<T>, view: View = activity.window.decorView): T? {
        if (type.isInstance(view) && view.isShown) return type.cast(view)
        // Searches depth first and returns the first shown view of the type, starting from the
        // decor view by default.
        if (view is ViewGroup) (0 until view.childCount).forEach { shown(type, view.getChildAt(it))?.let { found -> return found } }
        return null
    }

    /** The task centre tab's page, or the task page on top. */
    private fun page(): WVJBWebView {
        if (shown(WVJBWebView::class.java) == null) {
            // The second tab is the task centre; clicking it adds that tab's web page.
            tabs().getChildAt(1).performClick()
            idle()
        }
        return shown(WVJBWebView::class.java)!!
    }

    private var calls = 0

    /** Calls a handler as page JavaScript does and gives the answer sent back, or null. */
    private fun call(name: String, data: String): Any? {
        val page = page()
        // A fresh id for each call tells this call's answer apart from an earlier one still held
        // as the last script.
        val callbackId = (++calls).toString()
        (shadowOf(page).getJavascriptInterface("WVJBInterface") as WVJBWebView).callHandler(name, data, callbackId)
        idle()
        val answer = shadowOf(page).lastEvaluatedJavascript ?: return null
        // The bridge answers with WVJBBridge.onResult(<json>); stripping the wrapper leaves a
        // message with callbackId and data.
        val message = JSONObject(answer.removePrefix("WVJBBridge.onResult(").removeSuffix(")"))
        return if (message.getString("callbackId") == callbackId) message.get("data") else null
    }

    /**
     * Null when there is no login page or more than one.
     */
    private fun loginPage() = activity.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().singleOrNull()

    @Test
    fun bindWxSendsTheCode() {
        // getService gives the reused provider instance, the same object the handler calls.
        val mine = Navigator.getService("/module_mine/service") as MineService
        // A numeric code is passed on as it is; anything else reaches the service as "0".
        call("bindWx", "2024")
        assertEquals("2024", mine.boundCode)
        call("bindWx", "not a number")
        assertEquals("0", mine.boundCode)
    }

    @Test
    fun loginCheckOpensTheLoginPageUntilLoggedIn() {
        // While logged out, the answer is false and the login page opens with the from value that
        // was passed in.
        assertEquals(false, call("loginCheck", "{\"from\":\"task\"}"))
        assertEquals("task", loginPage()!!.requireArguments().getString("from"))

        // Clicking the login page's view logs in and closes the page; after that the answer is
        // true.
        loginPage()!!.requireView().performClick()
        idle()
        assertEquals(null, loginPage())
        assertEquals(true, call("loginCheck", "{\"from\":\"task\"}"))
    }

    @Test
    fun loginCheckAnswersZeroOnBadJson() {
        // Unparsable data gets the answer "0" and opens nothing.
        assertEquals("0", call("loginCheck", "not json"))
        assertEquals(null, loginPage())
    }

    @Test
    fun tabNavigationSelectsATabOrOpensTheUrl() {
        // A web page is pushed first, so the back stack holds one entry.
        Navigator.open("http://localhost:8080/daily")
        idle()
        // A task-centre route gets no answer. It clears the back stack, checks the second tab and
        // leaves that tab's page at the base address.
        assertEquals(null, call("tabNavigation", "{\"url\":\"/module_task/index\"}"))
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        assertEquals(1, tabs().checkedRadioButtonId)
        assertEquals("http://localhost:8080/", shadowOf(page()).lastLoadedUrl)

        // Any other route opens as a page, with its query as arguments.
        call("tabNavigation", "{\"url\":\"/module_mine/login?from=tab\"}")
        assertEquals("tab", loginPage()!!.requireArguments().getString("from"))
    }

    @Test
    fun tabNavigationAnswersZeroWithoutUrl() {
        assertEquals("0", call("tabNavigation", "{}"))
        assertEquals("0", call("tabNavigation", "not json"))
    }

    @Test
    fun taskTabSelectsTheTaskCentre() {
        Navigator.open("http://localhost:8080/daily")
        idle()
        call("taskTab", "")
        // The task tab is checked even though a web page had been pushed over it.
        assertEquals(1, tabs().checkedRadioButtonId)
    }

    @Test
    fun taskRefreshReloadsThePage() {
        val reloads = shadowOf(page()).reloadInvocations
        call("taskRefresh", "")
        // The single task page on screen reloads once.
        assertEquals(reloads + 1, shadowOf(page()).reloadInvocations)
    }

    @Test
    fun loginReloadsTheTaskPage() {
        val page = page()
        val reloads = shadowOf(page).reloadInvocations
        Navigator.navigate("/module_mine/login")
        idle()
        // Logging in through the login page reloads the task page behind it once.
        loginPage()!!.requireView().performClick()
        idle()
        assertEquals(reloads + 1, shadowOf(page).reloadInvocations)
    }

    @Test
    fun urlOpenOpensTheUrl() {
        page()
        call("urlOpen", "{\"url\":\"http://localhost:8080/news\"}")
        // The address opens as a new task page with one back-stack entry; a missing url gets the
        // answer "0".
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
        assertEquals("http://localhost:8080/news", shadowOf(page()).lastLoadedUrl)
        assertEquals("0", call("urlOpen", "{}"))
    }

    @Test
    fun webViewPageOpensEachKindOfUrl() {
        call("goWebViewPage", "{\"url\":\"https://ykf-webchat.7moor.com/chat\"}")
        val started = shadowOf(activity).nextStartedActivity
        // A customer-service chat address starts CustomerServiceActivity, with the address as its
        // extra.
        assertEquals(CustomerServiceActivity::class.java.name, started.component!!.className)
        assertEquals("https://ykf-webchat.7moor.com/chat", started.getStringExtra("url"))

        call("goWebViewPage", "{\"url\":\"https://example.org/a\"}")
        assertEquals("https://example.org/a", shadowOf(page()).lastLoadedUrl)

        call("goWebViewPage", "{\"url\":\"task/daily\"}")
        assertEquals("http://localhost:8080/task/daily", shadowOf(page()).lastLoadedUrl)
        // Two pages were pushed: the one for the absolute address and the one for the relative
        // path.
        assertEquals(2, activity.supportFragmentManager.backStackEntryCount)
        assertEquals("0", call("goWebViewPage", "not json"))
    }
}
