/*
 * Serializable, so a whole notice can be put in an Intent extra or a Bundle. Each of the five
 * fields has a getter and a setter.
 */
package com.brarania.app.gonggao;

import java.io.Serializable;

/**
 * One notice or announcement as the server sends it; articleContent is HTML.
 */
public class XiTongBean implements Serializable {

    private int id;
    private String title;
    /**
     * Kept as the text the server sent, not parsed into a date.
     */
    private String publishTime;
    private String articleContent;
    /**
     * A picture reference kept as a plain string.
     */
    private String mainPic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getArticleContent() {
        return articleContent;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }
}
