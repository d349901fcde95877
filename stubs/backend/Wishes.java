// Stand-in for the maker's server: wish, payment, wallet, transaction and goods commands of the
// backend replacement. Payments by WeChat or Alipay stay unpaid until confirm() (called only by
// BackendServer.confirmPayment / confirmLatest, i.e. by a test).
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Handler;
import backend.BackendServer.Req;
import backend.State.Help;
import backend.State.Order;
import backend.State.Txn;
import backend.State.User;
import backend.State.Wish;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.State.money;
import static backend.State.num;
import static backend.State.o;

final class Wishes {

    static void register(Map<String, Handler> h) {
        h.put("SelfDefineWish", Wishes::release);
        h.put("MyWish", r -> list(r, "mine"));
        h.put("FriendWishList", r -> list(r, "friends"));
        h.put("MyCupid", r -> list(r, "cupid"));
        h.put("SelectedFriendList", r -> list(r, "friend"));
        h.put("MyWishDetail", Wishes::myWishDetail);
        h.put("wishDetail", r -> wishJson(r.s, r.user(), wish(r), true));
        h.put("wishLike", Wishes::like);
        h.put("wishDiscuss", Wishes::discuss);
        h.put("wishInput", Wishes::intoWallet);
        h.put("payInfo", Wishes::payInfo);
        h.put("payRecharge", Wishes::payRecharge);
        h.put("withdraw", Wishes::withdraw);
        h.put("transactionList", Wishes::transactions);
        h.put("goodsClassify", Wishes::goods);
    }

    private static Wish wish(Req r) {
        String id = r.any("wish_id", "id");
        for (Wish w : r.s.wishes) if (w.id.equals(id)) return w;
        throw new Fail("Wish not found");
    }

    /** WishDetailModel as the viewer sees it; name is the title in lists, the owner's nick in details. */
    private static Map<String, Object> wishJson(State s, User viewer, Wish w, boolean detail) {
        User owner = s.users.get(w.owner);
        Set<String> helpers = new HashSet<>();
        int helps = 0;
        for (Help h : s.helps) {
            if (!h.wishId.equals(w.id)) continue;
            helpers.add(h.user);
            helps++;
        }
        return o("id", w.id, "user_id", w.owner, "nick_name", owner.nick, "user_pic", owner.head, "name", detail ? owner.nick : w.name,
                "wish_name", w.name, "desc", w.desc, "pic", w.pic, "time", w.time.substring(0, 10), "num", helps,
                "wish_nu", num(w.price), "collect_wish_nu", num(w.collected), "status", w.status,
                "count", w.likes.size(), "is_praise", w.likes.contains(viewer.id) ? 1 : 0,
                "part", helpers.size(), "help", helps);
    }

    /** Releases a custom wish: title, target amount, text, picture and optional cupid arrows. */
    private static Object release(Req r) {
        User me = r.user();
        Wish w = new Wish();
        w.name = r.need("name", "Please enter a title");
        w.price = r.amount("wish_nu");
        w.desc = r.need("desc", "Please describe your wish");
        w.pic = r.need("pic", "Please add a picture");
        w.cupid = Math.max(0, r.num("cupid_arrow", 0));
        w.id = r.s.id();
        w.owner = me.id;
        w.time = State.now();
        r.s.wishes.add(0, w);
        r.s.dynamic(me, me, 4, "Made a wish: " + w.name);
        return o("user_id", me.id, "id", w.id);
    }

    /** WishDetailModel page: own wishes, friends' wishes, strangers' wishes open to cupid help, or one user's (friend_id). */
    private static Object list(Req r, String which) {
        User me = r.user();
        User friend = "friend".equals(which) ? r.s.other(r.str("friend_id")) : null;
        List<Object> list = new ArrayList<>();
        for (Wish w : r.s.wishes) {
            boolean in = "mine".equals(which) ? w.owner.equals(me.id)
                    : "friends".equals(which) ? me.friends.contains(w.owner)
                    : "cupid".equals(which) ? w.cupid > 0 && !w.owner.equals(me.id) && !me.friends.contains(w.owner)
                    : w.owner.equals(friend.id);
            if (in) list.add(wishJson(r.s, me, w, false));
        }
        return o("list", r.page(list));
    }

    private static Object myWishDetail(Req r) {
        User me = r.user();
        Wish w = wish(r);
        if (!w.owner.equals(me.id)) throw new Fail("This is not your wish");
        return wishJson(r.s, me, w, true);
    }

    private static Object like(Req r) {
        User me = r.user();
        Wish w = wish(r);
        if (!w.likes.add(me.id)) throw new Fail("You have already liked this wish");
        if (!w.owner.equals(me.id)) r.s.message(r.s.users.get(w.owner), "Your wish was liked", me.nick + " liked your wish " + w.name);
        return o("count", w.likes.size());
    }

    /** WishDiscussModel page: the words and amounts of those who helped the wish. */
    private static Object discuss(Req r) {
        Wish w = wish(r);
        List<Object> list = new ArrayList<>();
        for (Help h : r.s.helps) {
            if (!h.wishId.equals(w.id)) continue;
            User u = r.s.users.get(h.user);
            list.add(o("user_pic", u.head, "name", u.nick, "content", h.content, "value", num(h.value), "create_time", h.time));
        }
        return o("list", r.page(list));
    }

