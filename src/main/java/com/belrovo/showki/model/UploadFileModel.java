/*
 * Wraps an upload reply's list of file addresses; the getter returns that list field itself.
 */
package com.belrovo.showki.model;

import java.util.List;

/**
 * 上传文件结果: the addresses of the stored files.
 */
public class UploadFileModel {

    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
