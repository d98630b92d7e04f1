/*
 * A serializable holder of a host address and a port. The port stays 0 and the address stays null
 * until they are set.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {
    private String address;
    private int port;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
