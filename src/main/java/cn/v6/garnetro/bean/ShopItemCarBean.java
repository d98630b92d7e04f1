/*
 * Three-level serializable tree: the outer bean holds six lists of Item, each Item holds one
 * CarBean, an id string and a list of Bean, and each Bean holds a single string. Lists are stored
 * and returned by reference, so a caller that mutates a returned list changes the bean itself. Any
 * list stays null until its setter runs, which callers iterating it must allow for.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class ShopItemCarBean implements Serializable {
    /**
     * The six lists share one element type and are independent of each other; none is derived from
     * another or kept in step with another.
     */
    private List<Item> fh;
    private List<Item> hd;
    private List<Item> p;
    private List<Item> s;
    private List<Item> h;
    private List<Item> z;

    public List<Item> getFh() {
        return fh;
    }

    public void setFh(List<Item> fh) {
        this.fh = fh;
    }

    public List<Item> getHd() {
        return hd;
    }

    public void setHd(List<Item> hd) {
        this.hd = hd;
    }

    public List<Item> getP() {
        return p;
    }

    public void setP(List<Item> p) {
        this.p = p;
    }

    public List<Item> getS() {
        return s;
    }

    public void setS(List<Item> s) {
        this.s = s;
    }

    public List<Item> getH() {
        return h;
    }

    public void setH(List<Item> h) {
        this.h = h;
    }

    public List<Item> getZ() {
        return z;
    }

    public void setZ(List<Item> z) {
        this.z = z;
    }

    /**
     * Static nested, so it serializes without an outer instance; its own nested CarBean and Bean
     * must also stay Serializable, or writing the outer bean fails with NotSerializableException.
     */
    public static class Item implements Serializable {
        private Item.CarBean car;
        private String id;
        private List<Item.Bean> list;

        public Item.CarBean getCar() {
            return car;
        }

        public void setCar(Item.CarBean car) {
            this.car = car;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<Item.Bean> getList() {
            return list;
        }

        public void setList(List<Item.Bean> list) {
            this.list = list;
        }

        /**
         * Five of its fields are ints, which read 0 when unset, so an explicit 0 cannot be told
         * apart from a missing value; carName is the only string.
         */
        public static class CarBean implements Serializable {
            private String carName;
            private int carLarge;
            private int carLogoLarge;
            private int car;
            private int carLogo;
            private int carDes;

            public String getCarName() {
                return carName;
            }

            public void setCarName(String carName) {
                this.carName = carName;
            }

            public int getCarLarge() {
                return carLarge;
            }

            public void setCarLarge(int carLarge) {
                this.carLarge = carLarge;
            }

            public int getCarLogoLarge() {
                return carLogoLarge;
            }

            public void setCarLogoLarge(int carLogoLarge) {
                this.carLogoLarge = carLogoLarge;
            }

            public int getCar() {
                return car;
            }

            public void setCar(int car) {
                this.car = car;
            }

            public int getCarLogo() {
                return carLogo;
            }

            public void setCarLogo(int carLogo) {
                this.carLogo = carLogo;
            }

            public int getCarDes() {
                return carDes;
            }

            public void setCarDes(int carDes) {
                this.carDes = carDes;
            }
        }

        /**
         * Holds one string with plain accessors; Item.list is the only place in this file that
         * refers to this type.
         */
        public static class Bean implements Serializable {
            private String c;

            public String getC() {
                return c;
            }

            public void setC(String c) {
                this.c = c;
            }
        }
    }
}
