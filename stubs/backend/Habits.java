// Stand-in for the maker's server: habit and PK commands of the backend replacement (habit list and
// pick, overview, daily sign, detail, targets, PK with opponents, records and ranking).
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Handler;
import backend.BackendServer.Req;
import backend.State.HabitKind;
import backend.State.MyHabit;
import backend.State.Pk;
import backend.State.User;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static backend.State.o;

final class Habits {

    static final int PK_PER_DAY = 3;

    static void register(Map<String, Handler> h) {
        h.put("habitList", Habits::habitList);
        h.put("habitSelect", Habits::habitSelect);
        h.put("ownHabit", Habits::ownHabit);
        h.put("habitSign", Habits::habitSign);
        h.put("habitDetail", r -> detail(r.user(), mine(r, r.any("habit_id", "habit"))));
        h.put("habitTarget", Habits::habitTarget);
        h.put("habitPkUser", Habits::pkUsers);
        h.put("habitPk", Habits::pk);
        h.put("habitPkLog", Habits::pkLog);
        h.put("habitPkRank", Habits::pkRank);
    }

    /** HabitListModel: the habit catalog grouped by tag. */
    private static Object habitList(Req r) {
        r.user();
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (HabitKind k : r.s.habitKinds) {
            int users = 0;
            for (User u : r.s.users.values()) if (u.habits.containsKey(k.id)) users++;
            groups.computeIfAbsent(k.tag, t -> new ArrayList<>()).add(o("id", k.id, "name", k.name,
                    "title", k.title, "tag", k.tag, "poster", "", "unit", k.unit, "unit_sort", k.unitSort,
                    "habit_nu", users, "create_time", "2017-01-01 00:00:00", "update_time", "2017-01-01 00:00:00"));
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Object>> g : groups.entrySet()) list.add(o("tag", g.getKey(), "habit", g.getValue()));
        return o("page", r.num("page", 1), "list", r.page(list));
    }

    /** Adds the comma-separated habit ids to the user's habits. */
    private static Object habitSelect(Req r) {
        User me = r.user();
        String ids = r.need("habit", "Please pick your habits");
        List<HabitKind> picked = new ArrayList<>();
        for (String id : ids.split(",")) {
            HabitKind kind = null;
            for (HabitKind k : r.s.habitKinds) if (k.id.equals(id.trim())) kind = k;
            if (kind == null) throw new Fail("Unknown habit: " + id);
            picked.add(kind);
        }
        for (HabitKind k : picked) if (!me.habits.containsKey(k.id)) me.habits.put(k.id, new MyHabit(k));
        return o("habit", 1, "habit_nu", me.habits.size());
    }

    private static MyHabit mine(Req r, String habitId) {
        MyHabit h = habitId == null ? null : r.user().habits.get(habitId);
        if (h == null) throw new Fail("You have not picked this habit");
        return h;
    }

    private static int stage(int days) {
        return 1 + Math.min(3, days / 7);
    }

    /** UserHabitDetailModel. */
    static Map<String, Object> detail(User u, MyHabit h) {
        Integer today = h.signs.get(State.today());
        int stage = stage(h.signs.size());
        return o("habit_id", h.kind.id, "name", h.kind.name, "title", h.kind.title, "poster", "",
                "unit", h.kind.unit, "unit_sort", h.kind.unitSort, "num", h.kind.num,
                "target", h.targets[stage - 1], "target_pre", today == null ? 0 : today / 100f,
                "sign_prev", (float) Math.min(20, h.signs.size()), "is_sign", today != null && today == 100 ? 1 : 0,
                "sign_nu", h.signs.size(), "sign_today", today == null ? 0 : today,
                "sign", new ArrayList<>(h.signs.keySet()), "stage", stage);
    }

    static int pksToday(State s, User u) {
        int n = 0;
        for (Pk p : s.pks) if (p.user.equals(u.id) && p.day.equals(State.today())) n++;
        return n;
    }

    /** UserHabitModel: stage over all signed days, stars, sunshine and the habit list. */
    private static Object ownHabit(Req r) {
        User me = r.user();
        TreeSet<String> days = new TreeSet<>();
        int signs = 0, perfect = 0, percentSum = 0;
        List<Object> details = new ArrayList<>();
        for (MyHabit h : me.habits.values()) {
            days.addAll(h.signs.keySet());
            for (int p : h.signs.values()) {
                signs++;
                percentSum += p;
                if (p == 100) perfect++;
            }
            details.add(detail(me, h));
        }
        double today = 0;
        for (State.ValueLog v : r.s.values) {
            if (v.user.equals(me.id) && "shine".equals(v.kind) && v.valueType == 1 && v.time.startsWith(State.today())) {
                today += v.amount;
            }
        }
        int state = stage(days.size());
        return o("state", state, "progress", state == 4 ? 100 : days.size() % 7 * 100 / 7, "perfect", perfect,
                "pre", signs == 0 ? 0f : Math.round(percentSum / (float) signs / 2) / 10f, "shine", me.shine,
                "shine_pre", today, "sign_nu", signs, "last_pk", Math.max(0, PK_PER_DAY - pksToday(r.s, me)),
                "userSign", details);
    }

