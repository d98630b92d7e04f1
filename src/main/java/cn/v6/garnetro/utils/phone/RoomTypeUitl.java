/*
 * Holds the current room's integer type code in static state and answers questions about it: which
 * kind of room it is and which orientation or full-screen mode applies. init sets the code and
 * every no-argument query reads it, so results reflect the last init call. getClientRoomType maps
 * the code to one of the string constants. A separate one-slot array holds a template type for
 * isRadioChannelRoom, and the deprecated overloads apply the same checks to a code passed in.
 */
package cn.v6.garnetro.utils.phone;

public class RoomTypeUitl {

    /**
     * The array's only slot starts as null; equals against a null slot simply returns false.
     */
    public static String[] tplTypes = new String[1];

    public static final String CLIENTROOMTYPE_COMMON_ROOM = "1";
    public static final String CLIENTROOMTYPE_FAMILY_ROOM = "2";
    public static final String CLIENTROOMTYPE_SHOW_ROOM = "3";
    public static final String CLIENTROOMTYPE_CALL_ROOM = "4";
    public static final String CLIENTROOMTYPE_RADIO_ROOM = "5";

    public static final String CLIENTROOMTYPE_GAME_CENTER = "0";
    /**
     * 房间方向状态
     */
    private static int roomType;

    /**
     * Until init runs the code is 0, which isCommonRoom treats as a common room.
     */
    public static void init(int roomType){
        RoomTypeUitl.roomType = roomType;
    }

    /** The current room's type code (see init). */
    public static int getCurrentRoomMode() {
        return roomType;
    }

    public static int getRoomType() {
        return roomType;
    }

    /**
     * 常态
     * @return
     */
    public static boolean isCommonRoom() {
        return roomType == 0;
    }

    /**
     * 家族
     * @return
     */
    public static boolean isFamilyRoom(){
        return 1 == roomType;
    }

    /**
     * 秀场
     * @return
     */
    public static boolean isShowRoom(){
        // Codes 5 and 6 both count as show rooms; 5 is the portrait one and 6 the landscape
        // full-screen one.
        return 5 == roomType ||  6 == roomType;
    }

    /**
     * 竖秀场
     * @return
     */
    public static boolean isPortraitShowRoom(){
        return 5 == roomType;
    }

    /**
     * 通话房
     * @return
     */
    public static boolean isCallRoom(){
        return 7 == roomType;
    }

    /**
     * 竖屏全屏
     * @return
     */
    public static boolean isPortraitFullScreen(){
        return 4 == roomType;
    }

    /**
     * 竖屏
     * @return
     */
    public static boolean isPortraitScreen(){
        // The portrait codes are 0, 1, 4, 5 and 7 and the landscape full-screen codes are 2, 3 and
        // 6, so together the two sets cover 0 through 7 with no overlap.
        return isCommonRoom() ||  1 == roomType || 5 == roomType ||  7 == roomType ||  4 == roomType;
    }

    /**
     * 横屏全屏，不论连PC还是连移动
     * @return
     */
    public static boolean isLandScapeFullScreen(){
        return 3 == roomType || 6 == roomType ||  2 == roomType;
    }

    /**
     * 已连接PC
     * @return
     */
    public static boolean isLandScapeFullScreenOfPC(){
        return 2 == roomType ;
    }

    /**
     * 已连接移动，连接秀场
     * @return
     */
    public static boolean isLandScapeFullScreenOfShowRoom(){
        return 6 == roomType ;
    }

    /**
     * 已连接移动，不连接秀场
     * @return
     */
    public static boolean isLandScapeFullScreenOfMobile(){
        return 3 == roomType;
    }

    /**
     * 是否是全屏
     * @return
     */
    public static boolean isFullScreen() {
        // True for codes 2, 3, 4 and 6.
        return isLandScapeFullScreen() || isPortraitFullScreen();
    }

    /**
     * 常态相关的房间
     * @return
     */
    public static boolean isCommonRoomAll(){
        // True for codes 0, 2, 3 and 4; show-room and family codes are excluded.
        return isCommonRoom() || isPortraitFullScreen() || isLandScapeFullScreenOfPC() || isLandScapeFullScreenOfMobile();
    }

    /**
     * 常态或竖屏全屏
     * @return
     */
    public static boolean isPortraitAndPerson(){
        return isCommonRoom() ||  isPortraitFullScreen();
    }

    /**
     * Falls back to "1" for any code that is not family, show or call. For example, code 4 yields
     * "1", code 6 yields "3" and code 7 yields "4".
     */
    public static String getClientRoomType(){
        String curClientRoomType = CLIENTROOMTYPE_COMMON_ROOM;
        if(RoomTypeUitl.isFamilyRoom()){
            curClientRoomType = CLIENTROOMTYPE_FAMILY_ROOM;
        }else if(RoomTypeUitl.isShowRoom() ){
            curClientRoomType = CLIENTROOMTYPE_SHOW_ROOM;
        }else if(RoomTypeUitl.isCallRoom() ){
            curClientRoomType = CLIENTROOMTYPE_CALL_ROOM;
        }
        return curClientRoomType;
    }

    /**
     * The value persists in the shared slot until the next call replaces it.
     */
    public static void setRoomTplType(String roomTplType) {
        tplTypes[0] = roomTplType;
    }

    public static boolean isRadioChannelRoom() {
        // Only the exact strings "94" or "95" match.
        return "94".equals(tplTypes[0]) || "95".equals(tplTypes[0]);
    }

    /**
     * The deprecated overloads test the code passed in rather than the stored one, using the same
     * code sets as the no-argument versions.
     */
    @Deprecated
    public static boolean isCallRoom(int roomType){
        return 7 == roomType;
    }

    @Deprecated
    public static boolean isFamilyRoom(int roomType){
        return 1 == roomType;
    }

    @Deprecated
    public static boolean isLandScapeFullScreen(int roomType){
        return 3 == roomType || 6 == roomType ||  2 == roomType;
    }

    @Deprecated
    public static boolean isLandScapeFullScreenOfMobile(int roomType){
        return roomType == 3;
    }

    @Deprecated
    public static boolean isPortraitFullScreen(int roomType){
        return 4 == roomType;
    }

    @Deprecated
    public static boolean isPortraitScreen(int roomType){
        return roomType == 0 || 1 == roomType || 5 == roomType ||  7 == roomType ||  4 == roomType;
    }

    @Deprecated
    public static boolean isCommonRoom(int roomType) {
        return roomType == 0;
    }

    @Deprecated
    public static boolean isShowRoom(int roomType){
        return 5 == roomType ||  6 == roomType;
    }

    @Deprecated
    public static boolean isFullScreen(int roomType) {
        return isLandScapeFullScreen(roomType) || isPortraitFullScreen(roomType);
    }

    @Deprecated
    public static boolean isPortraitAndPerson(int roomType) {
        return isCommonRoom(roomType) || isPortraitFullScreen(roomType);
    }

}
