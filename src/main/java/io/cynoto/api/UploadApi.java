/*
 * Builds multipart file-upload POSTs for its two upload constants, which share one path and differ
 * only in their UploadType. createRequest reads a File from the "file" parameter and sends it
 * alongside a "type" part holding that UploadType's string.
 */
package io.cynoto.api;

import io.cynoto.bean.UploadResult;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class UploadApi<T> extends ApiRequest<T> {

    /**
     * 上传用户头像
     */
    public static final UploadApi<UploadResult> avatarUpload = new UploadApi<UploadResult>(
            "/file/upload", UploadType.AVATAR, UploadResult.class);

    /**
     * 上传图片
     */
    public static final UploadApi<UploadResult> imageUpload = new UploadApi<UploadResult>(
            "/file/upload", UploadType.IMAGE, UploadResult.class);

    private final UploadType type;

    UploadApi(String url, UploadType type, Class<T> clazz) {
        super(clazz);
        this.setUrl(url);
        this.type = type;
    }

    @Override
    protected HttpRequestBase createRequest(Map<String, Object> params) {

        String currentUrl = fillUrlParams(this.url, params);
        HttpPost httpPost = new HttpPost(currentUrl);

        MultipartEntity reqEntity = new MultipartEntity();
        // params must be non-null and hold a File under "file"; a null map throws
        // NullPointerException here, and other entries are not added to the body.
        File file = (File) params.get("file");
        FileBody fileBody = new FileBody(file);
        reqEntity.addPart("file", fileBody);

        try {
            reqEntity.addPart("type", new StringBody(this.type.getValue()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        httpPost.setEntity(reqEntity);

        return httpPost;
    }
}
