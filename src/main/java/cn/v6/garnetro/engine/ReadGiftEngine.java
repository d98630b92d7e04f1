package cn.v6.garnetro.engine;

import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.bean.GiftTypes;
import cn.v6.garnetro.v6library.utils.GiftJsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Read side of the gift config (GiftJsonParser): gifts by id, the stock gifts, and the gift box
 * pages. Page tags: 1 junior, 2 intermediate, 3 advanced, 4 luxury, 5 special/other, 6 fun,
 * 7 dance, 8 guard, 9 nobility, 10 suite, 12 room (11 is the stock page the gift box adds).
 */
public class ReadGiftEngine {

	private static HashMap<String, Gift> giftMap;

	/**
	 * Drops the cached gifts and the parsed config, so the next read uses the current file.
	 */
	public static synchronized void release() {
		giftMap = null;
		GiftJsonParser.getInstance().release();
	}

	private static synchronized HashMap<String, Gift> getGiftMap() {
		if (giftMap == null || giftMap.isEmpty()) {
			HashMap<String, Gift> map = new HashMap<String, Gift>();
			for (Gift gift : GiftJsonParser.getInstance().getGiftBeanList()) {
				if (gift != null && gift.getId() != null && !map.containsKey(gift.getId())) {
					map.put(gift.getId(), gift);
				}
			}
			giftMap = map;
		}
		return giftMap;
	}

	/**
	 * @return the gift with this id, or null when the config has none
	 */
	public Gift getGiftBeanById(String id) {
		if (id == null) {
			return null;
		}
		return getGiftMap().get(id);
	}

	/**
	 * Stock (backpack) gifts of the config, by id.
	 */
	public HashMap<String, Gift> getStockMap() {
		HashMap<String, Gift> map = new HashMap<String, Gift>();
		GiftTypes giftTypes = GiftJsonParser.getInstance().getGiftTypes();
		if (giftTypes != null && giftTypes.getGiftTypeStock() != null) {
			for (Gift gift : giftTypes.getGiftTypeStock()) {
				if (gift != null) {
					map.put(gift.getId(), gift);
				}
			}
		}
		return map;
	}

	/**
	 * Gift box pages with at least one gift. The alternative box layouts show all gifts on a single
	 * page (tag 1).
	 */
	public List<GiftTypes.WrapGiftType> getDisplayGiftTypeList(boolean useAltLayout) {
		List<GiftTypes.WrapGiftType> result = new ArrayList<GiftTypes.WrapGiftType>();
		GiftTypes giftTypes = GiftJsonParser.getInstance().getGiftTypes();
		if (giftTypes == null) {
			return result;
		}
		if (useAltLayout) {
			List<Gift> all = new ArrayList<Gift>();
			addAll(all, giftTypes.getGiftTypeJunior());
			addAll(all, giftTypes.getGiftTypeIntermediate());
			addAll(all, giftTypes.getGiftTypeAdvanced());
			addAll(all, giftTypes.getGiftTypeLuxury());
			addAll(all, giftTypes.getGiftTypeOther());
			addAll(all, giftTypes.getGiftTypeInteresting());
			addAll(all, giftTypes.getGiftTypeDance());
			addAll(all, giftTypes.getGiftTypeGuard());
			addAll(all, giftTypes.getGiftTypeNobility());
			addAll(all, giftTypes.getGiftTypeSuite());
			addAll(all, giftTypes.getGiftTypeRoom());
			addType(result, "1", "礼物", all);
			return result;
		}
		addType(result, "1", "初级", giftTypes.getGiftTypeJunior());
		addType(result, "2", "中级", giftTypes.getGiftTypeIntermediate());
		addType(result, "3", "高级", giftTypes.getGiftTypeAdvanced());
		addType(result, "4", "豪华", giftTypes.getGiftTypeLuxury());
		addType(result, "5", "特殊", giftTypes.getGiftTypeOther());
		addType(result, "6", "趣味", giftTypes.getGiftTypeInteresting());
		addType(result, "7", "舞蹈", giftTypes.getGiftTypeDance());
		addType(result, "8", "守护", giftTypes.getGiftTypeGuard());
		addType(result, "9", "贵族", giftTypes.getGiftTypeNobility());
		addType(result, "10", "套装", giftTypes.getGiftTypeSuite());
		addType(result, "12", "房间", giftTypes.getGiftTypeRoom());
		return result;
	}

	private static void addAll(List<Gift> target, List<Gift> gifts) {
		if (gifts != null) {
			target.addAll(gifts);
		}
	}

	private static void addType(List<GiftTypes.WrapGiftType> result, String tag, String name, List<Gift> gifts) {
		if (gifts == null || gifts.isEmpty()) {
			return;
		}
		GiftTypes.WrapGiftType type = new GiftTypes.WrapGiftType();
		type.setTag(tag);
		type.setTagName(name);
		type.setTypeGiftList(new ArrayList<Gift>(gifts));
		result.add(type);
	}
}
