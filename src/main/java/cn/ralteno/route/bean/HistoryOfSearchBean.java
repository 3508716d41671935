/*
 * Pairs a search keyword with its created time as a long. Both are set once in the constructor and
 * never change.
 */
package cn.ralteno.route.bean;

/**
 * Description : 搜索的历史记录Bean。
 * <p>
 */

public class HistoryOfSearchBean {
    private String keyword;
    private long created;

    public HistoryOfSearchBean(String keyword, long created) {
        this.keyword = keyword;
        this.created = created;
    }

    public long getCreated() {
        return created;
    }

    public String getKeyword() {
        return keyword;
    }
}
