// Stand-in for the maker's server: life tree, home map, dynamics, value pages and butterfly (pet)
// commands of the backend replacement.
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Handler;
import backend.BackendServer.Req;
import backend.State.Dynamic;
import backend.State.Pet;
import backend.State.TreeKind;
import backend.State.User;
import backend.State.ValueLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static backend.State.o;

final class Trees {

    static final int ADOPT_LIFE = 30;

    static void register(Map<String, Handler> h) {
        h.put("treeList", Trees::treeList);
        h.put("treeSelect", Trees::treeSelect);
        h.put("TreeInfo", Trees::treeInfo);
        h.put("HomeTreeList", Trees::homeTreeList);
        h.put("PlaceTree", Trees::placeTree);
        h.put("ownTree", Trees::ownTree);
        h.put("treeWater", Trees::treeWater);
        h.put("treeUpgrade", Trees::treeUpgrade);
        h.put("giveShine", Trees::giveShine);
        h.put("waterOwn", Trees::waterOwn);
        h.put("wishRecent", Trees::wishRecent);
        h.put("readMessage", Trees::readMessage);
        h.put("liveList", r -> values(r, "live"));
        h.put("shineList", r -> values(r, "shine"));
        h.put("wishList", r -> values(r, "wish"));
        h.put("petDetail", Trees::petDetail);
        h.put("petFeed", Trees::petFeed);
        h.put("petUpgrade", Trees::petUpgrade);
        h.put("savaPet", Trees::savePet);
        h.put("petList", Trees::petList);
        h.put("petGive", Trees::petGive);
        h.put("petReceive", Trees::petReceive);
        h.put("petRank", Trees::petRank);
    }

    /** The user named by other_id, or the requester. */
    private static User target(Req r) {
        String other = r.str("other_id");
        return other == null || other.isEmpty() ? r.user() : r.s.other(other);
    }

    private static User withTree(User u) {
        if (u.tree == null) throw new Fail("This user has no life tree yet");
        return u;
    }

    // ------------------------------------------------------------------------------------------
    // trees and the home map

    /** LifeTreeModel page: the tree kinds a user can pick. */
    private static Object treeList(Req r) {
        r.user();
        List<Object> list = new ArrayList<>();
        for (TreeKind t : r.s.treeKinds) {
            list.add(o("id", t.id, "name", t.name, "title", t.title, "habit_nu", t.habitNu, "tree_type", t.type));
        }
        return o("list", r.page(list));
    }

    private static Object treeSelect(Req r) {
        User me = r.user();
        if (me.tree != null) throw new Fail("You already have a life tree");
        for (TreeKind t : r.s.treeKinds) {
            if (t.id.equals(r.str("tree"))) {
                me.tree = t;
                me.level = 1;
                return o("tree", 1, "habitNumber", t.habitNu);
            }
        }
        throw new Fail("Please pick a life tree");
    }

    /** Plain list of TreeInfoModel: the user's tree in hole 1 and the friends' trees planted on the map. */
    private static Object treeInfo(Req r) {
        User me = r.user();
        List<Object> list = new ArrayList<>();
        if (me.tree == null) return list;
        list.add(r.s.treeInfo(me, me));
        for (String id : me.holes.values()) {
            User f = r.s.users.get(id);
            if (f != null && f.tree != null && State.friends(me, f)) list.add(r.s.treeInfo(me, f));
        }
        return list;
    }

    /** TreeInfoModel page of the friends' trees, planted or not. */
    private static Object homeTreeList(Req r) {
        User me = r.user();
        List<Object> list = new ArrayList<>();
        for (String id : me.friends) {
            User f = r.s.users.get(id);
            if (f.tree != null) list.add(r.s.treeInfo(me, f));
        }
        return o("list", r.page(list));
    }

