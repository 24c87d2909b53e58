/*
 * Declares insert, delete-by-rid and read-all operations on CopywritingRecord rows.
 */
package net.melvono.magic.drawer.dao.copywriting;

import java.util.List;

//文案 数据库访问接口
public interface CopywritingDao {

    void insert(CopywritingRecord record);

    void deleteByRid(String rid);

    List<CopywritingRecord> getAll();
}
