/*
 * Holds one mes_type string with plain accessors and a toString that prints it in single quotes;
 * the value is kept as text and never parsed.
 */
package cn.v6.garnetro.bean.im;

/**
 * 上引导jason 内部包 引导详情
 */

public class ImGuideBean {
    /**
     * mes_type : 2
     */

    private String mes_type;

    public String getMes_type() {
        return mes_type;
    }

    public void setMes_type(String mes_type) {
        this.mes_type = mes_type;
    }

    @Override
    public String toString() {
        return "ImGuideBean{" +
                "mes_type='" + mes_type + '\'' +
                '}';
    }
}
