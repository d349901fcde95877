// Stand-in for the maker's server: account, profile, friends, messages, invitation and personal
// center commands of the backend replacement.
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Handler;
import backend.BackendServer.Req;
import backend.State.FriendReq;
import backend.State.Msg;
import backend.State.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.State.money;
import static backend.State.o;

final class Accounts {

    static void register(Map<String, Handler> h) {
        h.put("verificationCode", Accounts::verificationCode);
        h.put("checkVerificationCode", Accounts::checkVerificationCode);
        h.put("register", Accounts::registerUser);
        h.put("login", Accounts::login);
        h.put("joinLogin", Accounts::joinLogin);
        h.put("updatePassword", Accounts::updatePassword);
        h.put("userInfo", r -> r.s.userInfo(r.user(), r.base));
        h.put("updateUserInfo", Accounts::updateUserInfo);
        h.put("LoginTime", Accounts::loginTime);
        h.put("Suggestion", Accounts::suggestion);
        h.put("Qrcode", Accounts::qrcode);
        h.put("MyInvite", Accounts::myInvite);
        h.put("PersonalCenter", Accounts::personalCenter);
        h.put("SearchFriend", Accounts::searchFriend);
        h.put("addFriend", Accounts::addFriend);
        h.put("agreeFriend", Accounts::agreeFriend);
        h.put("MyFriend", Accounts::myFriends);
        h.put("NewFriendAsk", Accounts::newFriendAsks);
        h.put("RecommendedFriend", Accounts::recommendedFriends);
        h.put("messageList", Accounts::messageList);
        h.put("messageUnread", Accounts::messageUnread);
        h.put("messageDelete", Accounts::messageDelete);
    }

    private static String phone(Req r) {
        String phone = r.need("phone", "Please enter your phone number");
        if (!phone.matches("1\\d{10}")) throw new Fail("Please enter a valid phone number");
        return phone;
    }

    private static String password(Req r) {
        String password = r.need("password", "Please enter a password");
        if (password.length() < 6) throw new Fail("The password needs at least 6 characters");
        return password;
    }

    /** Type 1 register, 2 password reset, 3 with user_id; a bind request (register_type) answers status. */
    private static Object verificationCode(Req r) {
        String phone = phone(r);
        User u = r.s.byPhone(phone);
        if ("1".equals(r.str("type")) && u != null) throw new Fail("This phone number is already registered");
        if ("2".equals(r.str("type")) && u == null) throw new Fail("This phone number is not registered");
        r.s.newCode(phone);
        return o("status", u == null || u.password == null ? 1 : 0);
    }

    private static Object checkVerificationCode(Req r) {
        String phone = phone(r);
        if (r.s.byPhone(phone) == null) throw new Fail("This phone number is not registered");
        r.s.checkCode(phone, r.str("code"));
        return o("phone", phone);
    }

    private static Object registerUser(Req r) {
        String phone = phone(r);
        String password = password(r);
        if (r.s.byPhone(phone) != null) throw new Fail("This phone number is already registered");
        r.s.checkCode(phone, r.str("code"));
        User inviter = null;
        String invite = r.str("invite_code");
        if (invite != null && !invite.isEmpty()) {
            for (User o : r.s.users.values()) if (invite.equalsIgnoreCase(o.inviteCode)) inviter = o;
            if (inviter == null) throw new Fail("Invalid invitation code");
        }
        User u = r.s.newUser(phone, password);
        r.s.codes.remove(phone);
        if (inviter != null) {
            inviter.invited++;
            r.s.message(inviter, "New invitee", u.nick + " joined with your invitation code");
        }
        return r.s.userInfo(u, r.base);
    }

    private static Object login(Req r) {
        String phone = phone(r);
        String password = r.need("password", "Please enter a password");
        User u = r.s.byPhone(phone);
        if (u == null) throw new Fail("This phone number is not registered");
        if (!password.equals(u.password)) throw new Fail("Wrong password");
        return r.s.userInfo(u, r.base);
    }

    /** Third-party login: by token alone finds or makes the token's user; with a phone binds it. */
    private static Object joinLogin(Req r) {
        String token = r.need("token", "Third-party login failed");
        String type = r.str("register_type");
        String phone = r.str("phone");
        User temp = r.str("user_id") == null ? null : r.s.users.get(r.str("user_id"));
        if (phone == null || phone.isEmpty()) {
            for (User u : r.s.users.values()) if (token.equals(u.tokens.get(type))) return r.s.userInfo(u, r.base);
            User u = r.s.newUser(null, null);
            u.tokens.put(type, token);
            profile(r, u);
            return r.s.userInfo(u, r.base);
        }
        phone = phone(r);
        r.s.checkCode(phone, r.str("code"));
        User u = r.s.byPhone(phone);
        if (u == null) {
            String password = password(r);
            u = temp != null && temp.phone == null ? temp : r.s.newUser(phone, password);
            u.phone = phone;
            u.password = password;
        } else {
            if (temp != null && temp != u && temp.phone == null) r.s.users.remove(temp.id);
            if (u.password == null) u.password = password(r);
        }
        u.tokens.put(type, token);
        profile(r, u);
        r.s.codes.remove(phone);
        return r.s.userInfo(u, r.base);
    }

