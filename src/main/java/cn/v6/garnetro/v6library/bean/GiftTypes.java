/*
 * Groups gifts into thirteen separate lists, one per category field, each with an accessor pair
 * that hands out and stores the list itself rather than a copy, so a caller changing a returned
 * list changes this object. clone gives independent lists: it copies each list that is set but
 * keeps the same Gift objects inside. WrapGiftType is a separate holder pairing one gift list with
 * a tag and a tag name.
 */
package cn.v6.garnetro.v6library.bean;

import java.util.ArrayList;
import java.io.Serializable;
import java.util.List;

public class GiftTypes implements Serializable, Cloneable {
    /**
     * Any of these lists may be null until its setter runs, and clone keeps a null list null.
     */
    private List<Gift> giftTypeOther;
    private List<Gift> giftTypeRoom;
    private List<Gift> giftTypeStock;
    private List<Gift> giftTypeJunior;
    private List<Gift> giftTypeIntermediate;
    private List<Gift> giftTypeAdvanced;
    private List<Gift> giftTypeLuxury;
    private List<Gift> giftTypeInteresting;
    private List<Gift> giftTypeDance;
    private List<Gift> giftTypeGuard;
    private List<Gift> giftTypeNobility;
    private List<Gift> giftTypeSuite;
    private List<Gift> giftTypeSpecial;

    /**
     * Returns the stored list itself, so for example getGiftTypeOther().clear() empties this
     * object's list, not a copy.
     */
    public List<Gift> getGiftTypeOther() {
        return giftTypeOther;
    }

    public void setGiftTypeOther(List<Gift> giftTypeOther) {
        this.giftTypeOther = giftTypeOther;
    }

    public List<Gift> getGiftTypeRoom() {
        return giftTypeRoom;
    }

    public void setGiftTypeRoom(List<Gift> giftTypeRoom) {
        this.giftTypeRoom = giftTypeRoom;
    }

    public List<Gift> getGiftTypeStock() {
        return giftTypeStock;
    }

    public void setGiftTypeStock(List<Gift> giftTypeStock) {
        this.giftTypeStock = giftTypeStock;
    }

    public List<Gift> getGiftTypeJunior() {
        return giftTypeJunior;
    }

    public void setGiftTypeJunior(List<Gift> giftTypeJunior) {
        this.giftTypeJunior = giftTypeJunior;
    }

    public List<Gift> getGiftTypeIntermediate() {
        return giftTypeIntermediate;
    }

    public void setGiftTypeIntermediate(List<Gift> giftTypeIntermediate) {
        this.giftTypeIntermediate = giftTypeIntermediate;
    }

    public List<Gift> getGiftTypeAdvanced() {
        return giftTypeAdvanced;
    }

    public void setGiftTypeAdvanced(List<Gift> giftTypeAdvanced) {
        this.giftTypeAdvanced = giftTypeAdvanced;
    }

    public List<Gift> getGiftTypeLuxury() {
        return giftTypeLuxury;
    }

    public void setGiftTypeLuxury(List<Gift> giftTypeLuxury) {
        this.giftTypeLuxury = giftTypeLuxury;
    }

    public List<Gift> getGiftTypeInteresting() {
        return giftTypeInteresting;
    }

    public void setGiftTypeInteresting(List<Gift> giftTypeInteresting) {
        this.giftTypeInteresting = giftTypeInteresting;
    }

    public List<Gift> getGiftTypeDance() {
        return giftTypeDance;
    }

    public void setGiftTypeDance(List<Gift> giftTypeDance) {
        this.giftTypeDance = giftTypeDance;
    }

    public List<Gift> getGiftTypeGuard() {
        return giftTypeGuard;
    }

    public void setGiftTypeGuard(List<Gift> giftTypeGuard) {
        this.giftTypeGuard = giftTypeGuard;
    }

    public List<Gift> getGiftTypeNobility() {
        return giftTypeNobility;
    }

    public void setGiftTypeNobility(List<Gift> giftTypeNobility) {
        this.giftTypeNobility = giftTypeNobility;
    }

    public List<Gift> getGiftTypeSuite() {
        return giftTypeSuite;
    }

    public void setGiftTypeSuite(List<Gift> giftTypeSuite) {
        this.giftTypeSuite = giftTypeSuite;
    }

    public List<Gift> getGiftTypeSpecial() {
        return giftTypeSpecial;
    }

    public void setGiftTypeSpecial(List<Gift> giftTypeSpecial) {
        this.giftTypeSpecial = giftTypeSpecial;
    }

    /**
     * Not touched by clone, and no field of GiftTypes holds one; its typeGiftList is stored and
     * returned without copying.
     */
    public static class WrapGiftType implements Serializable {
        private List<Gift> typeGiftList;
        private String tag;
        private String tagName;

        public List<Gift> getTypeGiftList() {
            return typeGiftList;
        }

        public void setTypeGiftList(List<Gift> typeGiftList) {
            this.typeGiftList = typeGiftList;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }

    /**
     * A copy with its own lists, so changing a list of the copy leaves this one as it is.
     */
    @Override
    public GiftTypes clone() throws CloneNotSupportedException {
        // super.clone copies all thirteen references, so at this point the copy shares every list
        // with this object; the blocks below replace each one that is not null.
        GiftTypes types = (GiftTypes) super.clone();
        // The null check is needed because new ArrayList<>(null) throws NullPointerException; a
        // null list is left as the null that super.clone already copied.
        if (giftTypeOther != null) {
            // The new ArrayList holds the same Gift objects, whatever List type the source was.
            // Starting from giftTypeOther [a, b], calling remove(0) on the copy's list leaves this
            // one [a, b]; calling get(0).setNum(3) on it instead also makes a.getNum() return 3
            // here.
            types.giftTypeOther = new ArrayList<>(giftTypeOther);
        }
        if (giftTypeRoom != null) {
            types.giftTypeRoom = new ArrayList<>(giftTypeRoom);
        }
        if (giftTypeStock != null) {
            types.giftTypeStock = new ArrayList<>(giftTypeStock);
        }
        if (giftTypeJunior != null) {
            types.giftTypeJunior = new ArrayList<>(giftTypeJunior);
        }
        if (giftTypeIntermediate != null) {
            types.giftTypeIntermediate = new ArrayList<>(giftTypeIntermediate);
        }
        if (giftTypeAdvanced != null) {
            types.giftTypeAdvanced = new ArrayList<>(giftTypeAdvanced);
        }
        if (giftTypeLuxury != null) {
            types.giftTypeLuxury = new ArrayList<>(giftTypeLuxury);
        }
        if (giftTypeInteresting != null) {
            types.giftTypeInteresting = new ArrayList<>(giftTypeInteresting);
        }
        if (giftTypeDance != null) {
            types.giftTypeDance = new ArrayList<>(giftTypeDance);
        }
        if (giftTypeGuard != null) {
            types.giftTypeGuard = new ArrayList<>(giftTypeGuard);
        }
        if (giftTypeNobility != null) {
            types.giftTypeNobility = new ArrayList<>(giftTypeNobility);
        }
        if (giftTypeSuite != null) {
            types.giftTypeSuite = new ArrayList<>(giftTypeSuite);
        }
        if (giftTypeSpecial != null) {
            types.giftTypeSpecial = new ArrayList<>(giftTypeSpecial);
        }
        // Every list field needs a block like those above; a list field without one stays shared
        // between this object and the copy.
        return types;
    }
}
