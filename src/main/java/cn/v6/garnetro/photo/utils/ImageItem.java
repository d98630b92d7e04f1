package cn.v6.garnetro.photo.utils;

import java.io.Serializable;

/**
 * A picture on the device, as listed in the album and carried between the picking screens.
 */
public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String imageId;
    public String imagePath;
    public long bitmapSize;
    private boolean isSelected;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Size of the picture file in bytes.
     */
    public long getBitmapSize() {
        return bitmapSize;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
