// Stand-in for the maker's server: the in-memory state of the backend replacement (users and
// everything they own or did), the shared catalogs (habits, tree kinds, invite levels, goods
// categories) and the helpers that turn state into the JSON shapes of the app's model classes.
package backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

final class State {

    static final class User {
        final String id;
        String phone, password, nick = "", head = "", email = "", birth = "", name = "";
        String wechat = "", alipay = "", inviteCode, lastLogin = "";
        final Map<String, String> tokens = new HashMap<>(); // register_type -> third-party id
        int gender = -1, profession = -1, education = -1, children = -1, marry = -1;
        Map<String, String> address;
        double live, shine, wish, balance;
        TreeKind tree;
        int level = 1;
        final Set<String> careDays = new HashSet<>(); // days the tree was cared for since its last upgrade
        final Map<String, MyHabit> habits = new LinkedHashMap<>();
        final Set<String> friends = new LinkedHashSet<>();
        final Map<Integer, String> holes = new TreeMap<>(); // home map hole 2..13 -> friend id
        String petId; // the butterfly being raised, stage petStage
        int petStage;
        int invited;

        User(String id) {
            this.id = id;
        }
    }

    static final class HabitKind {
        String id, tag, name, title, unit, unitSort, num;
    }

    static final class MyHabit {
        final HabitKind kind;
        String[] targets = {"0", "0", "0", "0"};
        final TreeMap<String, Integer> signs = new TreeMap<>(); // day -> percent

        MyHabit(HabitKind kind) {
            this.kind = kind;
        }
    }

    static final class TreeKind {
        String id, name, title;
        int type, habitNu;
    }

    static final class Dynamic {
        String id, owner, actor, content = "", time;
        int type; // 1 water, 2 fertilize, 3 leave word, 4 text
        boolean read;
    }

    static final class ValueLog {
        String user, kind, friend = "", friendId = "", pre = "", time;
        int valueType;
        boolean add;
        double amount;
    }

    static final class Msg {
        String id, user, title, content, time;
        boolean read;
    }

    static final class Txn {
        String id, user, friend = "", pic = "", time;
        int type, payType; // type 1 help given, 2 help received, 3 recharge, 4 withdraw, 5 wish into wallet
        double value;
    }

    static final class Pk {
        String id, user, other, time, day;
        int reward, status; // reward 1 wish, 2 life, 3 sunshine; status 1 win, 2 loss
        double value;
    }

    static final class Wish {
        String id, owner, name, desc, pic, time;
        double price, collected;
        int cupid, status; // status 0 in progress, 1 complete
        boolean moved; // collected money moved into the wallet
        final Set<String> likes = new HashSet<>();
    }

    static final class Help {
        String wishId, user, content, time;
        double value;
    }

    static final class Order {
        String id, user, wishId, content;
        double price;
        int type; // 1 WeChat, 2 Alipay
        boolean paid;
    }

    static final class Pet {
        String id, owner, from;
        int type;
    }

    static final class FriendReq {
        String from, to, time;
        int type;
    }

    private int seq = 1000;
    private final Random random = new Random();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final List<HabitKind> habitKinds = new ArrayList<>();
    final List<TreeKind> treeKinds = new ArrayList<>();
    final List<Dynamic> dynamics = new ArrayList<>();
    final List<ValueLog> values = new ArrayList<>();
    final List<Msg> messages = new ArrayList<>();
    final List<Txn> txns = new ArrayList<>();
    final List<Pk> pks = new ArrayList<>();
    final List<Wish> wishes = new ArrayList<>();
    final List<Help> helps = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Pet> pets = new ArrayList<>();
    final List<FriendReq> requests = new ArrayList<>();
    final List<String[]> suggestions = new ArrayList<>();

    /** Invite levels: name, bonus ratio, invited count from (exclusive) and up to. */
    static final String[][] LEVELS = {{"V1", "0%", "0", "0"}, {"V2", "5%", "0", "3"},
            {"V3", "10%", "3", "10"}, {"V4", "20%", "10", "30"}};
    static final String[] GOODS = {"Books", "Sports", "Digital", "Home"};

