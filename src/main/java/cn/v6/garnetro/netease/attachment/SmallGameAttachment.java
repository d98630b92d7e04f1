/*
 * Carries a mini game message under the "DT:MiniGame" tag between an inviting user and an invited
 * user. The top level holds the stage, the game id and the winner's uid. Two nested objects,
 * "request" and "response", each describe one player with the same four keys. parseData unpacks
 * each nested object into four flat fields per side, and packData folds those fields back into the
 * same two objects; the wire keys differ from the field names.
 */
package cn.v6.garnetro.netease.attachment;

import cn.v6.garnetro.netease.CustomAttachment;

import com.alibaba.fastjson.JSONObject;

//小游戏消息
public class SmallGameAttachment extends CustomAttachment {

    /**
     * 游戏进行阶段
     */
    private String act;
    //游戏id
    private String gameid;
    /**
     * 胜利的用户user
     */
    private String winerUid;
    //邀约游戏的用户
    private String requestUid;
    /**
     * The icon, count and name for the inviting user come from the "avatar", "point" and "alias"
     * keys of the "request" object.
     */
    private String requestIcon;
    private String requestCount;
    private String requestName;
    //被邀约的用户
    private String responseUid;
    /**
     * The same three values for the invited user come from the "response" object.
     */
    private String responseIcon;
    private String responseCount;
    private String responseName;

    public SmallGameAttachment() {
        super("DT:MiniGame");
    }

    /**
     * 解析自定义消息 *
     */
    @Override
    protected void parseData(JSONObject data) {
        setAct(data.getString("act"));
        setGameid(data.getString("gameid"));
        // The winner is stored from the key "win", not from a key matching the field name.
        setWinerUid(data.getString("win"));
        // Both nested objects are fetched before either is read. If one is missing it is null, and
        // the first read from it throws a NullPointerException.
        JSONObject request = data.getJSONObject("request");
        JSONObject response = data.getJSONObject("response");
        // The "point" value goes into the Count field and stays a string.
        setRequestCount(request.getString("point"));
        setRequestIcon(request.getString("avatar"));
        setRequestName(request.getString("alias"));
        setRequestUid(request.getString("uid"));
        setResponseCount(response.getString("point"));
        setResponseIcon(response.getString("avatar"));
        setResponseName(response.getString("alias"));
        setResponseUid(response.getString("uid"));
    }

    /**
     * 组装本地json
     */
    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("act", act);
        data.put("gameid", gameid);
        data.put("win", winerUid);
        // Each side gets its own new object with the four keys parseData reads, so any change to
        // the key mapping must be made in both methods together.
        JSONObject requestData = new JSONObject();
        JSONObject responseData = new JSONObject();
        requestData.put("point", requestCount);
        requestData.put("avatar", requestIcon);
        requestData.put("alias", requestName);
        requestData.put("uid", requestUid);

        responseData.put("point", responseCount);
        responseData.put("avatar", responseIcon);
        responseData.put("alias", responseName);
        responseData.put("uid", responseUid);

        data.put("request", requestData);
        data.put("response", responseData);
        return data;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getWinerUid() {
        return winerUid;
    }

    public void setWinerUid(String winerUid) {
        this.winerUid = winerUid;
    }

    public String getRequestUid() {
        return requestUid;
    }

    public void setRequestUid(String requestUid) {
        this.requestUid = requestUid;
    }

    public String getRequestIcon() {
        return requestIcon;
    }

    public void setRequestIcon(String requestIcon) {
        this.requestIcon = requestIcon;
    }

    public String getRequestCount() {
        return requestCount;
    }

    public void setRequestCount(String requestCount) {
        this.requestCount = requestCount;
    }

    public String getRequestName() {
        return requestName;
    }

    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }

    public String getResponseUid() {
        return responseUid;
    }

    public void setResponseUid(String responseUid) {
        this.responseUid = responseUid;
    }

    public String getResponseIcon() {
        return responseIcon;
    }

    public void setResponseIcon(String responseIcon) {
        this.responseIcon = responseIcon;
    }

    public String getResponseCount() {
        return responseCount;
    }

    public void setResponseCount(String responseCount) {
        this.responseCount = responseCount;
    }

    public String getResponseName() {
        return responseName;
    }

    public void setResponseName(String responseName) {
        this.responseName = responseName;
    }
}
