package org.cocos2dx.lib;

/**
 * Stand-in for the Cocos2d-x label renderer: it keeps the shadow that the next label is drawn
 * with.
 */
public class Cocos2dxBitmap {
    public static int shadowColor, shadowSize, shadowOffsetX, shadowOffsetY;

    public static void preSetShadowColor(int color, int size, int offX, int offY) {
        shadowColor = color;
        shadowSize = size;
        shadowOffsetX = offX;
        shadowOffsetY = offY;
    }
}
