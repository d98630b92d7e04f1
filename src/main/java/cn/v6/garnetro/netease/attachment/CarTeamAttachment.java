/*
 * Team-up ("driving") message attachment, with the type string "DT:DrivingCarMsg". It carries
 * twelve room and organizer strings plus the members already in the car. parseData copies the
 * strings and turns the "incar" JSON array into an InCarBean array. packData writes the same keys
 * back and rebuilds the array. InCarBean is Parcelable, so member entries can travel in Android
 * Parcels.
 */
package cn.v6.garnetro.netease.attachment;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import cn.v6.garnetro.netease.CustomAttachment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * 组队(开车)
 */

public class CarTeamAttachment extends CustomAttachment {

    private String act; // 接口参数-调用接口类型
    private String drid;
    private String rid;
    private String did; // 房间-作者id
    private String alias;
    private String avatar;
    private String title;
    private String people;
    private String bycar_num; // 需要几车 (数量)
    private String car_type; // 车类型
    private String car_area; // 车免地区

    private String channel_id;

    /**
     * Null when the payload had no "incar" array or an empty one. Otherwise it holds one bean per
     * array element, in array order.
     */
    private CarTeamAttachment.InCarBean[] inCarList;

    public CarTeamAttachment() {
        super("DT:DrivingCarMsg");
    }

    @Override
    protected void parseData(JSONObject data) {
        // Only fastjson's JSONException is caught, and any other exception propagates to the
        // caller. Fields assigned before a failure keep their new values.
        try {
            setAct(data.getString("act"));
            setDrid(data.getString("drid"));
            setRid(data.getString("rid"));
            setDid(data.getString("did"));
            setAlias(data.getString("alias"));
            setAvatar(data.getString("avatar"));
            setTitle(data.getString("title"));
            setPeople(data.getString("people"));
            setBycar_num(data.getString("bycar_num"));
            setCar_type(data.getString("car_type"));
            setCar_area(data.getString("car_area"));

            setChannel_id(data.getString("channel_id"));

            JSONArray in_car = data.getJSONArray("incar");
            // An absent or empty array sets inCarList to null, not to a zero-length array, so
            // readers of getInCarList must handle null. Example: "incar": [] gives null, while a
            // one-element array gives a length-1 array.
            if (in_car != null && in_car.size() > 0) {
                inCarList = new CarTeamAttachment.InCarBean[in_car.size()];
                for (int i = 0; i < in_car.size(); i++) {
                    JSONObject in_car_info = in_car.getJSONObject(i);
                    CarTeamAttachment.InCarBean inCarBean = new CarTeamAttachment.InCarBean();
                    // The JSON keys uid, alias and avatar become the bean's in_-prefixed fields.
                    // packData maps them back to the same unprefixed keys.
                    inCarBean.setIn_uid(in_car_info.getString("uid"));
                    inCarBean.setIn_alias(in_car_info.getString("alias"));
                    inCarBean.setIn_avatar(in_car_info.getString("avatar"));
                    inCarList[i] = inCarBean;
                }
            } else {
                inCarList = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        try {
            data.put("act", act);
            data.put("drid", drid);
            data.put("rid", rid);
            data.put("did", did);
            data.put("alias", alias);
            data.put("avatar", avatar);
            data.put("title", title);
            data.put("people", people);
            data.put("bycar_num", bycar_num);
            data.put("car_type", car_type);
            data.put("car_area", car_area);
            data.put("channel_id", channel_id);

            // "incar" is always written, as an empty array when the list is null or empty. A
            // parsed null list therefore packs as [] and parses back to null.
            JSONArray in_car_arr = new JSONArray();
            if (inCarList != null && inCarList.length > 0) {
                for (int i = 0; i < inCarList.length; i++) {
                    JSONObject in_car = new JSONObject();
                    in_car.put("uid", inCarList[i].getIn_uid());
                    in_car.put("alias", inCarList[i].getIn_alias());
                    in_car.put("avatar", inCarList[i].getIn_avatar());
                    in_car_arr.add(in_car);
                }
            }
            data.put("incar", in_car_arr);

            return data;
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
            return null;
        }

    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getDrid() {
        return drid;
    }

    public void setDrid(String drid) {
        this.drid = drid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPeople() {
        return people;
    }

    public void setPeople(String people) {
        this.people = people;
    }

    public String getBycar_num() {
        return bycar_num;
    }

    public void setBycar_num(String bycar_num) {
        this.bycar_num = bycar_num;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public String getCar_area() {
        return car_area;
    }

    public void setCar_area(String car_area) {
        this.car_area = car_area;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public InCarBean[] getInCarList() {
        return inCarList;
    }

    public void setInCarList(InCarBean[] inCarList) {
        this.inCarList = inCarList;
    }

    /**
     * One member in the car. writeToParcel and the Parcel constructor must handle the three
     * strings in the same order (uid, alias, avatar). If the two orders drift apart, the fields
     * swap on unparceling.
     */
    public static class InCarBean implements Parcelable {
        private String in_uid; // 用户id
        private String in_alias; // 昵称
        private String in_avatar; // 头像

        public InCarBean() {
        }

        public String getIn_uid() {
            return in_uid;
        }

        public void setIn_uid(String in_uid) {
            this.in_uid = in_uid;
        }

        public String getIn_alias() {
            return in_alias;
        }

        public void setIn_alias(String in_alias) {
            this.in_alias = in_alias;
        }

        public String getIn_avatar() {
            return in_avatar;
        }

        public void setIn_avatar(String in_avatar) {
            this.in_avatar = in_avatar;
        }

        /**
         * Returns 0 because the bean holds only strings and no special objects such as file
         * descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.in_uid);
            dest.writeString(this.in_alias);
            dest.writeString(this.in_avatar);
        }

        /**
         * Reads the strings back in exactly the order writeToParcel wrote them.
         */
        protected InCarBean(Parcel in) {
            this.in_uid = in.readString();
            this.in_alias = in.readString();
            this.in_avatar = in.readString();
        }

        /**
         * Android's Parcelable contract requires this static CREATOR to rebuild beans. Both
         * methods delegate to the helpers below.
         */
        public static final Creator<CarTeamAttachment.InCarBean> CREATOR = new Creator<CarTeamAttachment.InCarBean>() {
            @Override
            public CarTeamAttachment.InCarBean createFromParcel(Parcel source) {
                return createBean(source);
            }

            @Override
            public CarTeamAttachment.InCarBean[] newArray(int size) {
                return createBeanArray(size);
            }

            public CarTeamAttachment.InCarBean createBean(Parcel source) {
                return new CarTeamAttachment.InCarBean(source);
            }

            // Returns an array of the requested size with every slot null, as newArray requires.
            public CarTeamAttachment.InCarBean[] createBeanArray(int size) {
                return new CarTeamAttachment.InCarBean[size];
            }

        };

        @Override
        public String toString() {
            return "InCarBean{" +
                    "in_uid='" + in_uid + '\'' +
                    ", in_alias='" + in_alias + '\'' +
                    ", in_avatar='" + in_avatar + '\'' +
                    '}';
        }
    }
}
