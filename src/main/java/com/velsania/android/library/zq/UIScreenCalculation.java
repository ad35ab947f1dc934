/*
 * Holds the design's and the device's width, height and density, and returns device-to-design size
 * ratios in density-independent units. Call both put methods first.
 */
package com.velsania.android.library.zq;

/**
 * 屏幕适配中按比例换算的工具类
 * 
 * 
 */
public class UIScreenCalculation {

	public float uiW, uiH, screenW, screenH, uiD, screenD;

	// ui上的信息
	public void putUI_W_H_D(final int w, final int h, final float d) {
		this.uiW = w;
		this.uiH = h;
		this.uiD = d;
	}

	// 手机上实际的信息
	public void putScreen_W_H_D(final int w, final int h, final float d) {
		this.screenH = h;
		this.screenW = w;
		this.screenD = d;
	}

	public float getScreenUIProportion() {

		return (screenW / screenD) / (uiW / uiD);

	}

	public float getScreenUIProportion_Height() {

		return (screenH / screenD) / (uiH / uiD);

	}

}
