package cn.ralteno.route.bean;

/**
 * A collected article, with the fields of a browse-history entry.
 */
public class PersonOfCollectionBean extends BrowseHistoryBean {
    public PersonOfCollectionBean() {
        super(null, null, null, null, 0, 0, 0);
    }
}
