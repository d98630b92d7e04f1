/*
 * Adds per-client switches and nested initialisation beans on top of BaseAuthKeyBean, each exposed
 * through a getter and setter that simply read or write the field. Nothing here validates or
 * derives values. Integer switches default to 0 and nested beans to null until something sets
 * them.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.BaseAuthKeyBean;

/**
 * 公共部分见 {@link BaseAuthKeyBean}，
 * 此处只是子类自己定义的authkeybean
 *
 */
public class AuthKeyBean extends BaseAuthKeyBean {

	/**
	 * Only takes effect under Java serialization, where it pins the class version regardless of
	 * later edits to the fields.
	 */
	private static final long serialVersionUID = 1L;

	private int eventDefend;//事件防刷后的值
	private int roomChouJiang;//房间抽奖的控制
    private InitTopGiftBean initTopGift;
    private String acenum;
	private UpdateGiftNumBean giftNumBean; // 赠送礼物数量	
	private FlowerSeaBean flowsea;
	private IndexrectopInitBean indexrectopInit;//最近访问
    /**
     * The m prefix on this field and the next two is dropped in their accessor names. Code that
     * maps by field name therefore sees mGiftCounterBean, while JavaBeans property tools see
     * giftCounterBean.
     */
    private GiftCounterBean mGiftCounterBean;
    private CheckpointStatusBean mCheckpointStatusBean;
    private PrankInitBean mPrankInitBean;
    /**
     * A plain int like eventDefend and roomChouJiang, reading 0 until setGrabEvent is called.
     */
    private int grabEvent;

    public IndexrectopInitBean getIndexrectopInit() {
        return indexrectopInit;
    }

    public void setIndexrectopInit(IndexrectopInitBean indexrectopInit) {
        this.indexrectopInit = indexrectopInit;
    }

    public int getRoomChouJiang() {
        return roomChouJiang;
    }

    public void setRoomChouJiang(int roomChouJiang) {
        this.roomChouJiang = roomChouJiang;
    }

    public InitTopGiftBean getInitTopGift() {
        return initTopGift;
    }

    public void setInitTopGift(InitTopGiftBean initTopGift) {
        this.initTopGift = initTopGift;
    }

    public int getEventDefend() {
		return eventDefend;
	}
	
	public void setEventDefend(int eventDefend) {
		this.eventDefend = eventDefend;
	}

    public String getAcenum() {
        return acenum;
    }

    public void setAcenum(String acenum) {
        this.acenum = acenum;
    }

    public UpdateGiftNumBean getGiftNumBean() {
        return giftNumBean;
    }

    public void setGiftNumBean(UpdateGiftNumBean giftNumBean) {
        this.giftNumBean = giftNumBean;
    }

    public FlowerSeaBean getFlowsea() {
        return flowsea;
    }

    public void setFlowsea(FlowerSeaBean flowsea) {
        this.flowsea = flowsea;
    }

    public GiftCounterBean getGiftCounterBean() {
        return mGiftCounterBean;
    }

    public void setGiftCounterBean(GiftCounterBean mGiftCounterBean) {
        this.mGiftCounterBean = mGiftCounterBean;
    }

    public CheckpointStatusBean getCheckpointStatusBean() {
        return mCheckpointStatusBean;
    }

    public void setCheckpointStatusBean(CheckpointStatusBean mCheckpointStatusBean) {
        this.mCheckpointStatusBean = mCheckpointStatusBean;
    }

    public PrankInitBean getPrankInitBean() {
        return mPrankInitBean;
    }

    public void setPrankInitBean(PrankInitBean mPrankInitBean) {
        this.mPrankInitBean = mPrankInitBean;
    }

    public int getGrabEvent() {
        return grabEvent;
    }

    public void setGrabEvent(int grabEvent) {
        this.grabEvent = grabEvent;
    }

    @Override
    public String toString() {
        // Lists only the fields declared in this class, so nothing inherited from BaseAuthKeyBean
        // appears. Nested beans are rendered through their own toString and print as null when
        // unset. The m-prefixed fields are labelled with their field names, e.g.
        // mGiftCounterBean=null.
        return "AuthKeyBean{" +
                "eventDefend=" + eventDefend +
                ", roomChouJiang=" + roomChouJiang +
                ", initTopGift=" + initTopGift +
                ", acenum='" + acenum + '\'' +
                ", giftNumBean=" + giftNumBean +
                ", flowsea=" + flowsea +
                ", indexrectopInit=" + indexrectopInit +
                ", mGiftCounterBean=" + mGiftCounterBean +
                ", mCheckpointStatusBean=" + mCheckpointStatusBean +
                ", mPrankInitBean=" + mPrankInitBean +
                ", grabEvent=" + grabEvent +
                '}';
    }
}
