/*
 * Holds the parameters of one recharge request and derives the gateway name gatetype from the pay
 * type. The constructor and setPayType run the same switch, so a new pay type needs a case in
 * both. The logged-in uid and encpass are read once at construction and are not refreshed later.
 * The WeChat gate type comes from package configuration; the other pay types use fixed strings.
 */
package cn.v6.garnetro.ui.phone.pay;

import cn.v6.garnetro.v6library.packageconfig.PackageConfigUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

/**
 * 支付配置
 */
public class PayConfig {
    public static final int PAYTYPE_WX = 1;     //微信充值
    public static final int PAYTYPE_ALI = 2;    //支付宝充值
    public static final int PAYTYPE_BANKLINE = 3;    //网银充值
    public static final int PAYTYPE_CHINA_MOBILE = 4;    //中国移动充值
    public static final int PAYTYPE_CHINA_UNICOM = 5;    //中国联通充值

    /**
     * Expected to be one of the PAYTYPE_ constants; any other value yields no gatetype mapping.
     */
    private int payType;
    private String uid;// 用户id
    private String encpass;
    private String money;
    private String ovalue; //虚拟币面值
    private String pxuid; //给哪个用户充值
    private String cardno; //充值卡号
    private String cardpwd; //充值卡密码
    private String goldcardid; //充值卡id
    private String propid;// 道具id
    /**
     * Has no setter; only the two pay-type switches write it.
     */
    private String gatetype;//充值方式

    public PayConfig(int payType, String money, String ovalue, String pxuid, String cardno, String cardpwd, String goldcardid, String propid) {
        this.payType = payType;

        switch (this.payType) {
            case PAYTYPE_WX:
                gatetype = PackageConfigUtils.getGatatypeOnWeixin();
                break;
            case PAYTYPE_ALI:
                gatetype = "alipaylessnew";
                break;
            case PAYTYPE_BANKLINE:
                gatetype = "bankline";
                break;
            case PAYTYPE_CHINA_MOBILE:
                gatetype = "yeepayszx";
                break;
            case PAYTYPE_CHINA_UNICOM:
                gatetype = "yeepayunicom";
                break;
            // An unknown pay type leaves gatetype null here, since nothing else in the constructor
            // assigns it.
            default:
                break;
        }

        // Captured at construction; setUid can override uid later, but encpass has no setter and
        // keeps the value read now.
        this.uid = UserInfoUtils.getLoginUID();
        this.encpass = Provider.readEncpass();

        this.money = money;
        this.ovalue = ovalue;
        this.pxuid = pxuid;
        this.cardno = cardno;
        this.cardpwd = cardpwd;
        this.goldcardid = goldcardid;
        this.propid = propid;
    }

    public String getGatetype() {
        return gatetype;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getEncpass() {
        return encpass;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOvalue() {
        return ovalue;
    }

    public void setOvalue(String ovalue) {
        this.ovalue = ovalue;
    }

    public String getPxuid() {
        return pxuid;
    }

    public void setPxuid(String pxuid) {
        this.pxuid = pxuid;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getCardpwd() {
        return cardpwd;
    }

    public void setCardpwd(String cardpwd) {
        this.cardpwd = cardpwd;
    }

    public String getGoldcardid() {
        return goldcardid;
    }

    public void setGoldcardid(String goldcardid) {
        this.goldcardid = goldcardid;
    }

    public String getPropid() {
        return propid;
    }

    public void setPropid(String propid) {
        this.propid = propid;
    }

    public int getPayType() {
        return payType;
    }

    /**
     * Recomputes gatetype for the new type; an unknown type keeps the previous gatetype, e.g.
     * switching from PAYTYPE_ALI to 9 leaves "alipaylessnew" while payType becomes 9.
     */
    public void setPayType(int payType) {
        this.payType = payType;
        switch (this.payType) {
            case PAYTYPE_WX:
                gatetype = PackageConfigUtils.getGatatypeOnWeixin();
                break;
            case PAYTYPE_ALI:
                gatetype = "alipaylessnew";
                break;
            case PAYTYPE_BANKLINE:
                gatetype = "bankline";
                break;
            case PAYTYPE_CHINA_MOBILE:
                gatetype = "yeepayszx";
                break;
            case PAYTYPE_CHINA_UNICOM:
                gatetype = "yeepayunicom";
                break;
            default:
                break;
        }
    }
}
