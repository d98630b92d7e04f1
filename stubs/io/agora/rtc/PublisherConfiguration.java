// Stand-in for the Agora RTC SDK 2.x (io.agora.rtc): a plain replacement; no media or network: a joined channel has only the local user and no audio.
package io.agora.rtc;

public class PublisherConfiguration {
}
