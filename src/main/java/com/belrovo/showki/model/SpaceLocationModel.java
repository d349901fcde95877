/*
 * Describes one rectangular slot by its width, height, top offset and left offset, plus a flag
 * telling whether a tree occupies it. All values are plain stored fields with no checks on them.
 */
package com.belrovo.showki.model;

public class SpaceLocationModel {
    private boolean haveTree;
    private float width, height, topMargin, leftMargin;

    /**
     * A new slot starts with no tree, and all four dimensions stay at 0 until the setters fill
     * them.
     */
    public SpaceLocationModel() {
        haveTree = false;
    }

    public float getHeight() {
        return height;
    }

    public float getLeftMargin() {
        return leftMargin;
    }

    public float getTopMargin() {
        return topMargin;
    }

    public float getWidth() {
        return width;
    }

    public boolean isHaveTree() {
        return haveTree;
    }

    public void setHaveTree(boolean haveTree) {
        this.haveTree = haveTree;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setLeftMargin(float leftMargin) {
        this.leftMargin = leftMargin;
    }

    public void setTopMargin(float topMargin) {
        this.topMargin = topMargin;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
