/*
 * Receives outgoing media messages through two callbacks, one for video and one for audio.
 */
package cn.v6.garnetro.v6streamer.flv;

import org.red5.server.messaging.IMessage;

public interface IFrameControl {
    void sendVideoMessage(IMessage iMessage);
    void sendAudioMessage(IMessage iMessage);
}
