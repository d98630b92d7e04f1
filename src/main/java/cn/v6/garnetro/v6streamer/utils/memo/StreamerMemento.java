package cn.v6.garnetro.v6streamer.utils.memo;

/**
 * Streamer settings kept between live sessions: the chosen definition and camera.
 */
public class StreamerMemento {

    private int definition;
    private int cameraID = -1;

    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public int getCameraID() {
        return cameraID;
    }

    public void setCameraID(int cameraID) {
        this.cameraID = cameraID;
    }
}