    /** Type 1 plants the friend's tree in hole number (own hole 1: the first free one), 2 puts it away. */
    private static Object placeTree(Req r) {
        User me = r.user();
        User f = r.s.other(r.str("friend"));
        Integer planted = null;
        for (Map.Entry<Integer, String> e : me.holes.entrySet()) if (e.getValue().equals(f.id)) planted = e.getKey();
        if ("2".equals(r.str("type"))) {
            if (planted == null) throw new Fail("This tree is not on your map");
            me.holes.remove(planted);
            return o("hole_num", planted);
        }
        if (!State.friends(me, f)) throw new Fail("Only your friends' trees can be planted");
        withTree(f);
        if (planted != null) throw new Fail("This tree is already on your map");
        int hole = r.num("number", 1);
        if (hole < 2 || hole > 13) {
            hole = 0;
            for (int i = 13; i >= 2; i--) if (!me.holes.containsKey(i)) hole = i;
            if (hole == 0) throw new Fail("There is no free place on your map");
        }
        me.holes.put(hole, f.id);
        return o("hole_num", hole);
    }

    /** OwnTreeModel of the user's or other_id's tree. */
    private static Object ownTree(Req r) {
        User u = withTree(target(r));
        String[] level = State.level(u);
        boolean cared = false;
        for (Dynamic d : r.s.dynamics) {
            if (d.owner.equals(u.id) && d.type < 3 && d.time.startsWith(State.today())) cared = true;
        }
        Map<String, Object> m = o("tree_type", u.tree.type, "tree_level", u.level, "tree_stage", u.level - 1,
                "tree_habit", u.habits.size(), "tree_progress", State.treeProgress(u), "tree_duration", State.duration(u),
                "tree_shine", State.treeShine(u), "tree", u.live, "shine", u.shine, "wish", u.wish, "pet", u.petStage,
                "tree_pic", "", "user_level", level[0], "live_extra", level[1]);
        if (!cared) m.put("tree_show", o("type", 1, "content", u.nick + "'s tree is thirsty today"));
        return m;
    }

    /** Type 1 water, 2 fertilize (once a day each per visitor), 3 leave a word (content). */
    private static Object treeWater(Req r) {
        User me = r.user();
        User owner = withTree(target(r));
        int type = r.num("type", 1);
        if (type == 3) {
            String content = r.need("content", "Please write something");
            Dynamic d = r.s.dynamic(owner, me, 3, content);
            d.read = owner == me;
            if (owner != me) r.s.message(owner, "New message on your tree", me.nick + ": " + content);
            return o("id", d.id);
        }
        if (type != 1 && type != 2) throw new Fail("Unknown action");
        for (Dynamic d : r.s.dynamics) {
            if (d.owner.equals(owner.id) && d.actor.equals(me.id) && d.type == type && d.time.startsWith(State.today())) {
                throw new Fail(type == 1 ? "You have already watered this tree today" : "You have already fertilized this tree today");
            }
        }
        owner.careDays.add(State.today());
        r.s.value(owner, "live", type == 1 ? 6 : 7, true, type == 1 ? 5 : 10, me, null);
        if (owner != me) {
            r.s.value(me, "wish", type == 1 ? 5 : 6, true, type == 1 ? 1 : 2, owner, null);
            r.s.message(owner, type == 1 ? "Your tree was watered" : "Your tree was fertilized",
                    me.nick + (type == 1 ? " watered" : " fertilized") + " your life tree");
        }
        r.s.dynamic(owner, me, type, "");
        return o("tree", owner.live);
    }

    private static Object treeUpgrade(Req r) {
        User me = withTree(r.user());
        if (me.level >= 4) throw new Fail("Your tree is already at the top level");
        if (State.duration(me) > 0) throw new Fail("Your tree needs " + State.duration(me) + " more day(s) of care");
        if (me.shine < State.treeShine(me)) throw new Fail("Not enough sunshine: " + State.treeShine(me) + " needed");
        if (me.habits.size() * 4 <= me.level - 1) throw new Fail("Pick more habits first");
        r.s.value(me, "shine", 4, false, State.treeShine(me), null, null);
        r.s.value(me, "live", 2, true, 20, null, null);
        me.level++;
        me.careDays.clear();
        r.s.dynamic(me, me, 4, "My life tree grew to level " + me.level);
        return o("tree_level", me.level);
    }

