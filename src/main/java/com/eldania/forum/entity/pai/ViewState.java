/*
 * Mutable per-list view snapshot: first visible position, height, scroll offset, page, paging
 * cursor and foot state, with no logic tying these values together.
 */
package com.eldania.forum.entity.pai;

public class ViewState {
    /**
     * A fresh instance starts at position 0, offset 0, page 1 and cursor "0"; height has no
     * initializer, so it also starts at 0.
     */
    private int position = 0;//第一个可见位置
    private int height;//高度
    private int offset = 0;//偏移量/滚动的高度
    private int page = 1;//当前页

    // 最后一页 处理分页用的参数(上拉加载的下一页)
    private String cursor = "0";

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }
    /**
     * Starts at 1107, and the setter accepts any int; this class attaches no meaning to the value.
     */
    private int footState = 1107;

    public int getFootState() {
        return footState;
    }

    public void setFootState(int footState) {
        this.footState = footState;
    }

    public int getHeight() {
        return height;
    }

    public int getOffset() {
        return offset;
    }

    public int getPage() {
        return page;
    }

    public int getPosition() {
        return position;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