    State() {
        String[][] habits = {
                {"Health", "Running", "Run every day", "km", "1", "1"},
                {"Health", "Early to bed", "Sleep before eleven", "h", "0", "0"},
                {"Health", "Drink water", "Eight glasses a day", "glasses", "1", "1"},
                {"Health", "Less sugar", "Cut down on sweets", "g", "0", "0"},
                {"Study", "Reading", "Read a little every day", "pages", "1", "1"},
                {"Study", "Words", "Learn new words", "words", "1", "1"},
                {"Study", "Writing", "Keep a diary", "lines", "1", "1"},
                {"Study", "Less phone", "Less screen time", "min", "0", "0"},
                {"Life", "Tidy up", "Tidy the room", "min", "1", "1"},
                {"Life", "Cooking", "Cook a meal", "meals", "1", "1"},
                {"Life", "Saving", "Save some money", "yuan", "1", "1"},
                {"Life", "Walk", "Walk after dinner", "steps", "1", "1"}};
        for (String[] h : habits) {
            HabitKind k = new HabitKind();
            k.id = id();
            k.tag = h[0];
            k.name = h[1];
            k.title = h[1];
            k.unit = h[3];
            k.unitSort = h[4];
            k.num = h[5];
            habitKinds.add(k);
        }
        String[] trees = {"Pine", "Maple", "Cherry", "Ginkgo", "Willow", "Banyan"};
        for (int i = 0; i < trees.length; i++) {
            TreeKind t = new TreeKind();
            t.id = id();
            t.name = trees[i];
            t.title = "A " + trees[i].toLowerCase() + " that grows with your habits";
            t.type = i + 1;
            t.habitNu = i < 2 ? 1 : i < 4 ? 2 : 3;
            treeKinds.add(t);
        }
    }

    // ------------------------------------------------------------------------------------------
    // basics

