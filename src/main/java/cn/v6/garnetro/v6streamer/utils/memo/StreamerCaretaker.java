package cn.v6.garnetro.v6streamer.utils.memo;

/**
 * Keeps the one StreamerMemento of the app for as long as the process lives.
 */
public class StreamerCaretaker {

    private static final StreamerCaretaker INSTANCE = new StreamerCaretaker();
    private final StreamerMemento memento = new StreamerMemento();

    private StreamerCaretaker() {
    }

    public static StreamerCaretaker getInstance() {
        return INSTANCE;
    }

    public StreamerMemento retrieveMemento() {
        return memento;
    }
}
