/*
 * Storage contract for ProductionWork rows: insert, update, lookup of one row by dream id, and a
 * full listing.
 */
package net.melvono.magic.drawer.dao;

import java.util.List;

public interface ProductionWorkDao {

    void insert(ProductionWork work);

    void update(ProductionWork work);

    ProductionWork findByDreamId(String dreamId);

    List<ProductionWork> getAll();

}
