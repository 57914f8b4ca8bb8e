/*
 * Serializable bean holding one dog photo: its raw bytes, file name and file type. It is tied to a
 * dog only through the dog number string.
 */
package com.jy.dog.bo;

import java.io.Serializable;

/**
 * 犬只照片
 */
public class DogAttach implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private String dogNo; // 犬只编号
	private String fileName; // 文件名
	/**
	 * The getter and setter hand over this array itself, with no copy, so changing its contents
	 * changes the stored image.
	 */
	private byte[] content; // 图片内容
	private String fileType; // 文件类型

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDogNo() {
		return dogNo;
	}

	public void setDogNo(String dogNo) {
		this.dogNo = dogNo;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

}