    String id() {
        return String.valueOf(++seq);
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** A JSON object from key/value pairs, in order. */
    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Money as the wallet shows it, e.g. "100.00". */
    static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    /** A number as text without a needless ".0", e.g. "20" or "15.5". */
    static String num(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    String newCode(String phone) {
        String code = String.format(java.util.Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[backend] verification code for " + phone + ": " + code);
        return code;
    }

    void checkCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) throw new BackendServer.Fail("Wrong verification code");
    }

    User user(String id) {
        User u = id == null ? null : users.get(id);
        if (u == null) throw new BackendServer.Fail(2, "User not found, please log in again");
        return u;
    }

    /** Another user named in a request. */
    User other(String id) {
        User u = id == null ? null : users.get(id);
        if (u == null) throw new BackendServer.Fail("This user does not exist");
        return u;
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (phone != null && phone.equals(u.phone)) return u;
        return null;
    }

    User newUser(String phone, String password) {
        User u = new User(id());
        u.phone = phone;
        u.password = password;
        u.nick = phone == null ? "User" + u.id : "User" + phone.substring(Math.max(0, phone.length() - 4));
        u.inviteCode = "SK" + u.id;
        users.put(u.id, u);
        return u;
    }

    static boolean friends(User a, User b) {
        return a.friends.contains(b.id);
    }

    FriendReq request(User from, User to) {
        for (FriendReq r : requests) if (r.from.equals(from.id) && r.to.equals(to.id)) return r;
        return null;
    }

    // ------------------------------------------------------------------------------------------
    // records that several areas write

    /** Changes one of the user's three values and logs it for the value pages. */
    void value(User u, String kind, int valueType, boolean add, double amount, User friend, String pre) {
        double d = add ? amount : -amount;
        if ("live".equals(kind)) u.live += d;
        else if ("wish".equals(kind)) u.wish += d;
        else u.shine += d;
        ValueLog v = new ValueLog();
        v.user = u.id;
        v.kind = kind;
        v.valueType = valueType;
        v.add = add;
        v.amount = amount;
        v.friend = friend == null ? "" : friend.nick;
        v.friendId = friend == null ? "" : friend.id;
        v.pre = pre == null ? "" : pre;
        v.time = now();
        values.add(0, v);
    }

    void message(User to, String title, String content) {
        Msg m = new Msg();
        m.id = id();
        m.user = to.id;
        m.title = title;
        m.content = content;
        m.time = now();
        messages.add(0, m);
    }

    void txn(User u, int type, int payType, double value, User friend) {
        Txn t = new Txn();
        t.id = id();
        t.user = u.id;
        t.type = type;
        t.payType = payType;
        t.value = value;
        t.friend = friend == null ? "" : friend.nick;
        t.pic = friend == null ? "" : friend.head;
        t.time = now();
        txns.add(0, t);
    }

    Dynamic dynamic(User owner, User actor, int type, String content) {
        Dynamic d = new Dynamic();
        d.id = id();
        d.owner = owner.id;
        d.actor = actor.id;
        d.type = type;
        d.content = content == null ? "" : content;
        d.time = now();
        dynamics.add(0, d);
        return d;
    }

    // ------------------------------------------------------------------------------------------
    // derived figures

    /** Days of care still needed before the tree may grow a level. */
    static int duration(User u) {
        return Math.max(0, u.level - u.careDays.size());
    }

    /** Sunshine that growing the next level takes. */
    static int treeShine(User u) {
        return 10 * u.level;
    }

    static int treeProgress(User u) {
        if (u.tree == null) return 0;
        if (u.level >= 4) return 100;
        int care = Math.min(u.careDays.size(), u.level) * 50 / u.level;
        return care + (int) (Math.min(u.shine, treeShine(u)) * 50 / treeShine(u));
    }

    int packageCount(User u, boolean received) {
        int n = 0;
        for (Pet p : pets) if (p.owner.equals(u.id) && (received == (p.from != null))) n++;
        return n;
    }

    double balanceLock(User u) {
        double sum = 0;
        for (Wish w : wishes) if (w.owner.equals(u.id) && !w.moved) sum += w.collected;
        return sum;
    }

    static String[] level(User u) {
        String[] level = LEVELS[0];
        for (String[] l : LEVELS) if (u.invited > Integer.parseInt(l[2])) level = l;
        return level;
    }

    // ------------------------------------------------------------------------------------------
    // JSON shapes

    /** UserInfoModel. */
    Map<String, Object> userInfo(User u, String base) {
        Map<String, Object> m = o("user_id", u.id, "nick_name", u.nick, "name", u.name, "head_img", u.head,
                "email", u.email, "birth", u.birth, "phone", u.phone == null ? "" : u.phone,
                "weChat_account", u.wechat, "alipay_cash_account", u.alipay,
                "qq_token", token(u, "3"), "weixin_token", token(u, "2"), "weibo_token", token(u, "4"),
                "token", u.tokens.isEmpty() ? "" : u.tokens.values().iterator().next(),
                "profession", u.profession, "education", u.education, "children", u.children, "marry", u.marry,
                "gender", u.gender, "tree", u.tree == null ? 0 : 1, "habit", u.habits.isEmpty() ? 0 : 1,
                "habitNumber", u.tree == null ? 1 : u.tree.habitNu, "status", u.password == null ? 1 : 0,
                "Qr_img", u.phone == null ? "" : base + "/qrcode/" + u.phone + ".png");
        if (u.address != null) m.put("address", u.address);
        return m;
    }

    private static String token(User u, String type) {
        String t = u.tokens.get(type);
        return t == null ? "" : t;
    }

    /** FriendInfoModel of u as the viewer sees it. */
    Map<String, Object> friendInfo(User viewer, User u) {
        return o("id", u.id, "user_id", u.id, "friend_id", u.id, "name", u.nick, "user_pic", u.head,
                "live", u.live, "shine", u.shine, "wish", u.wish,
                "pet", packageCount(u, false) + packageCount(u, true),
                "is_friend", friends(viewer, u) ? 1 : 0, "is_send_friend", request(viewer, u) != null ? 1 : 0);
    }

    /** TreeInfoModel of u's tree on the viewer's map. */
    Map<String, Object> treeInfo(User viewer, User u) {
        int hole = 0;
        if (u == viewer) hole = 1;
        for (Map.Entry<Integer, String> e : viewer.holes.entrySet()) if (e.getValue().equals(u.id)) hole = e.getKey();
        return o("user_id", u.id, "nick_name", u.nick, "user_pic", u.head, "hole_num", hole,
                "is_plant", hole > 1 ? 1 : 0, "tree_type", u.tree == null ? 1 : u.tree.type, "tree_level", u.level,
                "tree_progress", treeProgress(u), "pet", u.petStage, "friend_nu", viewer.friends.size(),
                "bottle", packageCount(u, false), "bottle_re", packageCount(u, true));
    }

    /** PetModel of a butterfly at the stage. */
    static Map<String, Object> pet(String id, int stage) {
        return o("id", id, "type", stage, "value", 30, "next", stage == 1 ? 50 : stage == 2 ? 100 : stage == 3 ? 100 : 0,
                "is_wish", stage >= 3 ? 1 : 0);
    }
}
