/*
 * Tracks WebviewActivity instances in a static list and finishes older ones from the front when
 * new ones are added.
 */
package cn.v6.garnetro.v6library.activity;

import java.util.ArrayList;
import java.util.List;

public class WebViewActivityManager {

	private static List<WebviewActivity> activities = new ArrayList<WebviewActivity>();

	public static void add(WebviewActivity activity) {
		
		// Each pass finishes and drops the head while the list shrinks; with three tracked, one is
		// removed before the new one is added.
		if(activities.size() > 1){
			
			for(int i = 0; i < activities.size() - 1; i++){
				
				activities.get(0).finish();
				activities.remove(0);
			}
		}
		
		activities.add(activity);
	}

	public static void remove(WebviewActivity activity) {
		if (activities.contains(activity)) {
			activities.remove(activity);
		}
	}

	public static void clear() {
		activities.clear();
	}

}
