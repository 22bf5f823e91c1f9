/*
 * Reports the outcome of an image compression: a result file, or a bare error.
 */
package com.renvorix.mimi.listener;

import java.io.File;

/**
 * 图片压缩回调（主线程）
 */
public interface OnCompressImageListerer {

    /**
     * @param file 压缩后的文件；无需压缩的文件原样返回
     */
    void onCompressSuccess(File file);

    void onCompressError();
}
