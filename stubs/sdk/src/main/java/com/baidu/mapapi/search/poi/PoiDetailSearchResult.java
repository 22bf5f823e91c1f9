// Stand-in for the Baidu map SDK's PoiDetailSearchResult (an answer from Baidu's map server). The nearby-search
// stand-in never produces one; the type exists for the listener's signature.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {
}
