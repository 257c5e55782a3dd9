/*
 * Classifies a touch gesture from the start and end points of one or two fingers. The coordinates
 * are static, so each new Gesture overwrites what every instance and getType see, and the end
 * points can only be set through the constructor. A gesture is single-finger when no second-finger
 * coordinate is positive, and a click when the first finger moves under 100 on both axes.
 * getSingleDirect maps a movement to 0, ±10 or ±20, and getType turns direction 0 into C1 and
 * every other outcome into "".
 */
package com.belratix.mandroid.pojo;

import com.belratix.mandroid.tools.TLog;

public class Gesture {
	//起点X1
	private static int startX1 = 0;
    //起点Y1
    private static int startY1 = 0;

    //终点X1
    private static int endX1 = 0;

    //终点Y1
    private static int endY1 = 0;

    //双手势 起点X2
    private static int startX2 = 0;

    //双手势 起点Y2
    private static int startY2 = 0;
    //双手势 终点X2
    private static int endX2 = 0;
    //双手势 终点Y2
    private static int endY2 = 0;


	public Gesture(int startX1, int startY1, int endX1, int endY1, int startX2, int startY2, int endX2, int endY2) {
		Gesture.startX1 = startX1;
		Gesture.startY1 = startY1;
		Gesture.endX1 = endX1;
		Gesture.endY1 = endY1;
		Gesture.startX2 = startX2;
		Gesture.startY2 = startY2;
		Gesture.endX2 = endX2;
		Gesture.endY2 = endY2;
	}

	public static int getStartX1() {
		return startX1;
	}

	public static void setStartX1(int startX1) {
		Gesture.startX1 = startX1;
	}

	public static int getStartY1() {
		return startY1;
	}

	public static void setStartY1(int startY1) {
		Gesture.startY1 = startY1;
	}

	public static int getStartX2() {
		return startX2;
	}

	public static void setStartX2(int startX2) {
		Gesture.startX2 = startX2;
	}

	public static int getStartY2() {
		return startY2;
	}

	public static void setStartY2(int startY2) {
		Gesture.startY2 = startY2;
	}

    public class Behgust{
        public static final String CLICK_1 = "C1";
    }

    public static String getType(){
        String gustType ="";
        if(isSingle()){
            if(isClick()){
                return Behgust.CLICK_1;
            }else{
                try{
                    // Reached only when the first finger moved at least 100 on some axis, so the
                    // direction is ±10 or ±20 and gustType stays "".
                    switch (getSingleDirect(startX1, startY1, endX1, endY1)) {
                        case 0:
                            gustType =Behgust.CLICK_1;
                            break;
                    }
                }catch(Throwable e){
                    gustType = "";
                    TLog.log("switch语句处有异常："+e);
                }
            }
        }else{
            //双手势
            int direct1 = getSingleDirect(startX1, startY1, endX1, endY1);
            int direct2 = getSingleDirect(startX2, startY2, endX2, endY2);
            // Only a shared direction of 0, meaning both fingers still or moving under 100 per
            // axis, yields C1.
            if(direct1==direct2){
                try{
                    switch (direct1) {
                        case 0:
                            gustType = Behgust.CLICK_1;
                            break;
                    }
                }catch(Throwable e){
                    gustType = "";
                    TLog.log("双手switch语句处有异常："+e);
                }
            }
        }
        return gustType;
    }


    private static boolean isClick(){
        if(Math.abs(startX1 - endX1)<100 && Math.abs(startY1 - endY1)<100){
            return true;
        }
        return false;
    }
    private static boolean isSingle(){
        if(startX2<=0 && startY2<=0 && endX2<=0 && endY2<=0){
            return true;
        }
        return false;
    }
    // 方向：0为未移动或位移不足100，±10为横向滑动，±20为纵向滑动
    private static int getSingleDirect(int startX1,int startY1,int endX1,int endY1){
        int direct = 0;
        // Zero horizontal movement is handled before the slope to avoid dividing by zero; e.g. dx
        // 0 and dy 5 already give -20 despite being under 100.
        if(endY1 - startY1 == 0 && endX1 - startX1 == 0){
            return direct;
        }else if(endX1 - startX1 == 0){//Y轴
            if(endY1 - startY1 > 0){
                direct = -20;
            }else{
                direct = 20;
            }
        }else  if(Math.abs(endX1 - startX1)<100 && Math.abs(endY1 - startY1)<100){
            direct = 0;
        }else if((endY1 - startY1)/(endX1 - startX1) <=1 && (endY1 - startY1)/(endX1 - startX1) >=-1){//X轴
            if(endX1 - startX1 > 0){
                direct = 10;
            }else{
                direct = -10;
            }
        }else{//Y轴
            if(endY1 - startY1 > 0){
                direct = -20;
            }else{
                direct = 20;
            }
        }
        return direct;

    }
}
