/*
 * Checks the news list and its detail screen. The list starts with three articles whose titles are
 * coloured by how recent they are. A tap on a row opens the detail screen with that article's
 * title, text and web page. Reloading the list with different data must recolour the rows it
 * reuses, not keep their old colour.
 */
package com.ralvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.widget.TextView;

import com.jy.article.bo.Article;
import com.obnetix.android.AppTestCase;

import org.junit.Test;

import java.util.Arrays;

public class ArticleTest extends AppTestCase {

    /**
     * Reads the current text colour of the title view in the row at that child position.
     * getChildAt only covers laid-out children, so rows must be shown before this is called.
     */
    private static int titleColor(ArticleQuery list, int row) {
        return ((TextView) list.recyclerView.getChildAt(row).findViewById(com.obnetix.android.R.id.tv_article_title)).getCurrentTextColor();
    }

    @Test
    public void newsAreListedRecentOnesInRedAndOpenOnTheirPage() throws Exception {
        ArticleQuery list = start(ArticleQuery.class);
        assertEquals(3, rows(list.recyclerView, 3).size());
        // created two days ago; modified yesterday; thirty days old and never modified
        assertEquals(Color.RED, titleColor(list, 0));
        assertEquals(Color.RED, titleColor(list, 1));
        // Only the old article has to differ from red here; its exact colour is checked after the
        // reload.
        assertEquals(false, titleColor(list, 2) == Color.RED);
        list.recyclerView.getChildAt(1).performClick();
        ArticleLook look = next(ArticleLook.class);
        assertEquals("文明养犬倡议书", look.tvArticleTitle.getText().toString());
        assertEquals("出门牵绳，及时清理粪便。", look.tvArticleContent.getText().toString().trim());
        // The detail page loads its web view from the article id, which is 2 for the second row.
        assertEquals("http://127.0.0.1:18089/article/ArticleManageAppView.action?id=2", shadowOf(look.webView).getLastLoadedUrl());
        // a reload that puts the old article in every row reuses the red rows: none stays red
        Article old = list.adpater.getData().get(2);
        list.adpater.setNewData(Arrays.asList(old, old, old));
        rows(list.recyclerView, 3);
        for (int i = 0; i < 3; i++) {
            assertEquals(Color.parseColor("#212121"), titleColor(list, i));
        }
    }
}
