/*
 * Distinct integer action codes 0 to 8 for car team members, plus a string key for the recommended
 * team.
 */
package cn.v6.garnetro.v6library.widget;

public class CarTeamConstant {

	//座驾车队成员动作常量,不能动作
	public static final int TYPE_NOABLE=0;
	//返回动作,反选座驾车队成员
	public static final int TYPE_GO_BACK=1;
	//下车动作
	public static final int TYPE_XIA_CHE=2;
	//结束动作
	public static final int TYPE_JIE_SHU=3;
	//邀请动作
	public static final int TYPE_YAO_QING=4;
	//取消
	public static final int TYPE_QU_XIAO=5;
	//开始动作
	public static final int TYPE_KAI_SHI=6;
	//上车动作
	public static final int TYPE_SHANG_CHE=7;
	/**更换司机*/
	public static final int TYPE_FA_CHE = 8;
	/**推荐车队*/
	public static final String RECOMMEND_TEAM="recommend_team";
}
