/*
 * Stores and reads ordered id lists as Order rows, joining the ids with commas on write and
 * splitting them on read.
 */
package com.ixtefen.gamecenter.fo3.orm;

import android.text.TextUtils;

import com.ixtefen.gamecenter.fo3.model.Order;
import com.ixtefen.gamecenter.orm.dao.BaseDao;
import com.j256.ormlite.support.ConnectionSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The ordered player id lists, by key.
 */
public class OrderDao extends BaseDao<Order, String> {
    OrderDao(ConnectionSource connectionSource) {
        super(connectionSource, Order.class);
    }

    /** The ids kept under the key, in order; empty when none are kept. */
    public ArrayList<Integer> getIds(String key) {
        ArrayList<Integer> ids = new ArrayList<>();
        Order order = queryForId(key);
        // A missing row and an empty string both give an empty list, and "12,7,30" gives [12, 7,
        // 30].
        if (order != null && !TextUtils.isEmpty(order.ids)) {
            for (String id : order.ids.split(",")) {
                ids.add(Integer.valueOf(id));
            }
        }
        return ids;
    }

    public void putIds(String key, List<Integer> ids) {
        Order order = new Order();
        order.key = key;
        order.ids = TextUtils.join(",", ids);
        // createOrUpdate replaces any list already kept under the key. An empty list is stored as
        // an empty string and reads back as empty.
        createOrUpdate(order);
    }
}
