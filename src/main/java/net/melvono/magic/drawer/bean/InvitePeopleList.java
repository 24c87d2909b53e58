/*
 * Extends BaseResponse with one list of InvitePeople entries. The list is null until setList is
 * called, and the getter returns that same list reference.
 */
package net.melvono.magic.drawer.bean;

import java.util.List;

import net.melvono.magic.drawer.base3.BaseResponse;

public class InvitePeopleList extends BaseResponse {

    List<InvitePeople> list;

    public List<InvitePeople> getList() {
        return list;
    }

    public void setList(List<InvitePeople> list) {
        this.list = list;
    }
}
