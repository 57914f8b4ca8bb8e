/*
 * Builds multipart upload data from image files, either as a list of parts or as one form body.
 * Each method checks every entry and keeps only files that exist and that MediaFile reports as an
 * image type, using MediaFile's type string as the part's media type; other entries are dropped
 * without notice.
 */
package com.obnetix.android.networklib.upload;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @Description 上传文件帮助类
 */

public class MultipartBodyBuilder {
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";

    /**
     * 集合内文件生成表单部分列表
     * @param files 文件
     * @return 表单部分列表
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files){

        // Sized for every input file; the result can be shorter because entries are filtered.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            if (file.exists() && MediaFile.isImageFileType(file.getAbsolutePath())) {

                RequestBody requestBody = RequestBody
                        .create(MediaType.parse(MediaFile.getImageFileType(file.getAbsolutePath())), file);
                // Every part shares the field name "file" and carries the file's own name.
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                parts.add(part);
            }
        }

        return parts;
    }

    /**地址集合改成表单
     * @param paths 地址(name以up_img_com_+序号:up_img_com_1 up_img_com_2...)
     * @return 上传文件列表
     */
    public static List<MultipartBody.Part> pathsToMultipartBodyParts(List<String> paths){
        List<MultipartBody.Part> parts = new ArrayList(paths.size());
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            if(file.exists() && MediaFile.isImageFileType(paths.get(i))){
                RequestBody requestBody = RequestBody
                        .create(MediaType.parse(MediaFile.getImageFileType(paths.get(i))), file);
                // The number comes from the input index, not the count kept, so skipped paths
                // leave gaps: for [a, missing, c] the names are up_img_com_1 and up_img_com_3. The
                // file name sent is the same as the field name.
                MultipartBody.Part part = MultipartBody.Part.createFormData("up_img_com_"+(i+1), "up_img_com_"+(i+1), requestBody);
                parts.add(part);
            }
        }
        return parts;
    }

    /**
     *  集合内文件生成表单
     * @param files 文件
     * @return 表单
     */
    public static MultipartBody filesToMultipartBody(List<File> files){

        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (File file : files) {
            if (file.exists() && MediaFile.isImageFileType(file.getAbsolutePath())){
                RequestBody requestBody = RequestBody
                        .create(MediaType.parse(MediaFile.getImageFileType(file.getAbsolutePath())), file);
                builder.addFormDataPart("file", file.getName(), requestBody);
            }
        }

        // FORM sets the body type to multipart/form-data; OkHttp's build() throws
        // IllegalStateException when no part was added, so a list with no usable images fails
        // here.
        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder.build();

        return multipartBody;
    }

    /**
     *   字符串映射为表单请求主体
     * @param descriptionString 字符串参数
     * @return 基础请求主体类型
     */
    public static  RequestBody createPartFromString(String descriptionString) {
        // A plain string body labelled with the multipart/form-data media type.
        return RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), descriptionString);
    }
}
