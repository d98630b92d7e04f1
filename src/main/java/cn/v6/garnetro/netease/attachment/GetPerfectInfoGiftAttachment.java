/*
 * Holds a gift-package reward message: four text fields plus a list of gift items, each a name and
 * a picture string. parseData reads the text fields and turns the JSON list into a GiftItemBean
 * array, and packData writes everything back in the same shape. GiftItemBean is Parcelable, so a
 * single item can be written to and rebuilt from an Android Parcel.
 */
package cn.v6.garnetro.netease.attachment;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import cn.v6.garnetro.netease.CustomAttachment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class GetPerfectInfoGiftAttachment extends CustomAttachment {

	private String title;
	private String intro;
	private String theme;
	private String type;
	/**
	 * Null when the payload list was absent or empty; otherwise sized exactly to the JSON array,
	 * one item per index.
	 */
	private GiftItemBean[] list;

	public GetPerfectInfoGiftAttachment() {
		super("DT:giftPackageReward");
	}

	@Override
	protected void parseData(JSONObject jsonObject) {

		JSONArray jsonArray;
		try {
			setTitle(jsonObject.getString("title"));
			setIntro(jsonObject.getString("intro"));
			setTheme(jsonObject.getString("theme"));
			setType(jsonObject.getString("type"));

			jsonArray = jsonObject.getJSONArray("list");
			// An empty or missing list leaves the field null rather than a zero-length array. For
			// example, list:[] parses to null, while a list of two entries yields an array of
			// length 2 filled at indexes 0 and 1.
			if (jsonArray != null && jsonArray.size() > 0) {

				list = new GiftItemBean[jsonArray.size()];
				for (int i = 0; i < jsonArray.size(); i++) {
					JSONObject info = jsonArray.getJSONObject(i);
					GiftItemBean gitf = new GiftItemBean();
					gitf.setName(info.getString("name"));
					gitf.setPic(info.getString("pic"));
					list[i] = gitf;
				}
			} else {
				list = null;
			}

		} catch (JSONException e) {
			// The trace is printed and the exception swallowed, so fields set before the failing
			// key keep their new values and the rest stay as they were.
			e.printStackTrace();
		}

	}

	@Override
	protected JSONObject packData() {
		JSONObject json = new JSONObject();
		try {
			json.put("title", title);
			json.put("intro", intro);
			json.put("theme", theme);
			json.put("type", type);
			JSONArray arr = new JSONArray();
			// A null or empty array packs as an empty JSON list, so the list key is always
			// written. Together with the parse rule above, a null field packs to [] and parses
			// back to null.
			if (list != null && list.length > 0) {
				for (int i = 0; i < list.length; i++) {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("name", list[i].getName());
					jsonObject.put("pic", list[i].getPic());
					arr.add(jsonObject);
				}
			}
			json.put("list", arr);
		} catch (JSONException e) {
			Log.e("JSONException", e.getMessage());
			return null;
		}
		return json;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	/**
	 * Overrides the base-class getType. It returns the payload's type field, which is null until
	 * parseData or setType runs.
	 */
	@Override
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public GiftItemBean[] getList() {
		return list;
	}

	public void setList(GiftItemBean[]list) {
		this.list = list;
	}

	/**
	 * Plain name and picture pair for one gift. It is built field by field in parseData or rebuilt
	 * from a Parcel through CREATOR.
	 */
	public static class GiftItemBean implements Parcelable {
		private String name;
		private String pic;

		public GiftItemBean() {

		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getPic() {
			return pic;
		}

		public void setPic(String pic) {
			this.pic = pic;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel parcel, int i) {
			parcel.writeString(name);
			parcel.writeString(pic);
		}

		protected GiftItemBean(Parcel in) {
			this.name = in.readString();
			this.pic = in.readString();
		}

		/**
		 * createFromParcel and newArray delegate to the two helper methods. newArray returns an
		 * array of nulls of the requested size.
		 */
		public static final Parcelable.Creator<GiftItemBean> CREATOR = new Parcelable.Creator<GiftItemBean>() {
			@Override
			public GiftItemBean createFromParcel(Parcel parcel) {
				return createGiftItem(parcel);
			}

			@Override
			public GiftItemBean[] newArray(int size) {
				return newGiftItemArray(size);
			}

			public GiftItemBean createGiftItem(Parcel in) {
				return new GiftItemBean(in);
			}

			public GiftItemBean[] newGiftItemArray(int size) {
				return new GiftItemBean[size];
			}
		};
	}

}