    /** Moves the money a wish collected into the owner's wallet; the wish is then complete. */
    private static Object intoWallet(Req r) {
        User me = r.user();
        Wish w = wish(r);
        if (!w.owner.equals(me.id)) throw new Fail("This is not your wish");
        if (w.moved) throw new Fail("The money of this wish is already in your wallet");
        if (w.collected <= 0) throw new Fail("Nothing has been collected for this wish yet");
        w.moved = true;
        w.status = 1;
        me.balance += w.collected;
        r.s.txn(me, 5, 0, w.collected, null);
        return o("balance", money(me.balance));
    }

    // ------------------------------------------------------------------------------------------
    // payments and wallet

    /** PayInfoModel for an order: the Alipay order string or the WeChat pay request fields. */
    private static Object orderJson(Order o) {
        if (o.type == 2) {
            return o("aliPayOrderStr", "app_id=showki-standin&out_trade_no=" + o.id + "&total_amount=" + money(o.price)
                    + "&subject=" + (o.wishId == null ? "recharge" : "wish-" + o.wishId));
        }
        return o("wx_info", o("appid", "wx-showki-standin", "partnerid", "showki", "prepayid", o.id,
                "package", "Sign=WXPay", "noncestr", "n" + o.id, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", "standin-" + o.id));
    }

    private static Order order(Req r, User me, double price, String wishId, String content) {
        int type = r.num("type", 0);
        if (type != 1 && type != 2) throw new Fail("Please choose Alipay or WeChat Pay");
        Order o = new Order();
        o.id = r.s.id();
        o.user = me.id;
        o.price = price;
        o.type = type;
        o.wishId = wishId;
        o.content = content;
        r.s.orders.add(o);
        return o;
    }

    /** Helps a friend's wish: type 0 pays from the balance at once; 1 WeChat / 2 Alipay make an order. */
    private static Object payInfo(Req r) {
        User me = r.user();
        Wish w = wish(r);
        if (w.owner.equals(me.id)) throw new Fail("You cannot help your own wish");
        if (w.status != 0) throw new Fail("This wish has already come true");
        double price = r.amount("price");
        if (price > w.price - w.collected + 1e-9) throw new Fail("The wish needs only " + num(w.price - w.collected) + " more");
        String content = r.need("content", "Please leave a message");
        if (r.num("type", 0) == 0) {
            if (me.balance + 1e-9 < price) throw new Fail("Your balance is not enough");
            me.balance -= price;
            help(r.s, me, w, price, content, 0);
            return o("balance", money(me.balance));
        }
        return orderJson(order(r, me, price, w.id, content));
    }

    private static Object payRecharge(Req r) {
        User me = r.user();
        return orderJson(order(r, me, r.amount("price"), null, null));
    }

    private static void help(State s, User payer, Wish w, double price, String content, int payType) {
        User owner = s.users.get(w.owner);
        w.collected += price;
        Help h = new Help();
        h.wishId = w.id;
        h.user = payer.id;
        h.content = content;
        h.value = price;
        h.time = State.now();
        s.helps.add(0, h);
        s.txn(payer, 1, payType, price, owner);
        s.txn(owner, 2, payType, price, payer);
        s.value(payer, "wish", 1, true, 10, owner, null);
        s.message(owner, "Your wish got help", payer.nick + " helped your wish " + w.name + " with " + num(price));
        s.dynamic(owner, payer, 4, "Helped the wish " + w.name);
        if (w.collected + 1e-9 >= w.price && w.status == 0) {
            w.status = 1;
            s.message(owner, "Your wish came true", "Your wish " + w.name + " has collected everything it needs");
        }
    }

    /** Applies a paid order: a recharge raises the balance, a wish payment helps the wish. */
    static boolean confirm(State s, String orderId) {
        for (Order o : s.orders) {
            if (!o.id.equals(orderId) || o.paid) continue;
            o.paid = true;
            User u = s.users.get(o.user);
            if (o.wishId == null) {
                u.balance += o.price;
                s.txn(u, 3, o.type, o.price, null);
                s.message(u, "Recharge succeeded", money(o.price) + " was added to your wallet");
            } else {
                for (Wish w : s.wishes) if (w.id.equals(o.wishId)) help(s, u, w, o.price, o.content, o.type);
            }
            return true;
        }
        return false;
    }

    /** Type 2 to Alipay, 1 to WeChat; lowers the balance at once. */
    private static Object withdraw(Req r) {
        User me = r.user();
        double price = r.amount("price");
        int type = r.num("type", 0);
        if (type != 1 && type != 2) throw new Fail("Please choose where to withdraw to");
        r.need("account", "Please set your payout account first");
        if (price > me.balance + 1e-9) throw new Fail("The amount is more than your balance");
        me.balance -= price;
        r.s.txn(me, 4, type, price, null);
        return o("balance", money(me.balance));
    }

    /** TransactionDetailModel page; type 0 all, else that transaction type (the tab index). */
    private static Object transactions(Req r) {
        User me = r.user();
        int type = r.num("type", 0);
        List<Object> list = new ArrayList<>();
        for (Txn t : r.s.txns) {
            if (!t.user.equals(me.id) || (type != 0 && t.type != type)) continue;
            list.add(o("id", t.id, "value", num(t.value), "user_pic", t.pic, "create_time", t.time,
                    "friend", t.friend, "type", t.type, "pay_type", t.payType));
        }
        return o("list", r.page(list));
    }

    /** GoodClassifyModel page: the goods categories with their pages on this server. */
    private static Object goods(Req r) {
        r.user();
        List<Object> list = new ArrayList<>();
        for (String g : State.GOODS) list.add(o("name", g, "url", r.base + "/page/" + g + "?cat_id=" + (list.size() + 1)));
        return o("list", r.page(list));
    }
}
