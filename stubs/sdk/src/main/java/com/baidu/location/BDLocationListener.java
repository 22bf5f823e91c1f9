// Stand-in for the Baidu location SDK's listener (device positioning): receives a location.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
