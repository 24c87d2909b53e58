/*
 * Declares insert, delete-by-rid and read-all operations on DubRecord rows.
 */
package net.melvono.magic.drawer.dao.dub;

import java.util.List;

//配音 数据库访问接口
public interface DubDao {

    void insert(DubRecord record);

    void deleteByRid(String rid);

    List<DubRecord> getAll();
}
