// Stand-in for the back-end's car team script v2-driving-index.php (logic = the action): car teams kept in State.cars,
// where the parties of v2-party-addParty (PartyApi) are kept too.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class DrivingApi {

    private DrivingApi() {
    }

    static void register(final StandInServer s) {
        final State st = s.state();
        s.script("v2-driving-index.php", r -> {
            State.User u = r.user();
            if (u == null) {
                return J.fail("203", "请先登录");
            }
            String logic = r.p("logic");
            synchronized (st) {
                State.Car mine = carOf(st, u.uid);
                State.Car car = st.cars.get(r.p("did"));
                State.Room room = st.room(r.p("rid"));
                switch (logic) {
                    case "carStatus": {
                        // mycar: the team the user rides in; car_team: the teams of the room rid names (an owner uid);
                        // can_driving: the owner of that room may start one while riding in none
                        JsonArray teams = new JsonArray();
                        JsonArray games = new JsonArray();
                        for (State.Car c : st.cars.values()) {
                            if (room != null && c.owner.equals(room.uid)) {
                                teams.add(car(st, c));
                            }
                        }
                        for (java.util.Map.Entry<String, String> e : st.roomTypes.entrySet()) {
                            games.add(J.o("id", e.getKey(), "name", e.getValue(), "select", false, "subType", new JsonArray()));
                        }
                        return J.ok(J.o("mycar", mine == null ? J.o("act", "nocar") : car(st, mine), "mic_car", null,
                                "can_driving", mine == null && room != null && room.uid.equals(u.uid) ? "1" : "0",
                                "car_team", teams, "game_list", games));
                    }
                    case "startCar":
                        if (mine != null) {
                            return J.fail("105", "你已在车队中");
                        }
                        if (room == null || !room.uid.equals(u.uid)) {
                            return J.fail("105", "只能在自己的房间发起车队");
                        }
                        State.Car c = new State.Car(String.valueOf(st.nextId()), u.uid, r.p("title"));
                        st.cars.put(c.did, c);
                        return J.ok("车队已开启");
                    case "byCar":
                        if (car == null) {
                            return J.fail("105", "车队不存在");
                        }
                        if (mine != null) {
                            return J.fail("105", mine == car ? "你已在车上" : "你已在其他车队中");
                        }
                        car.riders.add(u.uid);
                        car.act = "byCar";
                        return J.ok("上车成功");
                    case "getOffCar":
                        if (car == null || !car.riders.contains(u.uid)) {
                            return J.fail("105", "你不在该车队中");
                        }
                        if (car.owner.equals(u.uid)) {
                            st.cars.remove(car.did);
                        }
                        car.riders.remove(u.uid);
                        car.act = "getOffCar";
                        return J.ok("已下车");
                    case "cancelCar":
                    case "perkingCar":
                        if (mine == null || !mine.owner.equals(u.uid)) {
                            return J.fail("105", "你没有开启车队");
                        }
                        st.cars.remove(mine.did);
                        return J.ok("cancelCar".equals(logic) ? "车队已取消" : "已停车");
                    case "drivingCar":
                        if (mine == null || !mine.owner.equals(u.uid)) {
                            return J.fail("105", "你没有开启车队");
                        }
                        mine.act = "drivingCar";
                        return J.ok("已发车");
                    case "getChannelKey":
                        // The voice channel of a car team: a key for a day.
                        return car == null ? J.fail("105", "车队不存在") : J.ok(J.o("channelKey", st.token()));
                    default:
                        System.err.println("stand-in: no handler for padapi v2-driving-index.php logic " + logic);
                        return J.fail("404", "stand-in: v2-driving-index.php " + logic + " is not served");
                }
            }
        });
    }

    /** The car team the user rides in, or null. */
    private static State.Car carOf(State st, String uid) {
        for (State.Car c : st.cars.values()) {
            if (c.riders.contains(uid)) {
                return c;
            }
        }
        return null;
    }

    /** The car team the user owns, started with the title when the user rides in none; null when the user rides in another's. */
    static State.Car own(State st, String uid, String title) {
        State.Car c = carOf(st, uid);
        if (c == null) {
            c = new State.Car(String.valueOf(st.nextId()), uid, title);
            st.cars.put(c.did, c);
        }
        return c.owner.equals(uid) ? c : null;
    }

    /** One car team (RoomCarTeamBean): did; drid, the room it is in, and rid, its owner, are the owner's uid. */
    private static JsonObject car(State st, State.Car c) {
        State.User owner = st.users.get(c.owner);
        State.Room room = st.room(c.owner);
        JsonArray incar = new JsonArray();
        for (String id : c.riders) {
            State.User m = st.users.get(id);
            incar.add(J.o("uid", id, "alias", m == null ? "" : m.alias, "avatar", m == null ? "" : m.pic));
        }
        return J.o("did", c.did, "drid", c.owner, "rid", c.owner, "alias", owner.alias,
                "avatar", owner.pic, "title", c.title, "people", String.valueOf(room == null ? 9 : room.seats.size()),
                "bycar_num", String.valueOf(c.riders.size()), "act", c.act, "priv", "0", "sex", owner.sex, "incar", incar);
    }
}
