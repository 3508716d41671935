/*
 * Pairs a view for the collected-items list, which receives the list or a failure signal, with an
 * API handler type that adds nothing to MapHandler.
 */
package cn.ralteno.route.activity;

import cn.ralteno.route.api.handler.MapHandler;
import cn.ralteno.route.bean.PersonOfCollectionBean;

import java.util.List;

public interface CollectionContract {
    interface CollectionApiHandler extends MapHandler{

    }

    interface CollectionView{
        void showCollections( List<PersonOfCollectionBean> list);

        void onCollectionFailed();
    }
}
