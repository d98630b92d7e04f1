package cn.v6.garnetro.v6library.event;

/**
 * Posted after the IM login succeeded.
 */
public class NIMLoginSuccessEvent {
}