    private static void profile(Req r, User u) {
        if (r.any("nick_name") != null) u.nick = r.str("nick_name");
        if (r.any("head_img") != null) u.head = r.str("head_img");
    }

    private static Object updatePassword(Req r) {
        String phone = phone(r);
        String password = password(r);
        User u = r.s.byPhone(phone);
        if (u == null) throw new Fail("This phone number is not registered");
        r.s.checkCode(phone, r.str("code"));
        u.password = password;
        r.s.codes.remove(phone);
        return o("phone", phone);
    }

    private static Object updateUserInfo(Req r) {
        User u = r.user();
        if (r.any("nick_name") != null) u.nick = r.str("nick_name");
        if (r.any("head_img") != null) u.head = r.str("head_img");
        if (r.any("email") != null) u.email = r.str("email");
        if (r.any("birth") != null) u.birth = r.str("birth");
        if (r.any("weChat_account") != null) u.wechat = r.str("weChat_account");
        if (r.any("alipay_cash_account") != null) u.alipay = r.str("alipay_cash_account");
        u.gender = r.num("gender", u.gender);
        u.marry = r.num("marry", u.marry);
        u.children = r.num("children", u.children);
        u.education = r.num("education", u.education);
        u.profession = r.num("profession", u.profession);
        if (r.any("province", "city", "area", "detail") != null) {
            Map<String, String> a = new LinkedHashMap<>();
            for (String k : new String[]{"province", "city", "area", "detail"}) a.put(k, r.str(k) == null ? "" : r.str(k));
            u.address = a;
        }
        return r.s.userInfo(u, r.base);
    }

    private static Object loginTime(Req r) {
        User u = r.user();
        u.lastLogin = State.now();
        return o("login_time", u.lastLogin);
    }

    private static Object suggestion(Req r) {
        User u = r.user();
        String content = r.need("content", "Please enter your feedback");
        r.s.suggestions.add(new String[]{u.id, r.str("type"), content, State.now()});
        return o("id", String.valueOf(r.s.suggestions.size()));
    }

    private static Object qrcode(Req r) {
        User u = r.s.byPhone(r.str("phone"));
        if (u == null) throw new Fail("This phone number is not registered");
        return r.s.userInfo(u, r.base);
    }

    private static Object myInvite(Req r) {
        User u = r.user();
        List<Object> levels = new ArrayList<>();
        for (String[] l : State.LEVELS) levels.add(o("name", l[0], "ratio", l[1], "invite_min", l[2], "invite", l[3]));
        String[] level = State.level(u);
        return o("invite_code", u.inviteCode, "user_level", level[0], "live_extra", level[1],
                "user_invite", u.invited, "list", levels);
    }

    private static Object personalCenter(Req r) {
        User u = r.user();
        int wishes = 0;
        for (State.Wish w : r.s.wishes) if (w.owner.equals(u.id)) wishes++;
        int own = r.s.packageCount(u, false), received = r.s.packageCount(u, true);
        return o("nick_name", u.nick, "name", u.name, "head_img", u.head, "gender", u.gender,
                "balance", money(u.balance), "balance_lock", money(r.s.balanceLock(u)),
                "live_nu", u.live, "shine_nu", u.shine, "wish_nu", u.wish,
                "habit_nu", String.valueOf(u.habits.size()), "bottle", String.valueOf(own), "bottle_re", received,
                "wish_order", wishes, "package", own + received, "friend", u.friends.size(),
                "tree_nu", (u.tree == null ? 0 : 1) + u.holes.size(), "invite", u.invited);
    }

    // ------------------------------------------------------------------------------------------
    // friends

    /** Type 1 by exact phone, 0 by part of the nick name; plain list of FriendInfoModel. */
    private static Object searchFriend(Req r) {
        User me = r.user();
        boolean byPhone = !"0".equals(r.str("type"));
        String key = r.any(byPhone ? "phone" : "nick_name");
        if (key == null) throw new Fail("Please enter what to search for");
        List<Object> out = new ArrayList<>();
        for (User u : r.s.users.values()) {
            boolean match = byPhone ? key.equals(u.phone) : u.nick.toLowerCase().contains(key.toLowerCase());
            if (match) out.add(r.s.friendInfo(me, u));
        }
        return r.page(out);
    }

