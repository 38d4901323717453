package com.branetia.cartoon.photo.prisma.common;

import android.graphics.Point;

public class VideoUtils {
	/**
	 * Snaps the aspect ratio to a standard video size when it is within 0.05 of 4:3, 3:4, 16:9 or
	 * 9:16. For example, 1920x1080 gives 1280x720 in HD and 848x480 in SD. Any other ratio keeps
	 * the input size, truncated to int.
	 */
	public static Point getResolution(float width,float height,boolean isHDQuality){
		float ratio = width/height;
		Point point = new Point();
		if(isHDQuality){
		if(Math.abs(ratio-4f/3)<0.05f){//width is greater
			point.x = 960;
			point.y = 720;
		}else if(Math.abs(ratio-3f/4)<0.05f){//height is greater
			point.x = 720;
			point.y = 960;
		}
		//for hd resolution
		else if(Math.abs(ratio-16f/9)<0.05f){//width is greater
			point.x = 1280;
			point.y = 720;
		}
		
		else if(Math.abs(ratio-9f/16)<0.05f){//height is greater
			point.x = 720;
			point.y = 1280;
		}else{
			point.x = (int)width;
			point.y = (int)height;
		}
		}else{
		//for SD resolution	
			if(Math.abs(ratio-4f/3)<0.05f){//width is greater
				point.x = 640;
				point.y = 480;
			}else if(Math.abs(ratio-3f/4)<0.05f){//height is greater
				point.x = 480;
				point.y = 640;
			}
			else if(Math.abs(ratio-16f/9)<0.05f){//width is greater
				point.x = 848;
				point.y = 480;
			}
			else if(Math.abs(ratio-9f/16)<0.05f){//height is greater
				point.x = 480;
				point.y = 848;
			}
			else{
				point.x = (int)width;
				point.y = (int)height;
			}
		}
		return point;
	}
	
}
