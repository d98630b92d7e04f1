/*
 * Holds a wallet's withdrawal state: status strings for real-name verification, bank card binding,
 * ID photo upload, signing and the withdraw button, failure reasons, and the three strings
 * mysignv, addbank and uploadcard. Every value is a String, and nothing here parses, checks or
 * defaults them, so unset fields stay null. toString covers the status and reason fields but
 * leaves out mysignv, addbank and uploadcard, so a new field shows in that output only if it is
 * added there too.
 */
package cn.v6.garnetro.bean;

/**
 * 提现实体
 */

public class WalletWithdrawBean {
    private String company;//公司登录

    private String realNameStatus;//实名认证状态
    private String isBank;//绑定银行卡
    private String isUpIdPic;//上传身份证图
    private String isSigning;//签约情况
    /**
     * Stays null until set, like every other status field; nothing here derives it from the other
     * statuses.
     */
    private String isWithdrawBtn;//提现按钮状态

    /**
     * Set independently of realNameStatus; nothing here clears this reason when the status
     * changes, so an old reason can stay beside a new status.
     */
    private String realNameReason;//实名认证失败信息

    /**
     * Likewise set apart from isSigning, so the two can disagree unless the caller updates both
     * together.
     */
    private String signReason;//签约失败信息

    private String mysignv;//签约链接

    private String addbank;//添加银行卡链接

    private String uploadcard;//上传身份证链接

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getRealNameStatus() {
        return realNameStatus;
    }

    public void setRealNameStatus(String realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    public String getIsBank() {
        return isBank;
    }

    public void setIsBank(String isBank) {
        this.isBank = isBank;
    }

    public String getIsUpIdPic() {
        return isUpIdPic;
    }

    public void setIsUpIdPic(String isUpIdPic) {
        this.isUpIdPic = isUpIdPic;
    }

    public String getIsSigning() {
        return isSigning;
    }

    public void setIsSigning(String isSigning) {
        this.isSigning = isSigning;
    }

    public String getIsWithdrawBtn() {
        return isWithdrawBtn;
    }

    public void setIsWithdrawBtn(String isWithdrawBtn) {
        this.isWithdrawBtn = isWithdrawBtn;
    }

    public String getRealNameReason() {
        return realNameReason;
    }

    public void setRealNameReason(String realNameReason) {
        this.realNameReason = realNameReason;
    }

    public String getSignReason() {
        return signReason;
    }

    public void setSignReason(String signReason) {
        this.signReason = signReason;
    }

    public String getMysignv() {
        return mysignv;
    }

    public void setMysignv(String mysignv) {
        this.mysignv = mysignv;
    }

    public String getAddbank() {
        return addbank;
    }

    public void setAddbank(String addbank) {
        this.addbank = addbank;
    }

    public String getUploadcard() {
        return uploadcard;
    }

    public void setUploadcard(String uploadcard) {
        this.uploadcard = uploadcard;
    }

    @Override
    public String toString() {
        return "WalletWithdrawBean{" +
                "company='" + company + '\'' +
                ", realNameStatus='" + realNameStatus + '\'' +
                ", isBank='" + isBank + '\'' +
                ", isUpIdPic='" + isUpIdPic + '\'' +
                ", isSigning='" + isSigning + '\'' +
                ", isWithdrawBtn='" + isWithdrawBtn + '\'' +
                ", realNameReason='" + realNameReason + '\'' +
                ", signReason='" + signReason + '\'' +
                '}';
    }
}