    private static User other(Req r, User me) {
        String otherId = r.any("friend_id", "other_id", "friend");
        User other = otherId == null ? null : r.s.users.get(otherId);
        if (other == null) throw new Fail("User not found");
        if (other == me) throw new Fail("You cannot add yourself");
        if (State.friends(me, other)) throw new Fail("You are already friends");
        return other;
    }

    private static Object accept(Req r, User me, User other, FriendReq theirs) {
        r.s.requests.remove(theirs);
        FriendReq mine = r.s.request(me, other);
        if (mine != null) r.s.requests.remove(mine);
        me.friends.add(other.id);
        other.friends.add(me.id);
        r.s.message(other, "Friend request accepted", me.nick + " accepted your friend request");
        return o("is_friend", 1);
    }

    /** Accepts the pending friend request of friend_id. */
    private static Object agreeFriend(Req r) {
        User me = r.user();
        User other = other(r, me);
        FriendReq theirs = r.s.request(other, me);
        if (theirs == null) throw new Fail("This user has not asked to be your friend");
        return accept(r, me, other, theirs);
    }

    /** Sends a friend request, or accepts the other user's pending one. */
    private static Object addFriend(Req r) {
        User me = r.user();
        User other = other(r, me);
        FriendReq theirs = r.s.request(other, me);
        if (theirs != null) return accept(r, me, other, theirs);
        if (r.s.request(me, other) != null) throw new Fail("Friend request already sent");
        FriendReq q = new FriendReq();
        q.from = me.id;
        q.to = other.id;
        q.type = r.num("type", 1);
        q.time = State.now();
        r.s.requests.add(0, q);
        r.s.message(other, "New friend request", me.nick + " wants to be your friend");
        return o("is_send_friend", 1);
    }

    private static List<FriendReq> incoming(Req r, User me) {
        List<FriendReq> out = new ArrayList<>();
        for (FriendReq q : r.s.requests) if (q.to.equals(me.id)) out.add(q);
        return out;
    }

    /** FriendInfoListModel: nu = friends count, list = a page of friends. */
    private static Object myFriends(Req r) {
        User me = r.user();
        List<Object> list = new ArrayList<>();
        for (String id : me.friends) list.add(r.s.friendInfo(me, r.s.users.get(id)));
        return o("nu", list.size(), "list", r.page(list));
    }

    private static Object newFriendAsks(Req r) {
        User me = r.user();
        List<FriendReq> asks = incoming(r, me);
        List<Object> list = new ArrayList<>();
        for (FriendReq q : asks) {
            Map<String, Object> f = r.s.friendInfo(me, r.s.users.get(q.from));
            f.put("content", q.type == 3 ? "Met you in a PK and wants to be your friend" : "Wants to be your friend");
            list.add(f);
        }
        return o("nu", asks.size(), "list", r.page(list));
    }

    private static Object recommendedFriends(Req r) {
        User me = r.user();
        List<Object> list = new ArrayList<>();
        List<User> all = new ArrayList<>(r.s.users.values());
        Collections.reverse(all);
        for (User u : all) if (u != me && !State.friends(me, u) && u.phone != null) list.add(r.s.friendInfo(me, u));
        return o("nu", list.size(), "list", r.page(list));
    }

    // ------------------------------------------------------------------------------------------
    // messages

    /** A page of MessageModel, newest first; the returned ones count as read from now on. */
    private static Object messageList(Req r) {
        User me = r.user();
        List<Msg> mine = new ArrayList<>();
        for (Msg m : r.s.messages) if (m.user.equals(me.id)) mine.add(m);
        List<Object> out = new ArrayList<>();
        for (Msg m : r.page(mine)) {
            out.add(o("id", m.id, "title", m.title, "content", m.content, "time", m.time, "is_read", m.read ? 1 : 0));
            m.read = true;
        }
        return o("list", out);
    }

    private static Object messageUnread(Req r) {
        User me = r.user();
        int n = 0;
        for (Msg m : r.s.messages) if (m.user.equals(me.id) && !m.read) n++;
        return n;
    }

    private static Object messageDelete(Req r) {
        User me = r.user();
        String id = r.str("id");
        for (Iterator<Msg> it = r.s.messages.iterator(); it.hasNext(); ) {
            Msg m = it.next();
            if (m.id.equals(id) && m.user.equals(me.id)) {
                it.remove();
                return o("id", id);
            }
        }
        throw new Fail("Message not found");
    }
}