    private static Object giveShine(Req r) {
        User me = r.user();
        User other = r.s.other(r.str("other_id"));
        if (other == me) throw new Fail("You cannot give sunshine to yourself");
        int shine = r.num("shine", 0);
        if (shine <= 0) throw new Fail("Please choose how much sunshine to give");
        if (me.shine < shine) throw new Fail("Not enough sunshine");
        r.s.value(me, "shine", 2, false, shine, other, null);
        r.s.value(other, "shine", 2, true, shine, me, null);
        r.s.message(other, "You received sunshine", me.nick + " gave you " + shine + " sunshine");
        r.s.dynamic(other, me, 4, "Gave " + shine + " sunshine");
        return o("shine", me.shine);
    }

    // ------------------------------------------------------------------------------------------
    // dynamics and values

    private static Map<String, Object> dynamicJson(State s, Dynamic d) {
        User actor = s.users.get(d.actor);
        return o("id", d.id, "nick_name", actor == null ? "" : actor.nick, "user_pic", actor == null ? "" : actor.head,
                "content", d.content, "create_time", d.time, "type", d.type, "is_read", d.read ? 1 : 0);
    }

    /** Plain list of DynamicModel on a tree (other_id or own); type 3: the words left on the own tree. */
    private static Object waterOwn(Req r) {
        User u = target(r);
        boolean words = "3".equals(r.str("type"));
        List<Object> list = new ArrayList<>();
        for (Dynamic d : r.s.dynamics) {
            if (d.owner.equals(u.id) && (!words || d.type == 3)) list.add(dynamicJson(r.s, d));
        }
        return r.page(list);
    }

    /** Plain list of DynamicModel: what the user's friends did or got lately. */
    private static Object wishRecent(Req r) {
        User me = r.user();
        List<Object> list = new ArrayList<>();
        for (Dynamic d : r.s.dynamics) {
            if (me.friends.contains(d.actor) || me.friends.contains(d.owner)) list.add(dynamicJson(r.s, d));
        }
        return r.page(list);
    }

    /** Marks a word left on the user's tree (or a message) read. */
    private static Object readMessage(Req r) {
        User me = r.user();
        String id = r.str("id");
        for (Dynamic d : r.s.dynamics) {
            if (d.id.equals(id) && d.owner.equals(me.id)) {
                d.read = true;
                return o("id", id);
            }
        }
        for (State.Msg m : r.s.messages) {
            if (m.id.equals(id) && m.user.equals(me.id)) {
                m.read = true;
                return o("id", id);
            }
        }
        throw new Fail("Message not found");
    }

    /** ValueDynamicListModel: the three totals and a page of the changes of one value. */
    private static Object values(Req r, String kind) {
        User me = r.user();
        List<Object> list = new ArrayList<>();
        for (ValueLog v : r.s.values) {
            if (!v.user.equals(me.id) || !v.kind.equals(kind)) continue;
            list.add(o("live", "live".equals(kind) ? State.num(v.amount) : "0",
                    "shine", "shine".equals(kind) ? State.num(v.amount) : "0", "wish", "wish".equals(kind) ? v.amount : 0,
                    "type", v.add ? 1 : 2, "value_type", v.valueType, "friend", v.friend, "friend_id", v.friendId,
                    "value_pre", v.pre, "create_time", v.time));
        }
        return o("live", me.live, "shine", me.shine, "wish", me.wish, "pet", me.petStage, "list", r.page(list));
    }

    // ------------------------------------------------------------------------------------------
    // butterflies

    private static Object petDetail(Req r) {
        User u = target(r);
        int[] nu = new int[5];
        for (Pet p : r.s.pets) if (p.owner.equals(u.id)) nu[p.type]++;
        Map<String, Object> m = o("nu1", nu[1], "nu2", nu[2], "nu3", nu[3], "nu4", nu[4], "live", u.live, "wish", u.wish, "pet_one", State.pet("", 1));
        if (u.petId != null) {
            Map<String, Object> pet = State.pet(u.petId, u.petStage);
            int next = (Integer) pet.get("next");
            double have = u.petStage >= 3 ? u.wish : u.live;
            m.put("process", next == 0 ? 1f : (float) Math.min(1, have / next));
            m.put("pet", pet);
        } else {
            m.put("process", (float) Math.min(1, u.live / ADOPT_LIFE));
        }
        return m;
    }

