/*
 * Holds three lists: GameBean entries, each with an id, a name and its own list of level strings,
 * plus two lists of plain strings. All lists start null and are stored and returned by reference,
 * with no copying or checks.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class MasterPublishConditionBean implements Serializable {
    private List<GameBean> game;
    private List<String> online_time;
    private List<String> sex;

    public List<GameBean> getGame() {
        return game;
    }

    public void setGame(List<GameBean> game) {
        this.game = game;
    }

    public List<String> getOnline_time() {
        return online_time;
    }

    public void setOnline_time(List<String> online_time) {
        this.online_time = online_time;
    }

    public List<String> getSex() {
        return sex;
    }

    public void setSex(List<String> sex) {
        this.sex = sex;
    }

    /**
     * Each game carries its own level list, so levels are stored per game rather than once for the
     * whole object.
     */
    public static class GameBean implements Serializable {
        private List<String> level;
        private String id;
        private String name;

        public List<String> getLevel() {
            return level;
        }

        public void setLevel(List<String> level) {
            this.level = level;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
