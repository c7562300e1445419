/*
 * Stand-in for the app's own backend API: accounts, membership, products and orders, usage records,
 * messages, versions, feedback, logs and customer service, answered from memory (the oss and enhance routes
 * are EngineApi.kt's). Billing stays unpaid: only the tests' own code (AppTest.kt) marks an order paid or a user a member.
 */
package backend

import com.google.gson.JsonObject
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO

class User(val id: Int) {
    val nickname = "游客$id"
    var times = 1
    /** The account status (AccountStatus keys); null for a non-member. */
    var status: MutableMap<String, Any>? = null
    val usages = mutableListOf<Map<String, Any>>()
    val notifications = listOf("欢迎使用" to "新用户赠送1次免费体验", "功能上新" to "老照片修复效果全新升级", "会员福利" to "开通会员，每日畅享30次")
        .mapTo(mutableListOf()) { mapOf("title" to it.first, "content" to it.second, "created_at" to now()) }
    var unread = notifications.size
}

class Product(val id: Int, val name: String, val price: String, val origin_price: String, val first_buy_discount: Float, val period_type: Int, val count: Int)

class PlacedOrder(val orderNo: String, val user: User, val product: Product) {
    var paid = false
    var time = now()
}

/** An app release newer than the one asking, when its name differs. */
class Release(val name: String, val desc: String = "", val is_force: Boolean = false)

fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

class BackendState(private val server: BackendServer) {

    private val users = mutableListOf<User>()
    private val tokens = HashMap<String, User>()
    private val devices = HashMap<String, User>()
    // Written by the server's threads while the tests read them.
    val orders = CopyOnWriteArrayList<PlacedOrder>()
    val feedbacks = CopyOnWriteArrayList<JsonObject>()
    val logs = CopyOnWriteArrayList<JsonObject>()
    /** Null: no update. */
    var latestVersion: Release? = null

    val products = listOf(
        Product(1, "连续包月", "18", "30", 0.5f, 2, 0),
        Product(2, "连续包季", "45", "90", 1f, 3, 0),
        Product(3, "连续包年", "128", "360", 1f, 4, 0),
        Product(4, "终身会员", "198", "398", 1f, 5, 0)
    )
    val additions = listOf(Product(11, "10次加量包", "6", "10", 1f, 6, 10), Product(12, "50次加量包", "25", "50", 1f, 6, 50))

    fun userFor(call: Call): User? = tokens[call.header("token")]

    fun userFor(token: String): User? = tokens[token]

    fun newUser() = User(1000 + users.size + 1).also { users.add(it) }

    fun deviceUser(deviceId: String) = devices.getOrPut(deviceId) { newUser() }

    fun login(user: User): Map<String, String> {
        val token = "token_" + UUID.randomUUID()
        tokens[token] = user
        return mapOf("token" to token)
    }

    fun orderOf(user: User, orderNo: String?) = orders.find { it.orderNo == orderNo && it.user == user }

    fun icon(): ByteArray = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
}

fun registerBackendApi(server: BackendServer) {
    val state = server.state
    fun open(path: String, handler: (Call) -> Unit) = server.route(path) { call -> synchronized(state) { handler(call) } }
    fun authed(path: String, handler: (Call, User) -> Unit) = open(path) { call ->
        val user = state.userFor(call)
        if (user == null) call.fail(401, "token invalid") else handler(call, user)
    }
    fun page(call: Call, list: List<Any>): Map<String, Any> {
        val page = call.query["page"]?.toInt() ?: 0
        val size = call.query["size"]?.toInt() ?: 10
        return mapOf("list" to list.drop(page * size).take(size))
    }

    open("auth/visit") { call -> call.ok(state.login(state.deviceUser(call.json().get("device_id").asString))) }
    open("auth/wechat") { call -> call.ok(state.login(state.newUser())) }
    authed("user/info") { call, user -> call.ok(mapOf("id" to user.id, "nickname" to user.nickname, "avatar" to "", "times" to user.times)) }
    authed("user/status") { call, user -> call.ok(user.status) }
    authed("user/usages") { call, user -> call.ok(user.usages) }
    authed("user/usage") { call, user ->
        user.usages.add(mapOf("time" to now(), "name" to call.json().get("name").asString, "count" to 1))
        user.status?.let {
            it["usage_times"] = it["usage_times"] as Int + 1
            it["used_today"] = it["used_today"] as Int + 1
        }
        call.ok(true)
    }
    authed("user/trades") { call, user ->
        call.ok(state.orders.filter { it.user == user && it.paid }
            .map { mapOf("time" to it.time, "name" to it.product.name, "money" to it.product.price, "period_type" to it.product.period_type) })
    }
    authed("feedback") { call, _ -> state.feedbacks.add(call.json()); call.ok(true) }
    open("log") { call -> state.logs.add(call.json()); call.ok(true) }
    open("product/list") { call -> call.ok(state.products) }
    open("product/addition") { call -> call.ok(state.additions) }
    authed("order/create") { call, user ->
        val id = call.json().get("product_id").asInt
        val product = (state.products + state.additions).find { it.id == id }
        if (product == null) call.fail(404, "no such product")
        else call.ok(mapOf("order_no" to PlacedOrder("order_" + UUID.randomUUID(), user, product).also { state.orders.add(it) }.orderNo))
    }
    authed("pay/alipay") { call, user ->
        val order = state.orderOf(user, call.json().get("order_no").asString)
        if (order == null) call.fail(404, "no such order")
        else call.ok("order_no=${order.orderNo}&total_amount=${order.product.price}&subject=${order.product.name}")
    }
    authed("pay/alipay/sign") { call, user ->
        val order = state.orderOf(user, call.json().get("order_no").asString)
        if (order == null) call.fail(404, "no such order") else call.ok(server.baseUrl + "pay/alipay/sign-page?order_no=" + order.orderNo)
    }
    authed("pay/status") { call, user ->
        val order = state.orderOf(user, call.query["order_no"])
        when {
            order == null -> call.fail(404, "no such order")
            !order.paid -> call.ok(null)
            else -> call.ok(mapOf("price" to order.product.price, "period_type" to order.product.period_type, "time" to order.time, "pay_way" to "支付宝"))
        }
    }
    authed("pay/alipay/unregister") { call, user ->
        // Ends the subscription: status 3 is "cancelled" on the subscription screen.
        user.status?.set("status", 3)
        call.ok(user.status != null)
    }
    for (kind in listOf("notification", "message")) {
        authed("$kind/list") { call, user ->
            if ((call.query["page"] ?: "0") == "0") user.unread = 0
            call.ok(page(call, user.notifications))
        }
        authed("$kind/unread") { call, user -> call.ok(user.unread) }
    }
    open("version/latest") { call ->
        val release = state.latestVersion
        if (release == null || release.name == call.query["version"]) call.ok(null)
        else call.ok(mapOf("is_force" to release.is_force, "desc" to release.desc, "download_url" to server.baseUrl + "download/app.apk"))
    }
    open("customer/list") { call ->
        call.ok(listOf(mapOf("name" to "在线客服", "icon" to server.baseUrl + "download/service.png", "title" to "人工客服",
            "description" to "工作日 9:00-18:00", "corp_id" to "corp_stand_in", "url" to server.baseUrl + "customer/chat")))
    }
    open("download/") { call ->
        if (call.path.endsWith(".png")) call.send(200, "image/png", state.icon())
        else call.send(200, "application/vnd.android.package-archive", "stand-in apk".toByteArray())
    }
}
