/*
 * Holds a message string, a background bitmap and a rect, with no methods.
 */
package mEngine;

import android.graphics.Bitmap;

/**
 * 提示消息类
 */
public class mToast {

    private String reString;// 显示字符串
    private Bitmap bgBitmap;// 背景框
    private int x, y, w, h;
}
