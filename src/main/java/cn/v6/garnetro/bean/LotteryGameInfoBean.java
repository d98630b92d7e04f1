/*
 * Groups four lists: type entries, item entries, plain number strings and chat entries. Each entry
 * type is a static nested serializable holder of strings, and the lists are stored and returned by
 * reference, with null meaning unset.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class LotteryGameInfoBean implements Serializable {
    private List<InfoType> type;
    private List<InfoItem> item;
    /**
     * nums holds strings, not numbers, so any numeric use needs parsing.
     */
    private List<String> nums;
    private List<InfoChat> chat;

    public List<InfoType> getType() {
        return type;
    }

    public void setType(List<InfoType> type) {
        this.type = type;
    }

    public List<InfoItem> getItem() {
        return item;
    }

    public void setItem(List<InfoItem> item) {
        this.item = item;
    }

    public List<String> getNums() {
        return nums;
    }

    public void setNums(List<String> nums) {
        this.nums = nums;
    }

    public List<InfoChat> getChat() {
        return chat;
    }

    public void setChat(List<InfoChat> chat) {
        this.chat = chat;
    }

    /**
     * Each entry pairs a name with an id, both kept as strings.
     */
    public static class InfoType implements Serializable {
        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * price is a string, so sorting or summing prices needs parsing and a fallback for null or bad
     * text.
     */
    public static class InfoItem implements Serializable {
        private String id;
        private String name;
        private String price;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * Has the same fields as InfoType, name and id, but is a separate type, so a list of one
     * cannot be used where the other is expected.
     */
    public static class InfoChat implements Serializable {
        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
