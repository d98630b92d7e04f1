package cn.v6.garnetro.request;

/**
 * The voice room's hat (sound fans) list request; its results go to the SoundFansCallBack.
 */
public class VoiceRoomSoundFansRequest {

    private final SoundFansCallBack callBack;

    public VoiceRoomSoundFansRequest(SoundFansCallBack callBack) {
        this.callBack = callBack;
    }

    public interface SoundFansCallBack {
        void onSuccess(Object data);

        void onError(String code, String msg);
    }
}
