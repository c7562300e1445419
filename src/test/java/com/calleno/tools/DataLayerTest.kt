package com.calleno.tools

import android.app.Activity
import android.os.Looper
import com.calleno.tools.bean.AccountStatus
import com.calleno.tools.bean.Notification
import com.calleno.tools.bean.PayStatus
import com.calleno.tools.bean.Server
import com.calleno.tools.config.Config
import com.calleno.tools.controller.DataManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class DataLayerTest : AppTest() {

    private val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /** Waits for one DataManager answer and checks that it came on the main thread. */
    private fun <T> answer(call: ((T) -> Unit) -> Unit): T {
        var result: Result<T>? = null
        call { check(Looper.myLooper() == Looper.getMainLooper()); result = Result.success(it) }
        waitUntil { result != null }
        return result!!.getOrThrow()
    }

    @Test
    fun visitorLoginGivesTokenUserAndNoMembership() {
        val token = answer { DataManager.getToken(activity, it) }
        assertTrue(token.token.isNotBlank())
        Config.CLIENT_TOKEN = token.token
        assertTrue(answer { DataManager.getUserInfo(it) }.nickname.isNotBlank())
        assertNull(answer<AccountStatus?> { DataManager.getAccountStatus(it) })
        assertEquals(token.token.length, answer { DataManager.getToken(activity, it) }.token.length)
    }

    @Test
    fun productsAdditionsAndAnUnpaidOrder() {
        loggedIn()
        val products = answer<List<Server>> { DataManager.getProductList(activity, it) }
        assertEquals(server.state.products.map { it.id }, products.map { it.id })
        assertTrue(answer<List<Server>> { DataManager.getAdditionList(it) }.all { it.count > 0 })
        val order = answer { DataManager.createOrder(activity, products[0].id, it) }
        assertTrue(order.order_no.isNotBlank())
        assertNull(answer<PayStatus?> { DataManager.getPayStatus(activity, order.order_no, it) })
        assertTrue(answer { DataManager.alipay(activity, order.order_no, it) }.contains(order.order_no))
    }

    @Test
    fun messagesAndUnreadCount() {
        loggedIn()
        val unread = answer<Int> { DataManager.getUnreadMessagesCount(it) }
        val page = answer<List<Notification>?> { DataManager.getMessages(0, 10, it) }!!
        assertEquals(unread, page.size)
        assertEquals(0, answer<Int> { DataManager.getUnreadMessagesCount(it) })
    }

    @Test
    fun usageRecordShowsInUsagesAndPaidOrderInTrades() {
        val token = loggedIn()
        assertTrue(answer { DataManager.usagePost("图片压缩", it) })
        assertEquals(listOf("图片压缩"), answer { DataManager.getUsages(it) }.map { it.name })
        val order = answer { DataManager.createOrder(activity, 4, it) }
        assertTrue(answer { DataManager.getTrades(it) }.isEmpty())
        server.state.markPaid(order.order_no)
        assertEquals(1, answer { DataManager.getTrades(it) }.size)
        assertEquals(5, answer<AccountStatus?> { DataManager.getAccountStatus(it) }!!.type)
        assertTrue(server.state.userFor(token)!!.status != null)
    }

    @Test
    fun badTokenReachesTheErrorPath() {
        Config.CLIENT_TOKEN = "not-a-token"
        assertNull(answer<AccountStatus?> { DataManager.getAccountStatus(it) })
        assertNull(answer<PayStatus?> { DataManager.getPayStatus(activity, "none", it) })
    }
}
