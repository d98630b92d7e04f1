package cn.v6.garnetro.login.interfaces;

// R 服务接口返回
public interface RLoginInterface extends CommonCallback {

    //保存用户信息返回成功
    void saveUserServetOk(String senceceStr);

    //加密秘钥，rsa方式，返回公钥
    void getRSAKeyOk(String publicKey);

}
