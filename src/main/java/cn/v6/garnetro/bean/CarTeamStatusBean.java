/*
 * Serializable holder of a list of GameListBean games, two single RoomCarTeamBean values mycar and
 * mic_car, a car_team list of RoomCarTeamBean and the string can_driving. Each game has id, name,
 * a select flag and a subType list of SubTypeBean items, each with its own id, name and select
 * flag. Every field has a plain getter and setter and none is checked, so any object or list may
 * be null.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.bean.car.RoomCarTeamBean;
import java.io.Serializable;
import java.util.List;

public class CarTeamStatusBean implements Serializable {
    private List<GameListBean> game_list;
    /**
     * mycar and mic_car are separate references and may be null independently of car_team.
     */
    private RoomCarTeamBean mycar;
    private RoomCarTeamBean mic_car;
    /**
     * A string, not a boolean, so callers test its text.
     */
    private String can_driving;
    private List<RoomCarTeamBean> car_team;

    public List<GameListBean> getGame_list() {
        return game_list;
    }

    public void setGame_list(List<GameListBean> game_list) {
        this.game_list = game_list;
    }

    public RoomCarTeamBean getMycar() {
        return mycar;
    }

    public void setMycar(RoomCarTeamBean mycar) {
        this.mycar = mycar;
    }

    public RoomCarTeamBean getMic_car() {
        return mic_car;
    }

    public void setMic_car(RoomCarTeamBean mic_car) {
        this.mic_car = mic_car;
    }

    public String getCan_driving() {
        return can_driving;
    }

    public void setCan_driving(String can_driving) {
        this.can_driving = can_driving;
    }

    public List<RoomCarTeamBean> getCar_team() {
        return car_team;
    }

    public void setCar_team(List<RoomCarTeamBean> car_team) {
        this.car_team = car_team;
    }

    public static class GameListBean implements Serializable {
        /**
         * Primitive flag, false until setSelect; nothing here clears it on other games when one is
         * set.
         */
        private boolean select;
        private String id;
        /**
         * Qualified as GameListBean.SubTypeBean, which names the same nested class declared below.
         */
        private List<GameListBean.SubTypeBean> subType;
        private String name;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<GameListBean.SubTypeBean> getSubType() {
            return subType;
        }

        public void setSubType(List<GameListBean.SubTypeBean> subType) {
            this.subType = subType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public static class SubTypeBean implements Serializable {
            /**
             * Starts false; selection is not kept exclusive across subtypes here.
             */
            private boolean select;
            private String id;
            private String name;

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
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
}
