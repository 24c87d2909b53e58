/*
 * Declares delete-by-id, insert and read-all operations on DrawPaintRecord rows.
 */
package net.melvono.magic.drawer.dao.draw;

import java.util.List;

public interface DrawPaintDao {

    void deleteById(int id);

    void insert(DrawPaintRecord record);

    List<DrawPaintRecord> getAll();
}