    /** Records today's progress (0..100) of a habit; sunshine for each 10 points gained. */
    private static Object habitSign(Req r) {
        User me = r.user();
        MyHabit h = mine(r, r.any("habit_id", "habit"));
        int percent = r.num("percent", -1);
        if (percent < 0 || percent > 100) throw new Fail("Progress must be between 0 and 100");
        Integer old = h.signs.get(State.today());
        if (old != null && percent < old) throw new Fail("Progress cannot be lower than today's");
        h.signs.put(State.today(), percent);
        int gained = percent / 10 - (old == null ? 0 : old / 10);
        if (gained > 0) r.s.value(me, "shine", 1, true, gained, null, String.valueOf(percent));
        String title = "I have kept up " + h.kind.name + " for " + h.signs.size() + " days";
        try {
            return o("share_title", title, "share_content", "Today's " + h.kind.name + ": " + percent
                            + "% done. Grow habits with me on Showki!",
                    "share_url", r.base + "/page/" + URLEncoder.encode(title, StandardCharsets.UTF_8.name()),
                    "friend", me.friends.size(), "sign", h.signs.size());
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Four stage targets "a,b,c,d", each above 0 and below 1000. */
    private static Object habitTarget(Req r) {
        User me = r.user();
        MyHabit h = mine(r, r.any("habit_id", "habit"));
        String[] t = r.need("target", "Please set the targets").split(",");
        if (t.length != 4) throw new Fail("Please set a target for each of the four stages");
        for (int i = 0; i < 4; i++) {
            double v;
            try {
                v = Double.parseDouble(t[i].trim());
            } catch (NumberFormatException e) {
                throw new Fail("Targets must be numbers");
            }
            if (v <= 0 || v >= 1000) throw new Fail("Targets must be above 0 and below 1000");
            t[i] = State.num(v);
        }
        h.targets = t;
        return detail(me, h);
    }

    // ------------------------------------------------------------------------------------------
    // PK

    private static Pk todayPk(State s, User me, User other) {
        for (Pk p : s.pks) if (p.user.equals(me.id) && p.other.equals(other.id) && p.day.equals(State.today())) return p;
        return null;
    }

    /** A PK is won by the user whose signs add up to more progress (sum of the percents). */
    private static int score(User u) {
        int sum = 0;
        for (MyHabit h : u.habits.values()) for (int p : h.signs.values()) sum += p;
        return sum;
    }

    /** PKModel list (body.list): users with habits, friends first, with today's latest result against each. */
    private static Object pkUsers(Req r) {
        User me = r.user();
        List<User> users = new ArrayList<>();
        for (String id : me.friends) if (!r.s.users.get(id).habits.isEmpty()) users.add(r.s.users.get(id));
        for (User u : r.s.users.values()) if (u != me && !users.contains(u) && !u.habits.isEmpty()) users.add(u);
        List<Object> list = new ArrayList<>();
        for (User u : users) {
            Pk p = todayPk(r.s, me, u);
            list.add(o("id", u.id, "name", u.nick, "user_pic", u.head, "pk_result", p == null ? 0 : p.status,
                    "status", p == null ? 0 : p.reward, "reward", p == null ? "" : State.num(p.value),
                    "friend", State.friends(me, u) || r.s.request(me, u) != null ? 1 : 0));
        }
        return o("list", r.page(list));
    }

    private static Object pk(Req r) {
        User me = r.user();
        User other = r.s.users.get(r.str("other_id"));
        if (other == null || other == me) throw new Fail("Please pick another user to PK with");
        if (other.habits.isEmpty()) throw new Fail("This user has no habits to PK with");
        if (pksToday(r.s, me) >= PK_PER_DAY) throw new Fail("No PK chances left today");
        int done = 0;
        for (Pk p : r.s.pks) if (p.user.equals(me.id)) done++;
        Pk p = new Pk();
        p.id = r.s.id();
        p.user = me.id;
        p.other = other.id;
        p.time = State.now();
        p.day = State.today();
        p.reward = done % 3 + 1;
        p.status = score(me) > score(other) ? 1 : 2;
        p.value = p.status == 1 ? 10 : 0;
        r.s.pks.add(0, p);
        if (p.status == 1) {
            if (p.reward == 1) r.s.value(me, "wish", 2, true, p.value, other, null);
            else if (p.reward == 2) r.s.value(me, "live", 3, true, p.value, other, null);
            else r.s.value(me, "shine", 3, true, p.value, other, null);
        }
        return o("reward", p.reward, "status", p.status, "value", p.value);
    }

    /** PKRecordModel page of the user's PKs. */
    private static Object pkLog(Req r) {
        User me = r.user();
        List<Object> list = new ArrayList<>();
        for (Pk p : r.s.pks) {
            if (!p.user.equals(me.id)) continue;
            User other = r.s.users.get(p.other);
            list.add(o("id", p.id, "nick_name", other == null ? "" : other.nick, "user_pic", other == null ? "" : other.head,
                    "type", p.reward, "status", p.status, "value", p.value, "create_time", p.time));
        }
        return o("list", r.page(list));
    }

    /** PKRankModel page: all users by PK wins, then win rate. */
    private static Object pkRank(Req r) {
        User me = r.user();
        List<int[]> rows = new ArrayList<>();
        List<User> users = new ArrayList<>(r.s.users.values());
        for (int i = 0; i < users.size(); i++) {
            int wins = 0, all = 0;
            for (Pk p : r.s.pks) {
                if (!p.user.equals(users.get(i).id)) continue;
                all++;
                if (p.status == 1) wins++;
            }
            rows.add(new int[]{i, wins, all == 0 ? 0 : wins * 100 / all});
        }
        rows.sort((a, b) -> a[1] != b[1] ? b[1] - a[1] : b[2] - a[2]);
        List<Object> list = new ArrayList<>();
        for (int[] row : rows) {
            User u = users.get(row[0]);
            list.add(o("user_id", u.id, "nick_name", u.nick, "user_pic", u.head, "win", String.valueOf(row[1]),
                    "ratio", row[2], "friend", State.friends(me, u) ? 1 : 0,
                    "is_send_friend", r.s.request(me, u) != null ? 1 : 0));
        }
        return o("list", r.page(list));
    }
}
