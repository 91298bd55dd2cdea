// Stand-in for the SwipeToLoadLayout library: listener for a pull to refresh.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
