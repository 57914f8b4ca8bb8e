/*
 * Serializable bean for a news article: an id, a title, an HTML body, and creation and
 * modification times, exposed through plain getters and setters with no checks.
 */
package com.jy.article.bo;

import java.io.Serializable;
import java.util.Date;

/**
 * 时事新闻
 */
public class Article implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private String title; // 标题
	private String content; // 内容(HTML)
	private Date createTime; // 发布时间
	/**
	 * The Date getters return the stored object itself, so changing the returned Date changes this
	 * bean.
	 */
	private Date modifTime; // 修改时间

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getModifTime() {
		return modifTime;
	}

	public void setModifTime(Date modifTime) {
		this.modifTime = modifTime;
	}

}
