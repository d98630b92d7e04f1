/*
 * Maps scene id 1, 2 or 3 to the level 1, 2 or 3 single scene on the given parameter; any other id
 * returns null, which callers must check.
 */
package cn.v6.garnetro.surfaceanim.giftframe.SingleRailScene;

public abstract class SingleSceneBuilder {
	public static SingleScene createScene(int sceneId, SingleScene.GiftSceneParameter sceneParameter){
		if (sceneId == 1 ){
			return new SingleLevel1Scene(sceneParameter);
		}else if (sceneId == 2){
			return new SingleLevel2Scene(sceneParameter);
		}else if (sceneId == 3){
			return new SingleLevel3Scene(sceneParameter);
		}else{
			return null;
		}
	}

}
