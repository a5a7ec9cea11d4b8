/*
 * Immutable progress event that HttpUtils.saveToFile emits. Values below 100 arrive while bytes
 * are still going into the temporary file, and 100 is emitted only after the rename has succeeded.
 */
package com.braravex.breathe.model.busModel;

import java.io.Serializable;

/**
 * 文件下载进度
 */
public class DownLoadModel implements Serializable {

    private static final long serialVersionUID = -6203786102645386624L;

    /**
     * 保存路径, 与调用 downloadFile 时给出的路径相同
     */
    private String fileName;

    /**
     * 进度 0..100, 100 表示文件已完整保存
     */
    private int percent;

    public DownLoadModel(String fileName, int percent) {
        this.fileName = fileName;
        this.percent = percent;
    }

    public String getFileName() {
        return fileName;
    }

    public int getPercent() {
        return percent;
    }
}
