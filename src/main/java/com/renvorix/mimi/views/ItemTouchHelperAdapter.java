/*
 * Callbacks for moving a list item between positions and removing a swiped one.
 */
package com.renvorix.mimi.views;

public interface ItemTouchHelperAdapter {

    //数据交换
    void onMove(int srcPosition, int targetPosition);

    //数据删除
    void onSwipe(int srcPosition);

}
