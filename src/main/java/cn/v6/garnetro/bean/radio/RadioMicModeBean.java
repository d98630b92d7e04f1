/*
 * Holds a nested data record. The outer object wraps one ContentBean, which carries six string
 * fields and an OperationBean holding a single alias. Every getter returns the stored reference
 * and every setter stores its argument as given, with no checks, so unset fields read as null.
 */
package cn.v6.garnetro.bean.radio;

import java.io.Serializable;

public class RadioMicModeBean implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Declared static so it keeps no link to an outer instance. It implements Serializable because
     * serializing the outer object also writes this one, and a non-serializable member would make
     * that throw NotSerializableException.
     */
    public static class ContentBean implements Serializable {
        private String mic_mode;
        private String visitor_driving;
        private String isCanAirTicket;
        private String is_summoned;
        private String title;
        private String notice;
        /**
         * Stays null until set, so code reading getOperation().getAlias() must check for null
         * first.
         */
        private ContentBean.OperationBean operation;

        public String getMic_mode() {
            return mic_mode;
        }

        public void setMic_mode(String mic_mode) {
            this.mic_mode = mic_mode;
        }

        public String getVisitor_driving() {
            return visitor_driving;
        }

        public void setVisitor_driving(String visitor_driving) {
            this.visitor_driving = visitor_driving;
        }

        public String getIsCanAirTicket() {
            return isCanAirTicket;
        }

        public void setIsCanAirTicket(String isCanAirTicket) {
            this.isCanAirTicket = isCanAirTicket;
        }

        public String getIs_summoned() {
            return is_summoned;
        }

        public void setIs_summoned(String is_summoned) {
            this.is_summoned = is_summoned;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public ContentBean.OperationBean getOperation() {
            return operation;
        }

        public void setOperation(ContentBean.OperationBean operation) {
            this.operation = operation;
        }

        /**
         * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or
         * renaming a field breaks reading back copies serialized earlier.
         */
        public static class OperationBean implements Serializable {
            private String alias;

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }
        }
    }
}
