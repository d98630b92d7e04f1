package cn.v6.garnetro.event;

import java.util.List;

import cn.v6.garnetro.bean.Song;

/**
 * The songs found by a scan of the device's music.
 */
public class ScanMusicEvent {
    public List<Song> datas;
}
