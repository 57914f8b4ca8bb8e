/*
 * Renders Article items into rows showing a title and a creation time formatted as "yyyy-MM-dd
 * HH:mm". Recent items get a red title and time; all others get a near-black one.
 */
package com.ralvolin.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jy.article.bo.Article;
import com.ralvolin.utils.DateUtils;
import com.obnetix.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ArticleListAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder holder, Article item) {
        holder.setText(R.id.tv_article_title, item.getTitle());
        holder.setText(R.id.tv_create_time, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(item.getCreateTime()));

        // highlight articles created or modified within the last week
        if (DateUtils.differentDays(item.getCreateTime(), new Date()) < 7 || DateUtils.differentDays(item.getModifTime(), new Date()) < 7) {
            holder.setTextColor(R.id.tv_article_title, Color.parseColor("#FF0000"));
            holder.setTextColor(R.id.tv_create_time, Color.parseColor("#FF0000"));
        } else {
            holder.setTextColor(R.id.tv_article_title, Color.parseColor("#212121"));
            holder.setTextColor(R.id.tv_create_time, Color.parseColor("#212121"));
        }
    }

    public ArticleListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ArticleListAdapter(int layoutResId, List<Article> data) {
        super(layoutResId, data);
    }

}