    /** Adopts a first-stage butterfly for life value. */
    private static Object petFeed(Req r) {
        User me = r.user();
        if (me.petId != null) throw new Fail("You are already raising a butterfly");
        if (me.live < ADOPT_LIFE) throw new Fail("Not enough life value: " + ADOPT_LIFE + " needed");
        me.live -= ADOPT_LIFE;
        me.petId = r.s.id();
        me.petStage = 1;
        r.s.dynamic(me, me, 4, "Started raising a butterfly");
        return State.pet(me.petId, 1);
    }

    /**
     * Grows the butterfly a stage: life value for stages 1-2, wish value for stage 3. The value pages have no type
     * for butterfly spends, so neither spend (nor adoption) is listed there; only the totals change.
     */
    private static Object petUpgrade(Req r) {
        User me = r.user();
        if (me.petId == null) throw new Fail("You have no butterfly yet");
        if (me.petStage >= 4) throw new Fail("Your butterfly is fully grown");
        int need = (Integer) State.pet(me.petId, me.petStage).get("next");
        if (me.petStage >= 3) {
            if (me.wish < need) throw new Fail("Not enough wish value: " + need + " needed");
            me.wish -= need;
        } else {
            if (me.live < need) throw new Fail("Not enough life value: " + need + " needed");
            me.live -= need;
        }
        me.petStage++;
        r.s.dynamic(me, me, 4, "My butterfly grew to stage " + me.petStage);
        return State.pet(me.petId, me.petStage);
    }

    /** Puts the grown butterfly (stage 3 or 4) into the package. */
    private static Object savePet(Req r) {
        User me = r.user();
        if (me.petId == null) throw new Fail("You have no butterfly yet");
        if (me.petStage < 3) throw new Fail("Only a butterfly can be saved");
        Pet p = new Pet();
        p.id = me.petId;
        p.owner = me.id;
        p.type = me.petStage;
        r.s.pets.add(0, p);
        me.petId = null;
        me.petStage = 0;
        return State.pet(p.id, p.type);
    }

    private static Pet packagePet(Req r, User me) {
        for (Pet p : r.s.pets) if (p.id.equals(r.str("pet_id")) && p.owner.equals(me.id)) return p;
        throw new Fail("This butterfly is not in your package");
    }

    /** PetModel page of the package. */
    private static Object petList(Req r) {
        User me = r.user();
        List<Object> list = new ArrayList<>();
        for (Pet p : r.s.pets) if (p.owner.equals(me.id)) list.add(State.pet(p.id, p.type));
        return o("list", r.page(list));
    }

    private static Object petGive(Req r) {
        User me = r.user();
        User friend = r.s.other(r.any("other_id", "friend_id"));
        if (!State.friends(me, friend)) throw new Fail("Butterflies can only be given to friends");
        Pet p = packagePet(r, me);
        p.owner = friend.id;
        p.from = me.id;
        r.s.message(friend, "You received a butterfly", me.nick + " gave you a butterfly");
        return o("pet_id", p.id);
    }

    /** Claims a butterfly: it leaves the package. */
    private static Object petReceive(Req r) {
        User me = r.user();
        Pet p = packagePet(r, me);
        for (Iterator<Pet> it = r.s.pets.iterator(); it.hasNext(); ) if (it.next() == p) it.remove();
        r.s.message(me, "Butterfly claimed", "You claimed a butterfly from your package");
        return o("pet_id", p.id);
    }

    /** PetRankModel page: the user and friends by butterflies in the package, then wish and life value. */
    private static Object petRank(Req r) {
        User me = r.user();
        List<User> users = new ArrayList<>();
        users.add(me);
        for (String id : me.friends) users.add(r.s.users.get(id));
        users.sort((a, b) -> {
            int pa = r.s.packageCount(a, false) + r.s.packageCount(a, true);
            int pb = r.s.packageCount(b, false) + r.s.packageCount(b, true);
            return pa != pb ? pb - pa : a.wish != b.wish ? Double.compare(b.wish, a.wish) : Double.compare(b.live, a.live);
        });
        List<Object> list = new ArrayList<>();
        for (User u : users) {
            list.add(o("id", u.id, "nick_name", u.nick, "user_pic", u.head,
                    "pet_nu", r.s.packageCount(u, false) + r.s.packageCount(u, true), "wish_nu", u.wish, "live_nu", u.live));
        }
        return o("list", r.page(list));
    }
}
