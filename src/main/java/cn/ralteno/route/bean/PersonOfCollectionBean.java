/*
 * Adds no fields to BrowseHistoryBean; it only fixes the type of collected entries.
 */
package cn.ralteno.route.bean;

/**
 * A collected article, with the fields of a browse-history entry.
 */
public class PersonOfCollectionBean extends BrowseHistoryBean {
    public PersonOfCollectionBean() {
        // All parent fields start as null or zero.
        super(null, null, null, null, 0, 0, 0);
    }

    public PersonOfCollectionBean(String newsId, String title, String link, String imgUrl, long date, int comment, int like) {
        super(newsId, title, link, imgUrl, date, comment, like);
    }
}
