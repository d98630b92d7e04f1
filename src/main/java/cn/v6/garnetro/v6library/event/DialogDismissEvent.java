package cn.v6.garnetro.v6library.event;

/**
 * Posted when a dialog was dismissed.
 */
public class DialogDismissEvent {
}
