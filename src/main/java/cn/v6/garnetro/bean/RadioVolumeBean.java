/*
 * Holds a volume message: a list of seat and volume pairs, each kept as Strings.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.MessageBean;

import java.util.List;

/*
* 音量分贝
 */
public class RadioVolumeBean  extends MessageBean {
    /**
     * Null until set; no empty list is created by default.
     */
    private List<RadioVolumeContentBean> content;

    public List<RadioVolumeContentBean> getContent() {
        return content;
    }

    public void setContent(List<RadioVolumeContentBean> content) {
        this.content = content;
    }

    public static class RadioVolumeContentBean {

        /**
         * seat : 1
         * volume : 20
         */

        private String seat;
        private String volume;

        public String getSeat() {
            return seat;
        }

        public void setSeat(String seat) {
            this.seat = seat;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // getClass equality means a subclass instance never equals a plain one, unlike the
            // instanceof check in RadioMICContentBean.
            if (o == null || getClass() != o.getClass()) return false;

            RadioVolumeContentBean that = (RadioVolumeContentBean) o;

            // Both fields must match, with null equal only to null; seat "1" volume "20" differs
            // from seat "1" volume "21".
            if (seat != null ? !seat.equals(that.seat) : that.seat != null) return false;
            return volume != null ? volume.equals(that.volume) : that.volume == null;

        }

        @Override
        public int hashCode() {
            // Hash of seat "1" and volume "20": "1" gives 49, "20" gives 1598, and 31*49+1598 =
            // 3117.
            int result = seat != null ? seat.hashCode() : 0;
            result = 31 * result + (volume != null ? volume.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "RadioVolumeContentBean{" +
                    "seat='" + seat + '\'' +
                    ", volume='" + volume + '\'' +
                    '}';
        }
    }

}
